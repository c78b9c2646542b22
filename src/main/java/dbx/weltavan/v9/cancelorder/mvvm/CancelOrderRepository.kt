/*
 * Passes cancel requests and cancel-reason lookups straight to the injected dispatch cancel
 * helper, forwarding every callback unchanged, and releases that helper through dispose.
 */
package dbx.weltavan.v9.cancelorder.mvvm

import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import javax.inject.Inject

class CancelOrderRepository @Inject constructor(
    private val dispatchCancelApiHelper: DispatchCancelApiContract
) {

    /**
     * The three reason fields default to null and are forwarded as they are; onFailure is handed
     * to the helper under the name onFail.
     */
    fun cancelJob(
        jobId: String,
        dataSource: Int,
        cancelReason: String? = null,
        reasonCode: String? = null,
        reasonText: String? = null,
        onSuccess: (DispatchCancelResult) -> Unit,
        onFailure: (DispatchCancelResult) -> Unit,
        onError: (String) -> Unit
    ) {
        dispatchCancelApiHelper.cancelJob(
            jobId = jobId,
            dataSource = dataSource,
            cancelReason = cancelReason,
            reasonCode = reasonCode,
            reasonText = reasonText,
            onSuccess = onSuccess,
            onFail = onFailure,
            onError = onError
        )
    }

    /**
     * Looks up cancel reasons for a job, sending a dataSource of 0 when the caller omits it.
     */
    fun getCancelReasons(
        jobId: String,
        dataSource: Int = 0,
        onSuccess: (CancelReasonObj) -> Unit,
        onError: (String) -> Unit
    ) {
        dispatchCancelApiHelper.getCancelReasons(
            jobId = jobId,
            dataSource = dataSource,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Releases the helper by calling its dispose.
     */
    fun dispose() {
        dispatchCancelApiHelper.dispose()
    }
}
