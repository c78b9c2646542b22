/*
 * Declares one Retrofit endpoint that posts an IsCustGetInRequest to AppApi/IsCustGetIn and emits
 * the decoded IsCustGetInResult after subscription.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface IsCustGetInApi {

    @POST("AppApi/IsCustGetIn")
    fun postIsCustGetInApi(
        @Body request: IsCustGetInRequest
    ): Observable<IsCustGetInResult>

}
