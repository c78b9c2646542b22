/*
 * Defines the chat network calls, token info and lazy message info, each in three overloads. These
 * are a request plus RetrofitNoKeyResultObserver, a request plus success and error callbacks, and
 * callbacks alone, where the implementation builds the request. dispose() releases the
 * subscriptions the implementation tracks.
 */
package dbx.weltavan.v9.base.network.helper.chat

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.MemberGetChatTokenInfoRequest
import dbx.weltavan.v9.base.model.api_request.MemberGetLazyMessageInfoRequest
import dbx.weltavan.v9.base.model.api_result.MemberGetChatTokenInfoResult
import dbx.weltavan.v9.base.model.api_result.MemberGetLazyMessageInfoResult

interface ChatApiContract {

    fun postMemberGetChatTokenInfo(
        body: MemberGetChatTokenInfoRequest,
        result: RetrofitNoKeyResultObserver<MemberGetChatTokenInfoResult>
    )

    /**
     * onError takes no arguments, so callers of the callback forms learn that a call failed but
     * not why.
     */
    fun postMemberGetChatTokenInfo(
        onSuccess: (MemberGetChatTokenInfoResult) -> Unit, onError: () -> Unit
    )

    fun postMemberGetChatTokenInfo(
        baseRequest: MemberGetChatTokenInfoRequest,
        onSuccess: (MemberGetChatTokenInfoResult) -> Unit, onError: () -> Unit
    )

    fun postMemberGetLazyMessageInfo(
        body: MemberGetLazyMessageInfoRequest,
        result: RetrofitNoKeyResultObserver<MemberGetLazyMessageInfoResult>
    )

    fun postMemberGetLazyMessageInfo(
        onSuccess: (MemberGetLazyMessageInfoResult) -> Unit, onError: () -> Unit
    )

    fun postMemberGetLazyMessageInfo(
        baseRequest: MemberGetLazyMessageInfoRequest,
        onSuccess: (MemberGetLazyMessageInfoResult) -> Unit, onError: () -> Unit
    )

    fun dispose()


}
