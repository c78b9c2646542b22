package dbx.weltavan.v9.point.detail

import androidx.compose.runtime.Composable

/**
 * Holds fixed CtbcPointDetailContent lambdas with empty callbacks, so interaction has no effect.
 */
internal object `ComposableSingletons$CtbcPointDetailScreenKt` {

    /**
     * The unnamed third argument is null. This lambda and the next differ only in
     * isGettingPaymentToken.
     */
    internal val `lambda$_207711399`: @Composable () -> Unit = {
        CtbcPointDetailContent(
            state = CtbcPointDetailUiState(
                brandId = "中信紅利折抵",
                accountId = "123456******7890",
                null,
                isGettingPaymentToken = true
            ),
            onToggleBind = {},
            onLinkClick = {}
        )
    }

    internal val `lambda$1507279698`: @Composable () -> Unit = {
        CtbcPointDetailContent(
            state = CtbcPointDetailUiState(
                brandId = "中信紅利折抵",
                accountId = "123456******7890",
                null,
                isGettingPaymentToken = false
            ),
            onToggleBind = {},
            onLinkClick = {}
        )
    }

}
