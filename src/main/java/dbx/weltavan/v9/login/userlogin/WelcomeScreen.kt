package dbx.weltavan.v9.login.userlogin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import dbx.weltavan.R
import dbx.weltavan.v9.guide.Guide
import dbx.weltavan.v9.guide.GuideScreen

/**
 * Welcome carousel hosting a [GuideScreen] driven by `R.drawable.img_new_help_page_*` illustrations;
 * fires [onFinishBtnClicked] when the user taps the finish button. Slides out to the left when hidden.
 */
@Composable
fun WelcomeScreen(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onFinishBtnClicked: () -> Unit,
) {
    // Built during composition because stringResource needs a composable context; list order is
    // page order.
    val list = listOf(
        Guide(
            imageRes = R.drawable.img_new_help_page_1,
            title = stringResource(R.string.introduce_title_new_version),
            desc = stringResource(R.string.introduce_content_invite),
        ),
        Guide(
            imageRes = R.drawable.img_new_help_page_2,
            title = stringResource(R.string.introduce_title_life),
            desc = stringResource(R.string.introduce_content_life),
        )
    )
    // Only the exit transition is customised: it slides the whole screen left, offset by its full
    // width (-it), over 280 ms.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxSize(),
        exit = slideOutHorizontally(tween(durationMillis = 280, easing = LinearEasing)) { -it },
    ) {
        // The finish callback is handed over as onFinishBtnClicked.
        GuideScreen(
            guides = list,
            onFinishBtnClicked = onFinishBtnClicked
        )
    }
}
