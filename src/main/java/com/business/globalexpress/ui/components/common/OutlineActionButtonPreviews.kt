/*
 * Renders two design-time previews. Each wraps a button composable in MaterialTheme and Surface,
 * so it draws with Material styling over a background. Both are private, so only tooling within
 * this file uses them.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R

@Composable
@Preview(name = "OutlineActionButton")
private fun OutlineActionButtonSample() {
    MaterialTheme {
        Surface {
            // The arguments are positional: a drawable resource, a no-op click lambda and a
            // boolean flag.
            OutlineActionButton(
                R.drawable.globalexpress_icon_time,
                {},
                true
            )
        }
    }
}

@Composable
@Preview(name = "TimeSetActionButton")
private fun TimeSetActionButtonSample() {
    MaterialTheme {
        Surface {
            TimeSetActionButton(
                enabled = true,
                dateString = "11/22",
                timeString = "13:00",
                hasTime = true,
                onClick = {}
            )
        }
    }
}
