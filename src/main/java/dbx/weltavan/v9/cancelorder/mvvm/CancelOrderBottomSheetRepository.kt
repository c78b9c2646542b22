/*
 * Passes cancel-reason lookups and job cancellations straight to the injected dispatch-cancel
 * helper. Results come back through callbacks rather than return values.
 */
package dbx.weltavan.v9.cancelorder.mvvm

import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract

import javax.inject.Inject

class CancelOrderBottomSheetRepository @Inject constructor(
    private val dispatchCancelApiHelper: DispatchCancelApiContract,
) {

    /**
     * dataSource defaults to 0 when omitted, and both callbacks are forwarded unchanged.
     */
    fun getCancelReasons(
        jobId: String,
        dataSource: Int = 0,
        onSuccess: (CancelReasonObj) -> Unit,
        onError: (String) -> Unit,
    ) = dispatchCancelApiHelper.getCancelReasons(
        jobId = jobId,
        dataSource = dataSource,
        onSuccess = onSuccess,
        onError = onError,
    )

    /**
     * Three outcome paths: onFailure becomes the helper's onFail and receives a
     * DispatchCancelResult, while onError receives only a message string. The reason fields
     * default to null.
     */
    fun cancelJob(
        jobId: String,
        dataSource: Int,
        cancelReason: String? = null,
        reasonCode: String? = null,
        reasonText: String? = null,
        onSuccess: (DispatchCancelResult) -> Unit,
        onFailure: (DispatchCancelResult) -> Unit,
        onError: (String) -> Unit,
    ) = dispatchCancelApiHelper.cancelJob(
        jobId = jobId,
        dataSource = dataSource,
        cancelReason = cancelReason,
        reasonCode = reasonCode,
        reasonText = reasonText,
        onSuccess = onSuccess,
        onFail = onFailure,
        onError = onError,
    )

    /**
     * Teardown is delegated entirely to the helper, since this repository holds no state of its
     * own.
     */
    fun dispose() = dispatchCancelApiHelper.dispose()
}
