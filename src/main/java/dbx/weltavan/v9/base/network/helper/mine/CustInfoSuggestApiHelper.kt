/*
 * Posts a customer-info suggestion through CustInfoSuggestApi on an RxJava chain. When
 * retryNoKeyWhenError triggers a retry, the request is sent again with its token reset. The
 * callback overload wraps the observer overload in an anonymous RetrofitNoKeyResultObserver. That
 * observer turns a success into the response text and a failure into a message string. Each
 * subscription's Disposable is collected into the shared compositeDisposable, which dispose()
 * disposes.
 */
package dbx.weltavan.v9.base.network.helper.mine

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CustInfoSuggestRequest
import dbx.weltavan.v9.base.model.api_result.CustInfoSuggestResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.CustInfoSuggestApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class CustInfoSuggestApiHelper(private val custInfoSuggestApi: CustInfoSuggestApi,
                                        private val appContext: Context) : CustInfoSuggestApiContract {

    /**
     * This is a var because addDisposable returns the container to keep, and that container is
     * reassigned on every subscribe.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun postCustInfoSuggestApi(custInfoSuggestRequest: CustInfoSuggestRequest,
                                        result: RetrofitNoKeyResultObserver<CustInfoSuggestResult>) {
        // resetRequestToken's return value is cast back to CustInfoSuggestRequest, so it must
        // return that same request type or the retry throws. The network work runs on the io
        // scheduler, and the result's callbacks run on the Android main thread.
        custInfoSuggestApi.postCustInfoSuggest(custInfoSuggestRequest)
                .retryNoKeyWhenError {
                    // On retry, resend the request with a reset token
                    custInfoSuggestApi.postCustInfoSuggest(resetRequestToken(custInfoSuggestRequest,
                            DispatchType.APPAPI) as CustInfoSuggestRequest)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun postCustInfoSuggestApi(custInfoSuggestRequest: CustInfoSuggestRequest,
                                        onSuccess: (String) -> Unit,
                                        onError: (String) -> Unit) {
        // The callbacks below run on the main thread because of the observeOn in the observer
        // overload.
        this.postCustInfoSuggestApi(custInfoSuggestRequest = custInfoSuggestRequest,
                result = object : RetrofitNoKeyResultObserver<CustInfoSuggestResult>() {
                    override fun onSuccess(data: CustInfoSuggestResult) {
                        // toString() on respText produces the String that onSuccess takes.
                        onSuccess.invoke(data.respText.toString())
                    }

                    override fun onFailure(e: BaseObserver.RetrofitResultException, data: CustInfoSuggestResult?) {
                        // super.onFailure runs before onError, so the base observer's handling
                        // happens first.
                        super.onFailure(e, data)
                        // Without a server state there is no server message to trust, so the local
                        // send-failure string is used. Otherwise the server's msg is passed on, or
                        // the send-failure string when it is null.
                        if (data?.result?.state == null)
                            onError.invoke(appContext.getString(R.string.send_fail))
                        else onError.invoke(data.result?.msg ?: appContext.getString(R.string.send_fail))
                    }

                    override fun onSubscribe(d: Disposable) {
                        // super.onSubscribe is called before d is registered, so the base observer
                        // still receives the subscription.
                        super.onSubscribe(d)
                        compositeDisposable = addDisposable(compositeDisposable, d)
                    }
                })
    }

    override fun dispose() {
        // Disposes the collected subscriptions, which stops their pending requests from delivering
        // to the callbacks.
        compositeDisposable.dispose()
    }

}
