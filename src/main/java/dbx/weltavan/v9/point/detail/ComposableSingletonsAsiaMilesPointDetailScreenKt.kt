package dbx.weltavan.v9.point.detail

import androidx.compose.runtime.Composable

/**
 * Holds fixed AsiaMilesPointDetailContent lambdas whose callbacks are empty, so bind toggles and
 * link taps do nothing.
 */
internal object `ComposableSingletons$AsiaMilesPointDetailScreenKt` {

    /**
     * Differs from the next lambda only by setting isGettingPaymentToken to true; the next leaves
     * it at its default.
     */
    internal val `lambda$923579865`: @Composable () -> Unit = {
        AsiaMilesPointDetailContent(
            state = AsiaMilesPointDetailUiState(
                brand = "國泰 亞洲萬里通",
                accountId = "0987654321",
                isGettingPaymentToken = true
            ),
            onToggleBind = {},
            onLinkClick = {}
        )
    }

    internal val `lambda$_1104868592`: @Composable () -> Unit = {
        AsiaMilesPointDetailContent(
            state = AsiaMilesPointDetailUiState(
                brand = "國泰 亞洲萬里通",
                accountId = "0987654321"
            ),
            onToggleBind = {},
            onLinkClick = {}
        )
    }

}
