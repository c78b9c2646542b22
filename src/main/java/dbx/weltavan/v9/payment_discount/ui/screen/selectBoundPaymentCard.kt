/*
 * Marks a chosen bound payment as the default, hands it to the view model's update call and
 * selected-event handler, then hides the sheet.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.ModalBottomSheetState
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentDiscountViewModel

suspend fun selectBoundPaymentCard(
    selectedBoundPayment: NCPMObj,
    viewModel: PaymentDiscountViewModel,
    callCarType: CallCarType,
    state: ModalBottomSheetState,
) {
    // apply changes the existing content object in place, so selectedBoundPayment also sees
    // default set to true.
    val newCreditCardGroupObj = selectedBoundPayment.copy(
        content = selectedBoundPayment.content?.apply {
            default = true
        }
    )

    viewModel.updateBoundPaymentApi(newCreditCardGroupObj)
    viewModel.handleBoundPaymentCardSelectedEvent(
        newCreditCardGroupObj,
        callCarType,
        selectedBoundPayment.content?.creditType
    )
    // The sheet closes only after both view model calls return.
    state.hide()
}
