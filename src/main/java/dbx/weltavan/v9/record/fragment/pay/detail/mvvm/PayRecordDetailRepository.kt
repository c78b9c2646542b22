/*
 * Wraps the receipt API helper for the detail screen. Each call builds a request object from a
 * transaction number, sends it through the helper, and relays the helper's outcome to the caller's
 * success or error callback. dispose() is passed straight to the helper.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.mvvm

import dbx.weltavan.v9.base.model.api_request.ServiceReceiptDelRequest
import dbx.weltavan.v9.base.model.api_request.ServiceReceiptRequest
import dbx.weltavan.v9.base.model.api_result.ServiceReceiptResult
import dbx.weltavan.v9.base.network.helper.service.ReceiptApiContract

import javax.inject.Inject

class PayRecordDetailRepository @Inject constructor(
    private val receiptApiHelper: ReceiptApiContract
) {

    fun postReceipt(
        transactionNo: String?,
        onSuccess: (ServiceReceiptResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // A null transaction number is not rejected here; it goes into the request unchanged.
        val serviceReceiptRequest = ServiceReceiptRequest(transactionNo)
        receiptApiHelper.postServiceReceipt(
            serviceReceiptRequest,
            onSuccess = { onSuccess(it) },
            onError = { onError(it) }
        )
    }

    fun postPayHistoryDelete(
        transactionNo: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val serviceReceiptDelRequest = ServiceReceiptDelRequest(transactionNo)
        // Any value the helper returns on success is dropped, so callers only learn that the
        // deletion succeeded.
        receiptApiHelper.postReceiptDelete(
            serviceReceiptDelRequest,
            onSuccess = { onSuccess() },
            onError = { onError(it) }
        )
    }

    fun dispose() {
        receiptApiHelper.dispose()
    }
}
