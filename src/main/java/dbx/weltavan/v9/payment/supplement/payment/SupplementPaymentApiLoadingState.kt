/*
 * Models each outcome of a supplement payment API call as one sealed subtype, so an exhaustive
 * when must handle loading, result, data input and error.
 */
package dbx.weltavan.v9.payment.supplement.payment

import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_object.RePayObj
import dbx.weltavan.v9.base.model.api_request.RePayRequest

sealed class SupplementPaymentApiLoadingState {

    object Loading : SupplementPaymentApiLoadingState()

    class GoToPaymentResultPage(val rePayObj: RePayObj?) : SupplementPaymentApiLoadingState()

    /**
     * Carries the request to complete after user input, the note reason, and whether a transaction
     * number field is shown.
     */
    class GoToDataInput(
        val isShowTransactionNoTextField: Boolean,
        val noteReasonType: NoteReasonType?,
        val rePayRequest: RePayRequest
    ) : SupplementPaymentApiLoadingState()

    object Error : SupplementPaymentApiLoadingState()
}
