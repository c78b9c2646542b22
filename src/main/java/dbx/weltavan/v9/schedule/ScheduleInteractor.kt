/*
 * Forwards the dispatch query and job cancellation unchanged to the injected API helpers. Results
 * come back through the given observer or callbacks. dispose releases only the cancel helper.
 */
package dbx.weltavan.v9.schedule

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.schedule.data.ScheduleRepo
import javax.inject.Inject

class ScheduleInteractor @Inject constructor(
    private val repo: ScheduleRepo,
    private val dispatchQueryApiHelper: DispatchQueryApiContract,
    private val dispatchCancelApiHelper: DispatchCancelApiContract,
) : ScheduleContract.Interactor {

    override fun dispose() {
        dispatchCancelApiHelper.dispose()
    }

    override fun dispatchQuery(result: RetrofitNoKeyResultObserver<QueryResult>) {
        dispatchQueryApiHelper.dispatchQuery(result = result)
    }

    /**
     * onSuccess and onError are handed to the helper as they are, so the helper decides when and
     * on which thread they run.
     */
    override fun cancelJob(
        jobId: String,
        cancelReason: String,
        onSuccess: (DispatchCancelResult) -> Unit,
        onError: (String?) -> Unit
    ) {
        dispatchCancelApiHelper.cancelJob(
            jobId = jobId,
            cancelReason = cancelReason,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    private var cancelReason: String? = null
}
