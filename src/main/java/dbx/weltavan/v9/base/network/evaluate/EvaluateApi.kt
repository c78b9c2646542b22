/*
 * Retrofit declaration of one POST endpoint that sends an IsJobEvaluateRequest as the request body
 * and emits the parsed IsJobEvaluateResult as an RxJava Observable.
 */
package dbx.weltavan.v9.base.network.evaluate

import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface EvaluateApi {
    @POST("AppApi/Evaluate/IsJobEvaluate")
    fun postIsJobEvaluate(@Body body: IsJobEvaluateRequest): Observable<IsJobEvaluateResult>
}
