/*
 * Declares two Retrofit POST calls under /Chat. One gets chat token information, and the other
 * gets lazy message information for the member.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.MemberGetChatTokenInfoRequest
import dbx.weltavan.v9.base.model.api_request.MemberGetLazyMessageInfoRequest
import dbx.weltavan.v9.base.model.api_result.MemberGetChatTokenInfoResult
import dbx.weltavan.v9.base.model.api_result.MemberGetLazyMessageInfoResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ChatApi {

    /** 取得 Chat token 資訊 */
    @POST("/Chat/MemberGetChatTokenInfo")
    fun postMemberGetChatTokenInfo(@Body body: MemberGetChatTokenInfoRequest): Observable<MemberGetChatTokenInfoResult>

    /**
     * The leading slash resolves this path from the host root, not from the base URL's path.
     */
    @POST("/Chat/MemberGetLazyMessageInfo")
    fun postMemberGetLazyMessageInfo(@Body body: MemberGetLazyMessageInfoRequest): Observable<MemberGetLazyMessageInfoResult>

}
