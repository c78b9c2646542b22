package dbx.weltavan.v9.payment.result.noresult

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.EvaluateSkipRequest
import dbx.weltavan.v9.base.model.api_result.EvaluateSkipResult
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract

/**
 * Wraps the jobId in an EvaluateSkipRequest and passes both callbacks to the evaluate helper
 * unchanged. It adds no threading or error mapping of its own.
 */
class PaymentNoResultInteractor(
    private val evaluateHelper: EvaluateApiContract
) : PaymentNoResultContract.Interactor {

    override fun skipEvaluation(
        jobId: String,
        onSuccess: (EvaluateSkipResult) -> Unit,
        onError: (errMsg: String?, error: BaseObserver.RetrofitResultException?) -> Unit
    ) {
        evaluateHelper.toSkipEvaluation(
            EvaluateSkipRequest(jobId),
            onSuccess,
            onError
        )
    }

}
