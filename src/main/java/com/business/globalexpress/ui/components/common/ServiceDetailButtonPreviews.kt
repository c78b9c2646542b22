/*
 * Shows a design-time preview of ServiceDetailButton under MaterialTheme and Surface, passing only
 * a no-op onClick, so every other parameter takes its default.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(name = "ServiceDetailButton")
private fun ServiceDetailButtonSample() {
    MaterialTheme {
        Surface {
            ServiceDetailButton(
                onClick = {}
            )
        }
    }
}
