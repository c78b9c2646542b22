/*
 * Retrofit endpoint that posts an UpdateUserRequest body to AppApi/UpdateUser and emits the
 * server's BaseResult.
 */
package dbx.weltavan.v9.mine.profile.network.api

import dbx.weltavan.v9.base.model.api_request.UpdateUserRequest
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface UpdateUserApi {
    @POST("AppApi/UpdateUser")
    fun postUpdateUser(@Body body: UpdateUserRequest): Observable<BaseResult>
}
