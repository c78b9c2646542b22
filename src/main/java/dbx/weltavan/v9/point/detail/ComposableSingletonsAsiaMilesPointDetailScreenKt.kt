package dbx.weltavan.v9.point.detail

import androidx.compose.runtime.Composable

/**
 * Holds fixed AsiaMilesPointDetailContent lambdas whose callbacks are empty, so reward toggles and
 * link taps do nothing.
 */
internal object `ComposableSingletons$AsiaMilesPointDetailScreenKt` {

    /**
     * Differs from the next lambda only by setting isRewardEnabled to true; the next leaves
     * it at its default.
     */
    internal val `lambda$923579865`: @Composable () -> Unit = {
        AsiaMilesPointDetailContent(
            uiState = AsiaMilesPointDetailUiState(
                pointName = "國泰 亞洲萬里通",
                account = "0987654321",
                isRewardEnabled = true
            ),
            onRewardChange = {},
            onRulesClick = {}
        )
    }

    internal val `lambda$_1104868592`: @Composable () -> Unit = {
        AsiaMilesPointDetailContent(
            uiState = AsiaMilesPointDetailUiState(
                pointName = "國泰 亞洲萬里通",
                account = "0987654321"
            ),
            onRewardChange = {},
            onRulesClick = {}
        )
    }

}
