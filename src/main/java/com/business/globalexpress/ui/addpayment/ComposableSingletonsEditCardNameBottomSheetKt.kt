package com.business.globalexpress.ui.addpayment

import androidx.compose.runtime.Composable

/**
 * One shared instance; the fixed sample name never comes from real card data.
 */
internal object `ComposableSingletons$EditCardNameBottomSheetKt` {
    /**
     * Edit-card-name content with a sample card name and a no-op update callback.
     */
    internal val `lambda$1548720743`: @Composable () -> Unit = {
        EditCardNameContent(
            "信用卡01",
            { }
        )
    }
}
