/*
 * Implements CustFriendApiContract by building request objects from the session data in
 * CommonBean, sending them through CustFriendApi and passing the results to the caller's observer.
 * Each call runs its request on the IO scheduler and calls the observer on the Android main
 * thread. When retryNoKeyWhenError invokes its lambda, a new request is built from CommonBean and
 * its token is reset for DispatchType.APPAPI before it is sent again. The retry therefore uses
 * whatever token values CommonBean holds at that moment.
 */
package dbx.weltavan.v9.base.network.helper.notification

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CustFriendEditRequest
import dbx.weltavan.v9.base.model.api_request.CustFriendRequest
import dbx.weltavan.v9.base.model.api_result.CustFriendResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.CustFriendApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustFriendApiHelper(
    private val api: CustFriendApi, private val commonBean: CommonBean
) : CustFriendApiContract {

    override fun postCustFriendGet(result: RetrofitNoKeyResultObserver<CustFriendResult>) {
        // requestBase() is called once here for the first attempt. The retry lambda below builds
        // its own new request instead of reusing this one.
        api.postCustFriendGet(requestBase())
            .retryNoKeyWhenError {
                // resetRequestToken returns a value that must be cast back to CustFriendRequest to
                // match the type that postCustFriendGet accepts.
                api.postCustFriendGet(requestBase().resetRequestToken(DispatchType.APPAPI) as CustFriendRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postCustFriendEdit(
        friendAccount: String,
        friendName: String,
        result: RetrofitNoKeyResultObserver<CustFriendResult>
    ) {
        api.postCustFriendEdit(requestCustFriendEditReq(friendAccount, friendName))
            .retryNoKeyWhenError {
                api.postCustFriendEdit(
                    requestCustFriendEditReq(
                        friendAccount,
                        friendName
                    ).resetRequestToken(DispatchType.APPAPI) as CustFriendEditRequest
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Copies the account, key token, access token and appApi signature from CommonBean, so
     * CommonBean must hold current session values before either API call is made.
     */
    private fun requestBase(): CustFriendRequest {
        val request = CustFriendRequest()

        request.userId = commonBean.account
        request.keyToken = commonBean.serverAccessToken.keyToken
        request.accessToken = commonBean.serverAccessToken.accessToken
        request.signature = commonBean.signature.appApi
        return request
    }

    private fun requestCustFriendEditReq(
        friendAccount: String,
        friendName: String
    ): CustFriendEditRequest {
        val request = CustFriendEditRequest()

        request.userId = commonBean.account
        request.keyToken = commonBean.serverAccessToken.keyToken
        request.friendAcct = friendAccount
        request.nickName = friendName
        request.accessToken = commonBean.serverAccessToken.accessToken
        request.signature = commonBean.signature.appApi

        return request
    }
}
