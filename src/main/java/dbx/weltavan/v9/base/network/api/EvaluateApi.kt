/*
 * Declares four Retrofit endpoints under AppApi/Evaluate and AppApi/Settings/EvaluateReasons:
 * loading reason options, asking whether a job was evaluated, skipping, and submitting an
 * evaluation. All four use POST with a JSON body, even the two named get. Each returns an
 * Observable that sends its request only on subscription.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.EvaluateDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateReasonsRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateSkipRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.EvaluateDriverResult
import dbx.weltavan.v9.base.model.api_result.EvaluateReasonsResult
import dbx.weltavan.v9.base.model.api_result.EvaluateSkipResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface EvaluateApi {

    @POST("AppApi/Settings/EvaluateReasons")
    fun getEvaluateReasons(
        @Body body: EvaluateReasonsRequest
    ): Observable<EvaluateReasonsResult>

    @POST("AppApi/Evaluate/IsJobEvaluate")
    fun getIsJobEvaluate(
        @Body body: IsJobEvaluateRequest
    ): Observable<IsJobEvaluateResult>

    @POST("AppApi/Evaluate/Skip")
    fun postSkipEvaluate(
        @Body body: EvaluateSkipRequest
    ): Observable<EvaluateSkipResult>

    /**
     * Posts to the EditLite path even though the method is named toEvaluateDriver.
     */
    @POST("AppApi/Evaluate/EditLite")
    fun toEvaluateDriver(
        @Body body: EvaluateDriverRequest
    ): Observable<EvaluateDriverResult>
}
