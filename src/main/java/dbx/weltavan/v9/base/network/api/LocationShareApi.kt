/*
 * Declares one endpoint that posts a SetSharingStatusRequest to
 * AppApi/LocationShare/SetSharingStatus; the reply decodes only into the shared BaseResult type.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.SetSharingStatusRequest
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LocationShareApi {

    @POST("AppApi/LocationShare/SetSharingStatus")
    fun postSetSharingStatusApi(
        @Body setSharingStatusRequest: SetSharingStatusRequest
    ): Observable<BaseResult>


}
