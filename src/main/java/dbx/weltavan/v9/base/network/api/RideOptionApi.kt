/*
 * Fetches call rules from a caller-chosen prefix followed by CallRules. For example, the route
 * "AppApi" posts to AppApi/CallRules.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RideOptionApi {
    @POST("{dir}/CallRules")
    fun getCallRules(
        @Path("dir") route: String,
        @Body callRulesRequest: CallRulesRequest
    ): Observable<CallRulesResult>
}
