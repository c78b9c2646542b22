/*
 * Fetches the suggestion message type list through SuggestionMsgTypeListApi on an RxJava chain.
 * When retryNoKeyWhenError retries, the request is resent with its token reset. The callback
 * overload wraps the observer overload and hands the whole result to onSuccess. On failure, it
 * passes the server's msg to onError, falling back to a message that NetworkErrorMsgUtil builds
 * from the exception. Subscriptions are collected into compositeDisposable so that dispose() can
 * dispose them together.
 */
package dbx.weltavan.v9.base.network.helper.mine

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.SuggestionMsgTypeListRequest
import dbx.weltavan.v9.base.model.api_result.SuggestionMsgTypeListResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.SuggestionMsgTypeListApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class SuggestionMsgTypeListApiHelper(private val suggestionMsgTypeListApi: SuggestionMsgTypeListApi,
                                              private val appContext: Context) : SuggestionMsgTypeListApiContract {

    /**
     * This is a var because each onSubscribe stores the container returned by addDisposable.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun postSuggestionMsgTypeListApi(suggestionMsgTypeListRequest: SuggestionMsgTypeListRequest,
                                              result: RetrofitNoKeyResultObserver<SuggestionMsgTypeListResult>) {
        // The cast requires resetRequestToken to return a SuggestionMsgTypeListRequest. The
        // request runs on the io scheduler, and results arrive on the Android main thread.
        suggestionMsgTypeListApi.postSuggestionMsgTypeList(suggestionMsgTypeListRequest)
                .retryNoKeyWhenError {
                    // On retry, resend the request with a reset token
                    suggestionMsgTypeListApi.postSuggestionMsgTypeList(resetRequestToken(suggestionMsgTypeListRequest,
                            DispatchType.APPAPI) as SuggestionMsgTypeListRequest)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun postSuggestionMsgTypeListApi(suggestionMsgTypeListRequest: SuggestionMsgTypeListRequest,
                                              onSuccess: (SuggestionMsgTypeListResult) -> Unit,
                                              onError: (String) -> Unit) {
        // Delegating keeps one copy of the retry and threading chain. This overload only adapts
        // the observer to the callbacks.
        this.postSuggestionMsgTypeListApi(suggestionMsgTypeListRequest = suggestionMsgTypeListRequest,
                result = object : RetrofitNoKeyResultObserver<SuggestionMsgTypeListResult>() {
                    override fun onSuccess(data: SuggestionMsgTypeListResult) {
                        // Unlike the customer-info suggestion helper, this passes the whole result
                        // object on unchanged.
                        onSuccess.invoke(data)
                    }

                    override fun onFailure(e: BaseObserver.RetrofitResultException, data: SuggestionMsgTypeListResult?) {
                        // super.onFailure runs first, before the message is chosen.
                        super.onFailure(e, data)

                        // With no response body, the message is built from the exception by
                        // NetworkErrorMsgUtil. With a body, the server's msg is used when present.
                        if (data == null) onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
                        else onError.invoke(data.result?.msg ?: NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The base onSubscribe runs first; d is then added so that dispose() can
                        // reach it.
                        super.onSubscribe(d)
                        compositeDisposable = addDisposable(compositeDisposable, d)
                    }
                })
    }

    override fun dispose() {
        // Disposes every subscription collected through onSubscribe, so none of their callbacks
        // fire afterwards.
        compositeDisposable.dispose()
    }

}
