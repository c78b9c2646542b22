/*
 * Fetches the customer lite inquiry through CustInfoApi on an IO thread and delivers it on the
 * Android main thread. The public method builds a default request and an observer. A private
 * overload sends the request with a token-refreshing retry. Failures are turned into a user-facing
 * message using the stored Context, so callers get a String rather than the exception.
 * Subscriptions go into a shared CompositeDisposable that dispose() cancels.
 */
package dbx.weltavan.v9.base.network.network.helper

import android.content.Context

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CustInfoInquiryLiteRequest
import dbx.weltavan.v9.base.model.api_result.CustInfoInquiryLiteResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.CustInfoApi
import dbx.weltavan.v9.base.network.helper.mine.CustInfoApiContract
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CustInfoApiHelper(private val api: CustInfoApi, private val context: Context) : CustInfoApiContract {

    private var compositeDisposable = CompositeDisposable()

    override fun dispose() {
        compositeDisposable.dispose()
    }

    override fun postCustInfoInquiryLite(onSuccess: (CustInfoInquiryLiteResult) -> Unit, onError: (String) -> Unit) {
        // The request is built with its no-argument constructor, so callers cannot supply inquiry
        // parameters.
        val body = CustInfoInquiryLiteRequest()
        postCustInfoInquiryLite(body, object : RetrofitNoKeyResultObserver<CustInfoInquiryLiteResult>() {

            override fun onSuccess(data: CustInfoInquiryLiteResult) {
                onSuccess(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CustInfoInquiryLiteResult?) {
                super.onFailure(e, data)
                // The context is needed here to resolve the UI message text for the exception.
                onError(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e))
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

        })
    }

    /**
     * The observer is subscribed after the retry operator, so it only sees errors that the retry
     * does not absorb.
     */
    private fun postCustInfoInquiryLite(body: CustInfoInquiryLiteRequest, result: RetrofitNoKeyResultObserver<CustInfoInquiryLiteResult>) {
        api.postCustInfoInquiryLite(body)
                // On retry the request is sent again with a refreshed token
                .retryNoKeyWhenError {
                    // The cast assumes resetRequestToken returns the same request type. Any other
                    // type would throw ClassCastException inside the retry.
                    api.postCustInfoInquiryLite(resetRequestToken(body, DispatchType.APPAPI) as CustInfoInquiryLiteRequest)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }
}
