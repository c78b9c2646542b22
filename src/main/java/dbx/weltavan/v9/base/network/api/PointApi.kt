/*
 * Fetches point settings from AppApi/Point/GetSettings as an Observable. PointListApi declares the
 * same path but returns a Single.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface PointApi {
    /**
     * 取得Point設定
     */
    @POST("AppApi/Point/GetSettings")
    fun getSettings(@Body body: PointGetSettingsRequest): Observable<PointGetSettingsResult>
}
