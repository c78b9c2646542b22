/*
 * Declares a Retrofit GET that resolves a deep link into an action from query parameters.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_result.GetActionResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface DeepLinkApi {
    /**
     * Query parameters are appended in declaration order and URL-encoded. A null utmCampaign
     * leaves UtmCampaign out of the URL, while every other parameter is always sent.
     */
    @GET("AppApi/DeepLink/GetAction")

    fun getAction(
            @Query("BusinessUnit") businessUnit: Int,
            @Query("MixpanelEvent") mixpanelEvent: String,
            @Query("ExecuteAction") executeAction: String,
            @Query("UtmSource") utmSource: String,
            @Query("UtmMedium") utmMedium: String,
            @Query("UtmCampaign") utmCampaign: String?,
            @Query("InternationalCode") internationalCode: String,
            @Query("UserId") userId: String,
            @Query("AccessToken") accessToken: String,
            @Query("Signature") signature: String
    ): Observable<GetActionResult>

}
