/*
 * Hosts a caller-supplied WebView inside Compose, configures it and loads the given url when the
 * view is created. It sends system back presses into the WebView's own history. The WebViewClient
 * updates the shared backEnabled state on each page start, and that state switches the BackHandler
 * on or off. Whether a navigation is intercepted is left to an optional callback.
 */
package com.business.globalexpress.ui.components.webview

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewContainer(modifier: Modifier = Modifier, url: String, webView: WebView, shouldOverrideUrlLoadingCallback: ((url: String) -> Boolean)? = null ) {
    // Remembered across recompositions and written by the WebViewClient, so BackHandler is enabled
    // only while the WebView has history to return to.
    var backEnabled by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The factory runs once when the view is created, so settings, client and the initial
        // loadUrl are applied once; with no update block given, a later change to url does not
        // reload the page.
        AndroidView(
            factory = { context ->
                webView.settings.javaScriptEnabled = true
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                webView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                webView.webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        // Checked at page start: after moving from page A to page B, canGoBack is
                        // true and back returns to A; going back to A then sets it false again.
                        backEnabled = view.canGoBack()
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // A missing request or URL returns false, so the WebView loads it
                        // normally.
                        val url = request?.url?.toString() ?: return false

                        // The callback returns true to stop the WebView from loading url itself;
                        // with no callback, the load proceeds.
                        return shouldOverrideUrlLoadingCallback?.invoke(url) ?: false

                    }

                    override fun onPageFinished(view: WebView, url: String?) {

                    }
                }
                webView.loadUrl(url)
                webView
            },
            modifier = Modifier
                .testTag("webview")
                .fillMaxSize()
        )
    }

    // While backEnabled is false, the back press falls through to the next handler, such as the
    // activity's.
    BackHandler(enabled = backEnabled) {
        webView.goBack()
    }

}

@Composable
@Preview
@ExperimentalComposeUiApi
fun WebViewContainerPreview() {
    val context = LocalContext.current
    Surface {
        WebViewContainer(
            url = "https://xxx.png",
            webView = WebView(context)
        )
    }
}
