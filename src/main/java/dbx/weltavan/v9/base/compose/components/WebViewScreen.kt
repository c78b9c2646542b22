/*
 * Shows a full-screen web page panel that slides and fades in or out as visible changes, with a
 * titled top bar whose close button and the system back press both call onClose. The animation
 * type picks matching enter and exit transitions, and the animated container fills the screen
 * inside the status and navigation bar insets. Inside it, a Scaffold puts the top bar over a
 * column where a BaseWebViewLayout takes the height left after the caller's content, which is
 * drawn beneath it.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.webview.BaseWebViewLayout

@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    title: String,
    url: String,
    visible: Boolean,
    elevated: Boolean = true,
    enableLaunchFullWebViewActivity: Boolean? = null,
    animationType: WebViewAnimationType = WebViewAnimationType.SLIDE_RIGHT,
    content: @Composable ColumnScope.() -> Unit = {},
    onClose: () -> Unit,
) {
    // The lambda { it } offsets by the full width or height, so the panel starts just off the
    // right or bottom edge and moves in over 250 ms at constant speed, fading up from 0.3 alpha.
    val enterTransition = when (animationType) {
        WebViewAnimationType.SLIDE_RIGHT -> {
            slideInHorizontally(
                tween(250, 0, LinearEasing)
            ) { it } + fadeIn(initialAlpha = 0.3f)
        }
        WebViewAnimationType.SLIDE_UP -> {
            slideInVertically(
                tween(250, 0, LinearEasing)
            ) { it } + fadeIn(initialAlpha = 0.3f)
        }
    }
    // Mirrors the enter transition, but fades fully to 0 while leaving toward the same edge it
    // came from.
    val exitTransition = when (animationType) {
        WebViewAnimationType.SLIDE_RIGHT -> {
            slideOutHorizontally(
                tween(250, 0, LinearEasing)
            ) { it } + fadeOut(targetAlpha = 0f)
        }
        WebViewAnimationType.SLIDE_UP -> {
            slideOutVertically(
                tween(250, 0, LinearEasing)
            ) { it } + fadeOut(targetAlpha = 0f)
        }
    }
    AnimatedVisibility(
        visible = visible,
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding(),
        enter = enterTransition,
        exit = exitTransition
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                WhiteTopAppBar(
                    title,
                    if (elevated) 4f.dp else 0f.dp,
                    false,
                    content = {
                        CloseButton(color = primaryBlue, onClick = onClose)
                    }
                )
            },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) lets the web view grow to fill the column after content() is
                // measured, so the caller's content stays visible below it.
                AndroidView(
                    modifier = Modifier
                        .weight(1f),
                    factory = { context ->
                        BaseWebViewLayout(context).apply {
                            // The setter is called only for a non-null value, so null keeps
                            // whatever setting BaseWebViewLayout starts with.
                            if (enableLaunchFullWebViewActivity != null) {
                                setEnableLaunchFullWebViewActivity(enableLaunchFullWebViewActivity)
                            }
                        }
                    },
                    update = {
                        it.loadUrl(url)
                    }
                )
                // Runs in the column scope, so callers can use weight and alignment modifiers.
                content()
            }
        }
        // Enabled only while visible, so the back press closes the panel instead of going to the
        // screen underneath.
        BackHandler(visible, onBack = onClose)
    }
}

@AppPreviews
@Composable
fun WebViewScreenPreview() {
    ComposeTheme {
    }
}
