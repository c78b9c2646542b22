/*
 * Requests a shareable route URL by posting ShareRouteRequest to AppApi/ShareRoute/GetUrl and
 * emitting ShareRouteUrlResult on subscription.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ShareRouteApi {
    /**
     * 取得ShareRouteUrl
     */
    @POST("AppApi/ShareRoute/GetUrl")
    fun getShareRouteUrl(@Body baseRequest: ShareRouteRequest): Observable<ShareRouteUrlResult>
}
