/*
 * Holds two shared composables. One draws the black close icon, labelled in Chinese for
 * accessibility. The other renders the third-party sheet content.
 */
package dbx.weltavan.v9.login.internationalRegistration

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dbx.weltavan.R

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$ThridPartyBottomSheetKt` {
    internal val `lambda$_1788910280`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_black_close),
            contentDescription = "關閉",
        )
    }

    /**
     * Both sheet callbacks are empty, so dismiss and confirm have no effect here.
     */
    internal val `lambda$_186628553`: @Composable () -> Unit = {
        ThirdPartySheetContent(
            onDismiss = {},
            onConfirm = {},
        )
    }
}
