/*
 * Declares the receipt service client: issue and delete receipts, each with either a
 * caller-supplied observer or plain success and error-message callbacks, plus dispose.
 */
package dbx.weltavan.v9.base.network.helper.service

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ServiceReceiptDelRequest
import dbx.weltavan.v9.base.model.api_request.ServiceReceiptRequest
import dbx.weltavan.v9.base.model.api_result.ServiceReceiptResult
import dbx.weltavan.v9.base.model.base.BaseResult

interface ReceiptApiContract {
    /**
     * The observer form leaves collecting the subscription to the caller's observer.
     */
    fun postServiceReceipt(
        body: ServiceReceiptRequest,
        result: RetrofitNoKeyResultObserver<ServiceReceiptResult>
    )
    fun postServiceReceipt(
        body: ServiceReceiptRequest,
        onSuccess: (ServiceReceiptResult) -> Unit,
        onError: (String) -> Unit
    )

    fun postReceiptDelete(
        body: ServiceReceiptDelRequest,
        result: RetrofitNoKeyResultObserver<BaseResult>
    )

    /**
     * The delete result is dropped; onSuccess only signals that the call succeeded.
     */
    fun postReceiptDelete(



        body: ServiceReceiptDelRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    )

    fun dispose()
}
