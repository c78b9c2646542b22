/*
 * Retrofit interface declaring two POST endpoints under AppApi/CustFriend. Each sends its request
 * as the body and emits one CustFriendResult through an RxJava Observable. The relative paths
 * resolve against the Retrofit base URL.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.CustFriendEditRequest
import dbx.weltavan.v9.base.model.api_request.CustFriendRequest
import dbx.weltavan.v9.base.model.api_result.CustFriendResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface CustFriendApi {
    /**
     * # Post get
     */
    @POST("AppApi/CustFriend/Get")
    fun postCustFriendGet(@Body body: CustFriendRequest): Observable<CustFriendResult>

    /**
     * # Post edit
     */
    @POST("AppApi/CustFriend/Edit")
    fun postCustFriendEdit(@Body body: CustFriendEditRequest): Observable<CustFriendResult>
}
