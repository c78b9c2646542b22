/*
 * Shows a web page under a collapsible top bar with back, forward and close icons and a thin
 * loading line. The screen holds two states, whether the bar is shown and the latest load
 * progress. The BaseWebViewLayout writes both through callbacks that are set when the AndroidView
 * is first created. The bar reads them: its height animates between 48 dp and 0 dp, and the
 * loading line shows while progress is below 100. Each back or forward step taken through the
 * layout is followed by a call to updateIconTint.
 */
package dbx.weltavan.v9.base.compose.components

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.webview.BaseWebViewLayout

@Composable
fun AnimatedTopBarWebViewScreen(
    modifier: Modifier = Modifier,
    url: String,
    onClose: () -> Unit,
    canGoBack: Boolean,
    canGoForward: Boolean,
    webView: BaseWebViewLayout,
    updateIconTint: () -> Unit,
) {
    // Starts as shown and changes only when the layout's show-top-bar callback fires.
    var showAnimatedTopBar by remember { mutableStateOf(true) }
    // Starts at -1, which is below 100, so the loading line is drawn before the first progress
    // report arrives.
    var currentProgress by remember { mutableStateOf(-1) }
    // The onBack lambda reads through these states when it runs, so it calls the latest onClose
    // and updateIconTint passed to this screen rather than the ones from the first composition.
    val currentOnClose by rememberUpdatedState(onClose)
    val currentUpdateIconTint by rememberUpdatedState(updateIconTint)

    // For example, a false from the layout sets the target to 0 dp, and the bar's row shrinks from
    // 48 dp to 0 dp over 500 ms. A true grows it back.
    val topBarHeight by animateDpAsState(
        targetValue = if (showAnimatedTopBar) 48.dp else 0.dp,
        animationSpec = tween(durationMillis = 500),
        label = ""
    )

    Column(
        modifier = modifier
            .background(color = white),
    ) {
        AnimatedTopBar(
            layout = webView,
            topBarHeight = topBarHeight,
            canGoBack = canGoBack,
            canGoForward = canGoForward,
            updateIconTint = currentUpdateIconTint,
            onClose = currentOnClose,
            progress = currentProgress,
        )

        // weight(1f) gives the web view all the height left below the bar, so the page gains
        // whatever space the bar gives up. The back key first steps back in web history and calls
        // onClose only when no history is left.
        WebViewContainer(
            modifier = Modifier
                .weight(1f)
                .navigationBarsPadding(),
            layout = webView,
            url = url,
            onBack = {
                if (webView.canWebGoBack()) webView.goWebBack() else currentOnClose()
                currentUpdateIconTint()
            },
            onShowAnimatedTopBar = { showTopBar: Boolean ->
                showAnimatedTopBar = showTopBar
            },
            onUpdateIconTint = currentUpdateIconTint,
            onProgress = { progress: Int ->
                currentProgress = progress
            }
        )
    }
}


@Composable
private fun AnimatedTopBar(
    layout: BaseWebViewLayout,
    topBarHeight: Dp,
    canGoBack: Boolean,
    canGoForward: Boolean,
    updateIconTint: () -> Unit,
    onClose: () -> Unit,
    progress: Int
) {
    Column {
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .height(topBarHeight)
                .background(color = Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colours, and gray400 marks a direction
            // with no history. Only the colour changes, so a click still calls goWebBack, and this
            // icon never closes the screen.
            Icon(painterResource(R.drawable.ic_chevron_left),
                "",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(24.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = LocalIndication.current
                    ) {
                        layout.goWebBack()
                        updateIconTint()
                    },
                tint = if (canGoBack) Color.Unspecified else gray400
            )

            // Same as the back icon: canGoForward sets only the tint, and every click reaches
            // goWebForward.
            Icon(painterResource(R.drawable.ic_chevron_right),
                "",
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(24.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = LocalIndication.current
                    ) {
                        layout.goWebForward()
                        updateIconTint()
                    },
                tint = if (canGoForward) Color.Unspecified else gray400
            )

            // Takes up the free width so the close icon sits at the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // Calls onClose directly, with no web navigation and no tint update.
            Icon(painterResource(R.drawable.btn_nav_close_blue),
                "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(24.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = LocalIndication.current,
                        onClick = onClose
                    ),
                tint = Color.Unspecified
            )
        }

        // For example, progress 50 draws a half-filled 2 dp line. At 100 or above the line is
        // removed, and a later value below 100 shows it again.
        if (progress < 100) {
            LinearProgressIndicator(
                progress = progress * 1f / 100,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                color = primaryBlue,
                backgroundColor = Color.White,
            )
        }
    }
}


@Composable
private fun WebViewContainer(
    modifier: Modifier = Modifier,
    layout: BaseWebViewLayout,
    url: String,
    onBack: () -> Unit,
    onShowAnimatedTopBar: (Boolean) -> Unit,
    onUpdateIconTint: () -> Unit,
    onProgress: (Int) -> Unit
) {
    // The factory runs when the view is first created, not on recomposition. The flags, callbacks
    // and loadUrl therefore run once, and a later change of url does not reload the page.
    AndroidView(
        factory = { context ->
            layout.apply {
                setEnableLaunchFullWebViewActivity(false)
                setNewWebViewLayout(true)
                setShowAnimatedTopBarCallBack(onShowAnimatedTopBar)
                // Each progress report runs onUpdateIconTint before storing the value, so the icon
                // tints are refreshed while the page loads.
                setProgressCallBack {
                    onUpdateIconTint()
                    onProgress(it)
                }
                // Fills the bounds that the AndroidView gets from the modifier.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                loadUrl(url)
            }
        },
        modifier = modifier
    )

    //攔截系統返回鍵,交由onBack處理
    BackHandler(onBack = onBack)
}


/**
 * Renders the bar alone, at full height, with both arrows enabled and the loading line half
 * filled.
 */
@Composable
private fun AnimatedTopBarPreview() {
    // The layout is remembered so it is built once rather than on every recomposition.
    val context = LocalContext.current
    Surface {
        AnimatedTopBar(
            layout = remember { BaseWebViewLayout(context) },
            topBarHeight = 48.dp,
            canGoBack = true,
            canGoForward = true,
            updateIconTint = {},
            onClose = {},
            progress = 50
        )
    }
}
