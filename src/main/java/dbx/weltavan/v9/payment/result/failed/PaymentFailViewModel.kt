/*
 * Keeps the fail screen state in a StateFlow that callers can only read; each of the two setters
 * copies the state with one field replaced, so they can run in any order.
 */
package dbx.weltavan.v9.payment.result.failed

import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PaymentFailViewModel: ViewModel() {

    private val _uiState = MutableStateFlow(PaymentFailUiState())
    val uiState: StateFlow<PaymentFailUiState> = _uiState.asStateFlow()

    fun setImmediateReceiptObj(immediateReceiptObj: ImmediateReceiptObj?) {
        // update reapplies the copy if the state changed meanwhile, so concurrent setters never
        // drop each other's field.
        _uiState.update { uiState ->
            uiState.copy(immediateReceiptObj = immediateReceiptObj)
        }
    }

    fun setPaymentFailModel(paymentFailModel: PaymentFailModel?) {
        _uiState.update { uiState ->
            uiState.copy(paymentFailModel = paymentFailModel)
        }
    }
}
