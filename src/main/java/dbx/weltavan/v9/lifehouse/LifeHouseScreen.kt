/*
 * Shows a full-size web layout for the URL in the view model's state, and nothing while that URL
 * is null. The view model comes from Koin unless one is passed in. Its state flow is collected, so
 * each new state recomposes this screen.
 */
package dbx.weltavan.v9.lifehouse

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import dbx.weltavan.v9.base.webview.BaseWebViewLayout
import dbx.weltavan.v9.lifehouse.mvvm.LifeHouseViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun LifeHouseScreen(
    modifier: Modifier = Modifier,
    model: LifeHouseViewModel = koinViewModel()
) {
    val uiState = model.uiState.collectAsState().value
    // A null url skips AndroidView entirely, so the layout is built only once a url arrives.
    uiState.url?.let { url ->
        AndroidView(
            factory = { context ->
                BaseWebViewLayout(context).apply {
                    setNewWebViewLayout(true)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    loadUrl(url)
                }
            },
            modifier = modifier,
            update = { webView ->
                webView.loadUrl(url)
            }
        )
    }
}
