/*
 * Thin pass-through from the view model to DispatchCancelApiContract. Each call forwards its
 * arguments and callbacks unchanged, so the helper decides which callback fires and when.
 */
package dbx.weltavan.v9.base.mvvm.cancelorder

import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract

import javax.inject.Inject

class CancelOrderBottomSheetRepository @Inject constructor(
    private val dispatchCancelApiHelper: DispatchCancelApiContract
) {
    fun cancelJob(
        jobId: String,
        cancelReason: String? = null,
        onSuccess: (DispatchCancelResult) -> Unit,
        onFailure: (DispatchCancelResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The caller's onFailure is handed over as the helper's onFail, and cancelReason stays
        // null unless one is given.
        dispatchCancelApiHelper.cancelJob(
            jobId,
            cancelReason = cancelReason,
            onSuccess = onSuccess,
            onFail = onFailure,
            onError = onError
        )
    }

    fun getCancelReasons(
        jobId: String,
        onSuccess: (CancelReasonObj) -> Unit,
        onError: (String) -> Unit
    ) {
        dispatchCancelApiHelper.getCancelReasons(
            jobId,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Called from the view model's onDestroyView.
     */
    fun dispose() {
        dispatchCancelApiHelper.dispose()
    }
}
