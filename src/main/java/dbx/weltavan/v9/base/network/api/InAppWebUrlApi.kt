/*
 * Declares one GET endpoint that takes four string arguments, which Retrofit URL-encodes and
 * appends as the query parameters InternationalCode, UserId, AccessToken and Signature, in that
 * order.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_result.InAppWebUrlResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface InAppWebUrlApi {
    
    @GET("Vendor/GetInAppWebUrl")
    fun getInAppWebUrl(
        @Query("InternationalCode") internationalCode: String,
        @Query("UserId") userId: String,
        @Query("AccessToken") accessToken: String,
        @Query("Signature") signature: String
    ): Observable<InAppWebUrlResult>
}
