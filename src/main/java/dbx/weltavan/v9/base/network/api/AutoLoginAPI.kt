/*
 * Declares Retrofit calls used around startup and login: the version check, default data, help
 * page, avatar version, data keeper, query time and order info. Most methods POST a typed body.
 * Two methods take the first path segment from the caller.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.GetHelpPageResult
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.login.model.CheckAvatarRequest
import dbx.weltavan.v9.login.model.CheckAvatarResult
import dbx.weltavan.v9.login.model.CheckVersionRequest
import dbx.weltavan.v9.login.model.CheckVersionResult
import dbx.weltavan.v9.login.model.DataKeeperRequest
import dbx.weltavan.v9.login.model.DataKeeperResult
import dbx.weltavan.v9.login.model.GetDefaultResult
import dbx.weltavan.v9.login.model.GetQueryTimeRequest
import dbx.weltavan.v9.login.model.GetQueryTimeResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AutoLoginAPI {
    /** 查詢是否有新版上架 **/
    @POST("Loading/CheckAppVersion")
    fun checkAppVersion(@Body checkVersionRequest: CheckVersionRequest): Observable<CheckVersionResult>

    /**
     * The route replaces {dir}, so "AppApi" yields "AppApi/CustPortrait/Version"; slashes inside
     * route are percent-encoded.
     */
    @POST("{dir}/CustPortrait/Version")
    fun checkAvatarVersion(@Path("dir") route: String, @Body checkAvatarRequest: CheckAvatarRequest): Observable<CheckAvatarResult>

    @POST("AppApi/DataKeeper")
    fun getDataKeeper(@Body dataKeeperRequest: DataKeeperRequest): Observable<DataKeeperResult>

    @POST("Loading/GetDefault")
    fun getDefaultData(): Observable<GetDefaultResult>

    @POST("{dir}/Common")
    fun getQueryTime(@Path("dir") route: String, @Body getQueryRequest: GetQueryTimeRequest): Observable<GetQueryTimeResult>

    /**
     * Unlike the other methods, this is a GET and takes no parameters.
     */
    @GET("Loading/GetHelpPage")
    fun getHelpPage(): Observable<GetHelpPageResult>

    @POST("Settings/OrderInfoPage")
    fun getOrderInfoPage(@Body orderInfoPageRequest: OrderInfoPageRequest): Observable<OrderInfoPageResult>
}
