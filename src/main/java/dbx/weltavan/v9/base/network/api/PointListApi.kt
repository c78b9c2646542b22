/*
 * Reads point settings, co-branded card status and automatic point binding. The two Credit calls
 * take a route string that Retrofit substitutes for {dir} before the rest of the path. Unlike
 * PointApi, getSettings here returns a Single, which emits exactly one value or an error. The
 * other two calls return Observables, so combining them needs a conversion such as toObservable.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * getSettings uses the fixed AppApi prefix, while the other two methods let the caller choose the
 * first path segment.
 */
interface PointListApi {

    /**
     * 點數設定 - 設定GetPointSettings
     */
    @POST("AppApi/Point/GetSettings")
    fun getSettings(@Body body: PointGetSettingsRequest): Single<PointGetSettingsResult>

    /**
     * With route "AppApi" the request goes to AppApi/Credit/CoBranderCardStatus. Retrofit
     * URL-encodes path values by default, so a route of "a/b" becomes the single segment a%2Fb
     * rather than two segments.
     */
    @POST("{dir}/Credit/CoBranderCardStatus")
    fun getCoBranderCardStatus(
        @Path("dir") route: String,
        @Body coBranderCardStatusRequest: CoBranderCardStatusRequest
    ): Observable<CoBranderCardStatusResult>


    /**
     * 自動點數設定
     */
    @POST("{dir}/Credit/AutoBind")
    fun getAutoBind(
        @Path("dir") route: String,
        @Body autoBindRequest: AutoBindRequest
    ): Observable<AutoBindResult>
}
