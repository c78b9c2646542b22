package dbx.weltavan.v9.point.detail

import androidx.compose.runtime.Composable

/**
 * Holds fixed SinoPacPointDetailContent lambdas whose empty callbacks make taps do nothing.
 */
internal object `ComposableSingletons$SinoPacPointDetailScreenKt` {

    /**
     * Positional null and 0 fill the third and fifth constructor parameters. Only
     * isGettingPaymentToken differs from the next lambda.
     */
    internal val `lambda$_1500015257`: @Composable () -> Unit = {
        SinoPacPointDetailContent(
            state = SinoPacPointDetailUiState(
                brandId = "永豐 T Points",
                accountId = "123456******7890",
                null,
                isGettingPaymentToken = true,
                0
            ),
            onToggleBind = {},
            onLinkClick = {}
        )
    }

    internal val `lambda$314175728`: @Composable () -> Unit = {
        SinoPacPointDetailContent(
            state = SinoPacPointDetailUiState(
                brandId = "永豐 T Points",
                accountId = "123456******7890",
                null,
                isGettingPaymentToken = false,
                0
            ),
            onToggleBind = {},
            onLinkClick = {}
        )
    }

}
