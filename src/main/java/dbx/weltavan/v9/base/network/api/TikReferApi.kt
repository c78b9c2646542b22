/*
 * Declares one Retrofit POST that sends a registration request to TikRefer and emits the typed
 * result.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.TikReferRegRequest
import dbx.weltavan.v9.base.model.api_result.TikReferRegResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface TikReferApi {

    /**
     * The Observable is cold: no request is sent until it is subscribed.
     */
    @POST("AppApi/TikRefer/Reg")
    fun postTikReferReg(@Body body: TikReferRegRequest): Observable<TikReferRegResult>
}
