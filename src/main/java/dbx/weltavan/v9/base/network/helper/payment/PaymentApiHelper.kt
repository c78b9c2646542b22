/*
 * Adapts the Rx repayment endpoint to plain callbacks. The public postRePay wraps the caller's
 * callbacks in a result observer. The private overload sends the request, retries it once more
 * with a re-tokened copy through retryNoKeyWhenError, and delivers the outcome on the main thread.
 * Failures are turned into UI text using the held Context.
 */
package dbx.weltavan.v9.base.network.helper.payment

import android.content.Context
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.base.model.api_result.RePayResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.PaymentApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentApiHelper(private val context: Context, private val api: PaymentApi) : PaymentApiContract {

    override fun postRePay(request: RePayRequest, onSuccess: (RePayResult) -> Unit, onError: (String) -> Unit) {
        postRePay(request, object : RetrofitNoKeyResultObserver<RePayResult>() {
            override fun onSuccess(data: RePayResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: RePayResult?) {
                // The base observer's failure handling runs first; only then does the caller
                // receive the message.
                super.onFailure(e, data)
                onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e))
            }
        })
    }

    private fun postRePay(
        request: RePayRequest,
        result: RetrofitNoKeyResultObserver<RePayResult>
    ) {
        // Subscription happens on RxJava's single shared scheduler, and results are observed on
        // the Android main thread, so callbacks may touch UI.
        api.queryRePay(request)
            .retryNoKeyWhenError {
                // The retry resends the same request object after passing it through
                // resetRequestToken with DispatchType.PAYMENT.
                return@retryNoKeyWhenError api.queryRePay(
                    resetRequestToken(
                        request,
                        DispatchType.PAYMENT
                    )
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }
}
