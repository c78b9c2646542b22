/*
 * Declares the Retrofit endpoints for the point-detail screen. Each one POSTs its argument as the
 * request body and returns a Single holding the parsed response. The Single does nothing until it
 * is subscribed, so threading and disposal are left to whoever subscribes.
 */
package dbx.weltavan.ui.point.detail.api

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.ui.point.binding.model.PointSettingReq
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PointDetailApi {

    @POST("DispatchAuth/GetTokenByLogin")
    fun refreshToken(@Body body: AppLoginReq): Single<GetTokenByLoginRep>

    @POST("AppApi/Point/UpdSetting")
    fun updateSetting(@Body body: PointSettingReq): Single<BaseRep>

    /**
     * The four unbind endpoints take the same DispatchBaseReq body and differ only in path.
     * PointDetailRepo chooses among them by point type.
     */
    @POST("AppApi/HappyGo/Delete")
    fun unbindHappyGo(@Body body: DispatchBaseReq): Single<BaseRep>

    @POST("AppApi/UUPON/Delete")
    fun unbindUupon(@Body body: DispatchBaseReq): Single<BaseRep>

    @POST("AppApi/AsiaMiles/Delete")
    fun unbindAsiaMiles(@Body body: DispatchBaseReq): Single<BaseRep>

    @POST("AppApi/CtbcBp/Delete")
    fun unbindCtbcBp(@Body body: DispatchBaseReq): Single<BaseRep>

}
