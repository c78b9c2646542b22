/*
 * Declares two Retrofit POST endpoints under AppApi/Insurance, both taking a bare BaseRequest: one
 * decodes into GetWelcomeUrlWithSignatureResult, the other into SubscriptionStatusResult. Each
 * request is sent when its Observable is subscribed.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface InsuranceApi {
    @POST("AppApi/Insurance/GetWelcomeUrlWithSignature")
    fun getWelcomeUrlWithSignature(
        @Body body: BaseRequest
    ): Observable<GetWelcomeUrlWithSignatureResult>

    @POST("AppApi/Insurance/GetSubscriptionStatus")
    fun getSubscriptionStatus(
        @Body body: BaseRequest
    ): Observable<SubscriptionStatusResult>
}
