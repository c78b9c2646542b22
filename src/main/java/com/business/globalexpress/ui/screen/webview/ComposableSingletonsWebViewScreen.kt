/*
 * Renders WebViewScreen for the Compose preview with a fixed URL and callbacks that do nothing.
 */
package com.business.globalexpress.ui.screen.webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun WebViewScreenPreview() {
    WebViewScreen(
        url = "https://xxx.png",
        onCloseClick = {},
        onBindCard = { _, _, _ -> }
    )
}
