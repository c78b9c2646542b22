/*
 * Keeps two fixed CtbcPointDetailContent lambdas over the same masked card number, one with auto
 * discount on and one with it off; their callbacks are empty, so switching or tapping the rules
 * link changes nothing.
 */
package dbx.weltavan.v9.point.detail

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$CtbcPointDetailScreenKt` {

    /**
     * The unnamed third argument is null. This lambda and the next differ only in
     * isAutoDiscountEnabled.
     */
    internal val `lambda$_207711399`: @Composable () -> Unit = {
        CtbcPointDetailContent(
            uiState = CtbcPointDetailUiState(
                pointName = "中信紅利折抵",
                cardNumber = "123456******7890",
                null,
                isAutoDiscountEnabled = true
            ),
            onAutoDiscountChange = {},
            onRulesClick = {}
        )
    }

    /**
     * The positional null compiles after named arguments only because it stays in the third
     * parameter slot, so reordering these arguments breaks the call.
     */
    internal val `lambda$1507279698`: @Composable () -> Unit = {
        CtbcPointDetailContent(
            uiState = CtbcPointDetailUiState(
                pointName = "中信紅利折抵",
                cardNumber = "123456******7890",
                null,
                isAutoDiscountEnabled = false
            ),
            onAutoDiscountChange = {},
            onRulesClick = {}
        )
    }

}
