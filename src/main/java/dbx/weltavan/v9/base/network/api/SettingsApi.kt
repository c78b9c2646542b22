/*
 * Reads and writes the current user's feature settings and requests available payment methods, all
 * under AppApi/Settings.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.GetUserSettingRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.SetUserSettingRequest
import dbx.weltavan.v9.base.model.api_result.GetUserSettingResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * GetUserSetting and SetUserSetting form a read and write pair. The write replies with a bare
 * BaseResult, so the saved values are seen again only through another GetUserSetting call.
 */
interface SettingsApi {
    /**
     * 取得當前使用者的功能設定檔
     */
    @POST("AppApi/Settings/GetUserSetting")
    fun postSettingsGetUserSettingApi(@Body getUserSettingRequest: GetUserSettingRequest): Observable<GetUserSettingResult>

    /**
     * 請求支付方式
     */
    @POST("AppApi/Settings/PaymentMethod")
    fun postSettingsPaymentMethodApi(@Body paymentMethodRequest: PaymentMethodRequest): Observable<PaymentMethodResult>


    /**
     * 寫入使用者功能設定檔
     */
    @POST("AppApi/Settings/SetUserSetting")
    fun postSettingsSetUserSettingApi(@Body setUserSettingRequest: SetUserSettingRequest): Observable<BaseResult>

}
