/*
 * Declares how callers cancel a dispatch job and fetch its cancel reasons, with results through an
 * observer or callbacks, plus dispose() to end pending work.
 */
package dbx.weltavan.v9.base.network.helper.dispatch

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult

interface DispatchCancelApiContract {
    fun cancelJob(
        body: DispatchCancelRequest,
        result: RetrofitNoKeyResultObserver<DispatchCancelResult>,
    )

    fun cancelJob(
        body:DispatchCancelRequest,
        onSuccess:(DispatchCancelResult)->Unit,
        onError: (String) -> Unit
    )

    /**
     * Takes the job fields instead of a prebuilt request. onFail is optional and receives a
     * DispatchCancelResult, not a message.
     */
    fun cancelJob(
        jobId: String,
        dataSource: Int = 0,
        cancelReason: String?,
        reasonCode: String? = null,
        reasonText: String? = null,
        onSuccess: (DispatchCancelResult) -> Unit,
        onFail: ((DispatchCancelResult) -> Unit)? = null,
        onError: (String) -> Unit
    )

    fun getCancelReasons(
        jobId: String,
        dataSource: Int = 0,
        onSuccess: (CancelReasonObj) -> Unit,
        onError: (String) -> Unit
    )

    fun dispose()
}
