/*
 * Retrofit interface with one POST to AppApi/Interface/NotiTrack that sends a NotiTrackRequest
 * body and emits the parsed NotiTrackResult as an Observable.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.NotiTrackRequest
import dbx.weltavan.v9.base.model.api_result.NotiTrackResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface InterfaceApi {

    @POST("AppApi/Interface/NotiTrack")
    fun postNotiTrack(@Body body: NotiTrackRequest): Observable<NotiTrackResult>

}
