/*
 * Holds one shared composable that draws a white top app bar with a fixed Chinese title and a back
 * button whose handler does nothing.
 */
package dbx.weltavan.v9.login.internationalRegistration

import androidx.compose.runtime.Composable
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$InternationalRegistrationScreenKt` {
    internal val `lambda$_351305028`: @Composable () -> Unit = {
        WhiteTopAppBar(
            title = "手機號碼註冊地區",
            showBack = true,
            onBack = {
            },
        )
    }
}
