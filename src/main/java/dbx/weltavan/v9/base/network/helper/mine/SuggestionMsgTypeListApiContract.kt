/*
 * Declares a post for the suggestion message type list in two forms. One takes a raw result
 * observer. The other takes an onSuccess that receives the whole SuggestionMsgTypeListResult and
 * an onError that receives a message string. A dispose method is also declared.
 */
package dbx.weltavan.v9.base.network.helper.mine

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.SuggestionMsgTypeListRequest
import dbx.weltavan.v9.base.model.api_result.SuggestionMsgTypeListResult

interface SuggestionMsgTypeListApiContract {
    fun postSuggestionMsgTypeListApi(suggestionMsgTypeListRequest: SuggestionMsgTypeListRequest, result: RetrofitNoKeyResultObserver<SuggestionMsgTypeListResult>)
    fun postSuggestionMsgTypeListApi(suggestionMsgTypeListRequest: SuggestionMsgTypeListRequest,
                                     onSuccess: (SuggestionMsgTypeListResult) -> Unit,
                                     onError: (String) -> Unit)
    fun dispose()
}
