/*
 * Builds the privacy consent screen on top of WebViewScreen, passing through the given url,
 * visibility and close callback under the privacy title. Its content slot adds a divider and a
 * full-width agree button wired to onAgreeBtnClicked. It holds no state, so the caller owns
 * visible and decides what closing or agreeing does.
 */
package dbx.weltavan.v9.login.userlogin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.WebViewScreen
import dbx.weltavan.v9.base.compose.theme.ComposeTheme

/**
 * 同意隱私權流程畫面
 */
@Composable
fun AgreePrivacyScreen(
    modifier: Modifier = Modifier,
    url: String,
    visible: Boolean,
    onClose: () -> Unit,
    onAgreeBtnClicked: () -> Unit,
) {
    WebViewScreen(
        modifier = modifier,
        title = stringResource(R.string.setting_privacy),
        url = url,
        visible = visible,
        onClose = { onClose() },
        content = {
            FullWidthDivider()
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.login_button_agree),
                onClick = onAgreeBtnClicked
            )
        }
    )
}

/**
 * Renders the screen visible with a fixed sample url and no-op callbacks, inside ComposeTheme so
 * themed components resolve.
 */
@ScreenPreview
@Composable
fun AgreePrivacyScreenPreview() {
    ComposeTheme {
        AgreePrivacyScreen(
            url = "https://company.example/privacy/privacy.html",
            visible = true,
            onClose = { },
            onAgreeBtnClicked = { },
        )
    }
}
