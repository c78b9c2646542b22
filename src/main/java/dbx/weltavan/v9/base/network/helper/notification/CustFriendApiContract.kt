/*
 * Callback-style contract for reading and editing the user's friend list, where results reach a
 * RetrofitNoKeyResultObserver instead of being returned.
 */
package dbx.weltavan.v9.base.network.helper.notification

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.CustFriendResult

interface CustFriendApiContract {

    fun postCustFriendGet(result: RetrofitNoKeyResultObserver<CustFriendResult>)

    fun postCustFriendEdit(
        friendAccount: String,
        friendName: String,
        result: RetrofitNoKeyResultObserver<CustFriendResult>
    )
}
