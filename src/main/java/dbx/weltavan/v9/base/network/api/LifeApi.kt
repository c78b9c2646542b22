/*
 * Declares one endpoint that posts a bare BaseRequest to AppApi/Life/GetLifeInfo and emits
 * GetLifeInfoResult when subscribed.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_result.GetLifeInfoResult
import dbx.weltavan.v9.base.model.base.BaseRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LifeApi {

    @POST("AppApi/Life/GetLifeInfo")
    fun postLifeInfo(
        @Body baseRequest: BaseRequest
    ): Observable<GetLifeInfoResult>

}
