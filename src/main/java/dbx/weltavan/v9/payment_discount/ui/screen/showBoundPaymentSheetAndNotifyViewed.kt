/*
 * Shows the sheet and records the viewed event only after show() returns, since both steps run in
 * order.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.ModalBottomSheetState
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentDiscountViewModel

suspend fun showBoundPaymentSheetAndNotifyViewed(
    state: ModalBottomSheetState,
    viewModel: PaymentDiscountViewModel,
) {
    state.show()
    viewModel.handleBoundPaymentPopupViewedEvent()
}
