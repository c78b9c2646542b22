/*
 * Holds two fixed HappyGoPointDetailContent lambdas whose three callbacks are empty, so bind
 * toggles, ticket count updates and link taps have no effect.
 */
package dbx.weltavan.v9.point.detail

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$HappyGoPointDetailScreenKt` {

    /**
     * Sets isGettingPaymentToken true and ticketCount 4 on top of the brand and account.
     */
    internal val `lambda$_1294569599`: @Composable () -> Unit = {
        HappyGoPointDetailContent(
            state = HappyGoPointDetailUiState(
                brand = "HAPPY GO",
                accountId = "0987654321",
                isGettingPaymentToken = true,
                ticketCount = 4
            ),
            onToggleBind = {},
            onUpdateTicketCount = {},
            onLinkClick = {}
        )
    }

    /**
     * Passes only brand and accountId, so the other fields take their defaults.
     */
    internal val `lambda$1461722704`: @Composable () -> Unit = {
        HappyGoPointDetailContent(
            state = HappyGoPointDetailUiState(
                brand = "HAPPY GO",
                accountId = "0987654321"
            ),
            onToggleBind = {},
            onUpdateTicketCount = {},
            onLinkClick = {}
        )
    }

}
