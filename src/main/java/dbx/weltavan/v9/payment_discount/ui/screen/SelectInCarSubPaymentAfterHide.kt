/*
 * Runs once the sub payment sheet is dismissed. It first waits for the sheet to hide. It then
 * records the chosen sub payment under its parent in the view model, if a parent is held. Finally
 * it reports the sub payment as an in-car payment selection for the given call car type.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentDiscountViewModel

/**
 * Closes sheet, then selects subpayment
 */
private suspend fun selectInCarSubPaymentAfterHide(
    state: ModalBottomSheetState,
    selectedParentPayment: MutableState<PayOptInfoObj?>,
    viewModel: PaymentDiscountViewModel,
    selectedSubPayment: PayOptInfoObj,
    callCarType: CallCarType,
) {
    state.hide()
    // With no parent stored, the sub payment is not recorded and only the event below fires.
    selectedParentPayment.value?.let { parentPayment ->
        viewModel.selectSubPayment(
            selectedPayment = selectedSubPayment,
            parentPayment = parentPayment,
        )
    }
    viewModel.handleSubInCarPaymentSelectedEvent(
        paymentOption = PaymentOptionType.InCar(data = selectedSubPayment),
        callCarType = callCarType,
    )
}
