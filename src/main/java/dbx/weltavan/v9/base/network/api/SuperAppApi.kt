/*
 * Retrofit interface with a single POST that sends an AddSplittingTrafficListRequest body to
 * AppApi/SuperApp/AddSplittingTrafficList and emits the parsed result as an RxJava Observable.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.AddSplittingTrafficListRequest
import dbx.weltavan.v9.base.model.api_result.AddSplittingTrafficListResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface SuperAppApi {

    @POST("AppApi/SuperApp/AddSplittingTrafficList")
    fun postAddSplittingTrafficList(@Body body: AddSplittingTrafficListRequest): Observable<AddSplittingTrafficListResult>

}
