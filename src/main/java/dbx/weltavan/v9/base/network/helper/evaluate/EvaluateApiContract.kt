package dbx.weltavan.v9.base.network.helper.evaluate

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.EvaluateDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateReasonsRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateSkipRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.EvaluateDriverResult
import dbx.weltavan.v9.base.model.api_result.EvaluateReasonsResult
import dbx.weltavan.v9.base.model.api_result.EvaluateSkipResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult

interface EvaluateApiContract {
    fun dispose()
    fun getEvaluateReasons(
        request: EvaluateReasonsRequest,
        onSuccess: (EvaluateReasonsResult) -> Unit,
        onError: (String, BaseObserver.RetrofitResultException) -> Unit
    )

    fun toEvaluateDriver(
        request: EvaluateDriverRequest,
        onSuccess: (EvaluateDriverResult) -> Unit,
        onError: (String, BaseObserver.RetrofitResultException) -> Unit
    )

    fun getIsJobEvaluate(
        request: IsJobEvaluateRequest,
        onSuccess: (IsJobEvaluateResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    )

    fun toSkipEvaluation(
        request: EvaluateSkipRequest,
        onSuccess: (EvaluateSkipResult) -> Unit,
        onError: (String, BaseObserver.RetrofitResultException) -> Unit
    )

}
