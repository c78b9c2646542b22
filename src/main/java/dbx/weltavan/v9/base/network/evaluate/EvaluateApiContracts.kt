/*
 * Callback-style contract for the job-evaluation check, where callers pass a request with
 * onSuccess and onError lambdas, the latter getting only a message string.
 */
package dbx.weltavan.v9.base.network.evaluate

import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult

interface EvaluateApiContracts {

    fun postIsJobEvaluateApi(
        request: IsJobEvaluateRequest,
        onSuccess: (data: IsJobEvaluateResult) -> Unit,
        onError: (errorMessage: String) -> Unit
    )

    fun dispose()
}
