/*
 * Declares the Retrofit endpoints for binding loyalty-point accounts and for fetching a login
 * token. Each method sends its request object as the POST body and returns a Single that emits the
 * parsed response or an error. Paths are relative to the base URL of the Retrofit instance that
 * creates this interface.
 */
package dbx.weltavan.ui.point.binding.api

import dbx.weltavan.api_dispatch.dispatch_rep.AsiaMilesGetRep
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchHappyGoRep
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchUUPONRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.AsiaMilesCardReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchHappyGoReq
import dbx.weltavan.ui.point.binding.model.CtbcBpBindReq

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface PointBindingApi {
    /**
     * The OTP confirm call and the bind call for HappyGo share the same request and response
     * types.
     */
    @POST("AppApi/HappyGo/OTPConfirm")
    fun happyGoOtp(@Body body: DispatchHappyGoReq):Single<DispatchHappyGoRep>

    @POST("AppApi/HappyGo/Bind")
    fun bindHappyGo(@Body body: DispatchHappyGoReq):Single<DispatchHappyGoRep>

    @POST("AppApi/UUPON/Bind")
    fun bindUupon(@Body body: DispatchBaseReq):Single<DispatchUUPONRep>

    @POST("AppApi/AsiaMiles/Bind")
    fun bindAsiaMiles(@Body body: AsiaMilesCardReq):Single<AsiaMilesGetRep>

    @POST("AppApi/CtbcBp/Bind")
    fun bindCtbc(@Body body: CtbcBpBindReq):Single<BaseRep>

    /**
     * This path sits under DispatchAuth rather than AppApi, unlike the binding calls.
     */
    @POST("DispatchAuth/GetTokenByLogin")
    fun refreshToken(@Body body: AppLoginReq):Single<GetTokenByLoginRep>
}
