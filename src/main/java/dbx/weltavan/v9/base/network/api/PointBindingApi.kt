/*
 * Declares the bind calls for three point programs, while the matching unbind calls live in
 * PointDetailApi. Asia Miles and Happy Go bindings reply with their own result types, but the CTBC
 * bind replies with a bare BaseResult. The CTBC request class also comes from the
 * point.binding.model package rather than the shared api_request models.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.AsiaMilesCardRequest
import dbx.weltavan.v9.base.model.api_request.DispatchHappyGoRequest
import dbx.weltavan.v9.base.model.api_result.AsiaMilesGetResult
import dbx.weltavan.v9.base.model.api_result.DispatchHappyGoResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.point.binding.model.CtbcBpBindReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * bindHappyGo and happyGoOtp take the same DispatchHappyGoRequest and return the same
 * DispatchHappyGoResult. The OTP confirmation therefore reuses the bind request class rather than
 * a dedicated one.
 */
interface PointBindingApi {

    /**
     * 亞洲萬里通綁定
     */
    @POST("AppApi/AsiaMiles/Bind")
    fun bindAsiaMiles(@Body body: AsiaMilesCardRequest): Observable<AsiaMilesGetResult>


    /**
     * 中國信託綁定
     */
    @POST("AppApi/CtbcBp/Bind")
    fun bindCtbc(@Body body: CtbcBpBindReq): Observable<BaseResult>


    /**
     * 快樂GO綁定
     */
    @POST("AppApi/HappyGo/Bind")
    fun bindHappyGo(@Body body: DispatchHappyGoRequest): Observable<DispatchHappyGoResult>




    /**
     * 快樂GO OTP確認
     */
    @POST("AppApi/HappyGo/OTPConfirm")
    fun happyGoOtp(@Body body: DispatchHappyGoRequest): Observable<DispatchHappyGoResult>
}
