/*
 * Declares one Retrofit POST that queries a member through the ThirdPartyApp endpoint group and
 * emits the typed result.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.QueryMemberRequest
import dbx.weltavan.v9.base.model.api_result.QueryMemberResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ThirdPartyAppApi {

    /**
     * Uses a fixed path and takes no route argument, unlike the directory-based interfaces.
     */
    @POST("AppApi/ThirdPartyApp/QueryMember")
    fun postQueryMember(@Body body: QueryMemberRequest): Observable<QueryMemberResult>
}
