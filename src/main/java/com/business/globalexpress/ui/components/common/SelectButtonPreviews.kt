/*
 * Shows a design-time preview of SelectButton in its unselected state under MaterialTheme and
 * Surface, with a fixed text literal and a no-op click handler.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(name = "SelectButton")
private fun SelectButtonSample() {
    MaterialTheme {
        Surface {
            SelectButton(
                text = "預約取件",
                selected = false,
                onClick = {}
            )
        }
    }
}
