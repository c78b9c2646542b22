/*
 * Declares one Retrofit POST that returns an Observable of the suggestion message type list; the
 * request runs on subscription.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.SuggestionMsgTypeListRequest
import dbx.weltavan.v9.base.model.api_result.SuggestionMsgTypeListResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface SuggestionMsgTypeListApi {

    /**
     * The path is relative, so Retrofit resolves it against the base URL of whichever instance
     * creates this interface.
     */
    @POST("AppApi/Suggestion/MsgTypeList")
    fun postSuggestionMsgTypeList(@Body body: SuggestionMsgTypeListRequest): Observable<SuggestionMsgTypeListResult>

}
