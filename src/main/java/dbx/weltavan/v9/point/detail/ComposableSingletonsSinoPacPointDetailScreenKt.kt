/*
 * Keeps two fixed SinoPacPointDetailContent lambdas over the same masked account, one with auto
 * discount on and one off, whose empty callbacks leave the shown state unchanged by any tap.
 */
package dbx.weltavan.v9.point.detail

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SinoPacPointDetailScreenKt` {

    /**
     * Positional null and 0 fill the third and fifth constructor parameters. Only
     * isAutoDiscountEnabled differs from the next lambda.
     */
    internal val `lambda$_1500015257`: @Composable () -> Unit = {
        SinoPacPointDetailContent(
            uiState = SinoPacPointDetailUiState(
                pointName = "永豐 T Points",
                account = "123456******7890",
                null,
                isAutoDiscountEnabled = true,
                0
            ),
            onAutoDiscountChange = {},
            onRulesClick = {}
        )
    }

    /**
     * The positional null and 0 compile after named arguments only while each stays in its own
     * parameter slot, so reordering these arguments breaks the call.
     */
    internal val `lambda$314175728`: @Composable () -> Unit = {
        SinoPacPointDetailContent(
            uiState = SinoPacPointDetailUiState(
                pointName = "永豐 T Points",
                account = "123456******7890",
                null,
                isAutoDiscountEnabled = false,
                0
            ),
            onAutoDiscountChange = {},
            onRulesClick = {}
        )
    }

}
