/*
 * Updates point settings and removes point program bindings, each call replying with a bare
 * BaseResult.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.point.binding.model.PointSettingReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each of the three unbind calls sends only a plain BaseRequest. The endpoint path alone, under
 * HappyGo, CtbcBp or AsiaMiles, selects which binding is removed.
 */
interface PointDetailApi {


    /**
     * 設定裡的點數詳細清單 - 更新Point設定
     */
    @POST("AppApi/Point/UpdSetting")
    fun updateSetting(@Body body: PointSettingReq): Observable<BaseResult>


    /**
     * 設定裡的點數詳細清單 - 快樂GO解除綁定
     */
    @POST("AppApi/HappyGo/Delete")
    fun unbindHappyGo(@Body body: BaseRequest): Observable<BaseResult>


    /**
     * 設定裡的點數詳細清單 - 中國信託解除綁定
     */
    @POST("AppApi/CtbcBp/Delete")
    fun unbindCtbcBp(@Body body: BaseRequest): Observable<BaseResult>


    /**
     * 設定裡的點數詳細清單 - 亞洲萬里通解除綁定
     */
    @POST("AppApi/AsiaMiles/Delete")
    fun unbindAsiaMiles(@Body body: BaseRequest): Observable<BaseResult>

}
