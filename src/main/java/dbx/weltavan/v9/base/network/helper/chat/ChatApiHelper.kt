/*
 * Wraps the two ChatApi posts in three layers per call. The observer overload builds the Rx chain
 * with a token-reset retry. The callback overload adapts callbacks to an observer and records its
 * Disposable. The request-free overload fills the request from commonBean and device data and
 * writes results into the shared SocketIOModel chat room status.
 */
package dbx.weltavan.v9.base.network.helper.chat

import android.os.Build

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.MemberGetChatTokenInfoRequest
import dbx.weltavan.v9.base.model.api_request.MemberGetLazyMessageInfoRequest
import dbx.weltavan.v9.base.model.api_result.MemberGetChatTokenInfoResult
import dbx.weltavan.v9.base.model.api_result.MemberGetLazyMessageInfoResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.api.ChatApi
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.base.util.PackageUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChatApiHelper(
    private val commonBean: CommonBean,
    private val api: ChatApi
) : ChatApiContract {

    /**
     * Holds Disposables registered by the callback overloads only; an observer a caller passes in
     * directly is not added, so dispose() leaves it running.
     */
    internal var compositeDisposable = CompositeDisposable()
    /**
     * Shared chat room state that the request-free overloads write the token and lazy messages
     * into.
     */
    private val socketIOStatusModel = SocketIOModel

    override fun postMemberGetChatTokenInfo(
        body: MemberGetChatTokenInfoRequest,
        result: RetrofitNoKeyResultObserver<MemberGetChatTokenInfoResult>
    ) {
        // retryNoKeyWhenError gets a lambda that re-posts the request returned by
        // resetRequestToken for DispatchType.CHAT. The cast throws ClassCastException if that is
        // another type. Work then runs on io and the observer is called on the main thread.
        api.postMemberGetChatTokenInfo(body).retryNoKeyWhenError {
            api.postMemberGetChatTokenInfo(resetRequestToken(body, DispatchType.CHAT) as MemberGetChatTokenInfoRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Success stores data?.chatToken, which is null when the response has no data. Failure clears
     * the stored token before onError, so a stale token does not outlive a failed refresh.
     */
    override fun postMemberGetChatTokenInfo(onSuccess: (MemberGetChatTokenInfoResult) -> Unit, onError: () -> Unit) {
        postMemberGetChatTokenInfo(MemberGetChatTokenInfoRequest().also {
            it.appVersion = PackageUtil.getGitTagVersionName()
            it.cAliasId = commonBean.customerInfo.cAliasId
            it.custAcct = commonBean.customerInfo.customerAccount
            it.deviceOsVersion = Build.VERSION.RELEASE
            // The preference value may be null; a stored non-String value would throw at this
            // cast.
            it.token = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.FCM_TOKEN) as String?
        }, onSuccess = {
            socketIOStatusModel.chatRoomStatus.chatRoomToken = it.data?.chatToken
            onSuccess(it)
        }, onError = {
            socketIOStatusModel.chatRoomStatus.chatRoomToken = null
            onError()
        })
    }

    override fun postMemberGetChatTokenInfo(
        baseRequest: MemberGetChatTokenInfoRequest,
        onSuccess: (MemberGetChatTokenInfoResult) -> Unit,
        onError: () -> Unit
    ) {
        postMemberGetChatTokenInfo(baseRequest, object : RetrofitNoKeyResultObserver<MemberGetChatTokenInfoResult>() {
            override fun onSuccess(data: MemberGetChatTokenInfoResult) {
                onSuccess(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // The field is reassigned from addDisposable's return value rather than just
                // calling it, so keep the assignment.
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: MemberGetChatTokenInfoResult?) {
                // Base failure handling runs first, then onError, which gets neither the exception
                // nor the partial data.
                super.onFailure(e, data)
                onError()
            }
        })
    }

    override fun postMemberGetLazyMessageInfo(body: MemberGetLazyMessageInfoRequest, result: RetrofitNoKeyResultObserver<MemberGetLazyMessageInfoResult>) {
        api.postMemberGetLazyMessageInfo(body).retryNoKeyWhenError {
            api.postMemberGetLazyMessageInfo(resetRequestToken(body, DispatchType.CHAT) as MemberGetLazyMessageInfoRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Unlike the token call, failure leaves the stored lazyMessages untouched because onError is
     * passed straight through.
     */
    override fun postMemberGetLazyMessageInfo(
        onSuccess: (MemberGetLazyMessageInfoResult) -> Unit,
        onError: () -> Unit
    ) {
        postMemberGetLazyMessageInfo(MemberGetLazyMessageInfoRequest().also {
            it.cAliasId = commonBean.customerInfo.cAliasId
            it.custAcct = commonBean.customerInfo.customerAccount
        }, onSuccess = {
            socketIOStatusModel.chatRoomStatus.lazyMessages = it.data
            onSuccess(it)
        }, onError = onError)
    }

    override fun postMemberGetLazyMessageInfo(
        baseRequest: MemberGetLazyMessageInfoRequest,
        onSuccess: (MemberGetLazyMessageInfoResult) -> Unit,
        onError: () -> Unit
    ) {
        postMemberGetLazyMessageInfo(baseRequest, object : RetrofitNoKeyResultObserver<MemberGetLazyMessageInfoResult>() {
            override fun onSuccess(data: MemberGetLazyMessageInfoResult) {
                onSuccess(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: MemberGetLazyMessageInfoResult?) {
                super.onFailure(e, data)
                onError()
            }
        })
    }

    override fun dispose() {
        // Cancels the subscriptions the callback overloads registered.
        compositeDisposable.dispose()
    }
}
