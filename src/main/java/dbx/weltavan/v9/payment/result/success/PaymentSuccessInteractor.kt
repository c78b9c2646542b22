package dbx.weltavan.v9.payment.result.success

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.EvaluateSkipRequest
import dbx.weltavan.v9.base.model.api_result.EvaluateSkipResult
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract

/**
 * Wraps the job ID in an EvaluateSkipRequest and passes both callbacks through unchanged, so the
 * caller decides how to handle results and errors.
 */
class PaymentSuccessInteractor(private val evaluateHelper: EvaluateApiContract) : PaymentSuccessContract.Interactor {

    override fun skipEvaluation(
        jobId: String,
        onSuccess: (result: EvaluateSkipResult) -> Unit,
        onError: (apiName: String, error: BaseObserver.RetrofitResultException) -> Unit
    ) = evaluateHelper.toSkipEvaluation(request = EvaluateSkipRequest(jobId), onSuccess = {
        onSuccess.invoke(it)
    }, onError = { apiName, error ->
        onError.invoke(apiName, error)
    })
}
