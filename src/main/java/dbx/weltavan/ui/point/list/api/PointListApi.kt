/*
 * Declares the Retrofit endpoints for the point list screen; each call posts its request object as
 * a JSON body and returns a Single that emits the parsed reply or an error.
 */
package dbx.weltavan.ui.point.list.api

import dbx.weltavan.api_dispatch.dispatch_rep.PointSettingsRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.PointSettingsReq
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PointListApi {
    @POST("AppApi/Point/GetSettings")
    fun getSettings(@Body body: PointSettingsReq): Single<PointSettingsRep>

    @POST("DispatchAuth/GetTokenByLogin")
    fun refreshToken(@Body body: AppLoginReq): Single<GetTokenByLoginRep>
}
