/*
 * Shows a web page full screen and turns results from the view model into bind-card callbacks. The
 * view model gives a URL interceptor chosen by use case, which goes with a new WebView to
 * WebViewContainer. A LaunchedEffect collects webViewEvent for as long as the screen is composed.
 */
package com.business.globalexpress.ui.screen.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.type.WebViewUseCase
import com.business.globalexpress.ui.components.webview.WebViewContainer
import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.AppBarStyle
import org.koin.androidx.compose.koinViewModel

@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    viewModel: WebViewViewModel = koinViewModel(),
    url: String,
    onCloseClick: () -> Unit,
    onBindCard: (Boolean, BindCardDataObj?, String?) -> Unit,
    webViewUseCase: WebViewUseCase = WebViewUseCase.DEFAULT
) {
    val context = LocalContext.current
    // The enum's name is the key, so BIND_CARD passes the string "BIND_CARD". This call runs on
    // every recomposition.
    val urlInterceptor = viewModel.getUrlInterceptor(
        webViewUseCase.name,
    )

    // The Unit key starts the collector once, when the screen enters composition, and cancels it
    // when the screen leaves. It keeps the onBindCard captured in that first composition.
    LaunchedEffect(Unit) {
        viewModel.webViewEvent.collect { result ->
            when (result) {
                is WebViewHandleResult.Success<*> -> {
                    // A Success whose data is not a BindCardDataObj gets no callback.
                    if (result.data is BindCardDataObj) {
                        onBindCard(true, result.data, null)
                    }
                }
                is WebViewHandleResult.BindFail -> {
                    // BindFail and Error both report failure with their message and no card data,
                    // so the caller cannot tell them apart.
                    onBindCard(false, null, result.message)
                }
                is WebViewHandleResult.Error -> onBindCard(false, null, result.message)
                WebViewHandleResult.Ignored -> {}
            }
        }
    }

    // BIND_CARD shows a close button and title; other use cases get a back button. Both call
    // onCloseClick.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            AppBar(
                onNavigationClick = onCloseClick,
                style = if (webViewUseCase == WebViewUseCase.BIND_CARD) AppBarStyle(navigationIcon = R.drawable.compose_icon_cancel) else AppBarStyle(),
                title = if (webViewUseCase == WebViewUseCase.BIND_CARD) stringResource(
                    R.string.globalexpress_add_payment_web_view_title
                ) else null
            )
        },
        content = { innerPadding ->
            WebViewContainer(
                Modifier.padding(innerPadding),
                url,
                WebView(context),
                urlInterceptor
            )
        }
    )
}

/**
 * The preview draws only an empty Surface; it does not render WebViewScreen.
 */
@Preview
@Composable
fun WebViewContainerPreview() {
    Surface {

    }
}
