/*
 * Wraps the Retrofit coupon ticket call in RxJava and turns its outcome into plain success and
 * error callbacks for callers. The public postGetTicket builds an observer that forwards data,
 * turns failures into a UI message with the application context, and records each subscription in
 * one shared CompositeDisposable. The private overload builds the chain: it retries through a
 * token reset, runs on the IO scheduler and delivers on the main thread. dispose() cancels every
 * recorded subscription at once.
 */
package dbx.weltavan.v9.mine.coupon.network

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.GetTicketRequest
import dbx.weltavan.v9.base.model.api_result.GetTicketResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.mine.coupon.network.api.CouponApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 優惠券 API 助手類別
 * 負責處理與優惠券相關的 API 呼叫
 */
class CouponApiHelper(private val appContext: Context, private val api: CouponApi) :
    CouponApiContracts {

    /**
     * Shared by all requests from this helper and never replaced here, so one dispose() call
     * reaches every subscription added to it.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * 發送優惠券請求
     * @param request 優惠券請求物件
     * @param onSuccess 成功時的回調，接收優惠券結果
     * @param onError 失敗時的回調，接收錯誤訊息
     */
    override fun postGetTicket(
        request: GetTicketRequest,
        onSuccess: (GetTicketResult) -> Unit,
        onError: (String) -> Unit
    ) {
        postGetTicket(request, object : RetrofitNoKeyResultObserver<GetTicketResult>() {
            override fun onSuccess(data: GetTicketResult) {
                onSuccess(data)
            }

            // Runs the base failure handling first, then hands onError a readable message instead
            // of the raw exception.
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetTicketResult?) {
                super.onFailure(e, data)
                val errorMessage =
                    NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                onError(errorMessage)
            }

            // Registering at subscribe time lets dispose() cancel a request before any result
            // arrives.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable.addDisposable(d)
            }
        })
    }

    /**
     * 內部方法：發送優惠券請求到 API
     * @param request 優惠券請求物件
     * @param result 結果觀察者
     */
    private fun postGetTicket(
        request: GetTicketRequest,
        result: RetrofitNoKeyResultObserver<GetTicketResult>
    ) {
        // On error, retryNoKeyWhenError gets a factory that sends the same request again after
        // resetRequestToken with DispatchType.PAYMENT.
        api.postGetTicket(request)
            .retryNoKeyWhenError {
                api.postGetTicket(
                    request.resetRequestToken(DispatchType.PAYMENT) as GetTicketRequest
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 清理所有訂閱
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
}
