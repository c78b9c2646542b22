/*
 * Registers a Tik refer code. It builds a TikReferRegRequest from the promo code and CommonBean
 * session data, posts it through TikReferApi, and reports back through the caller's lambdas. The
 * public override wraps those lambdas in a RetrofitNoKeyResultObserver. The private overload
 * builds the request, attaches a retry path that rebuilds the call with a reset request token, and
 * subscribes on IO while delivering on the main thread. Subscriptions go into compositeDisposable,
 * which dispose tears down.
 */
package dbx.weltavan.v9.base.network.helper.tik

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.TikReferRegRequest
import dbx.weltavan.v9.base.model.api_result.TikReferRegResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.TikReferApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TikReferApiHelper(
    private val tikReferApi: TikReferApi,
    private val commonBean: CommonBean
) : TikReferApiContract {

    /**
     * Declared as a var because onSubscribe stores back whatever addDisposable returns.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun dispose() = compositeDisposable.dispose()

    /**
     * Tik 推薦碼寫入
     *
     * @param promoCode      Refer Code: 填入欄位
     *
     **/
    override fun postTikReferReg(
        promoCode: String,
        onSuccess: (data: TikReferRegResult) -> Unit,
        onError : (e: BaseObserver.RetrofitResultException) -> Unit
    ) {
        this.postTikReferReg(
            promoCode = promoCode,
            result = object : RetrofitNoKeyResultObserver<TikReferRegResult>() {
                override fun onSuccess(data: TikReferRegResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: TikReferRegResult?
                ) {
                    // Failures go to the caller as the raw exception, and no UI message is built
                    // here.
                    onError.invoke(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable = compositeDisposable.addDisposable(d)
                }

            })
    }

    /**
     * Tik 推薦碼寫入
     *
     * @param promoCode      Refer Code: 填入欄位
     *
     **/
    private fun postTikReferReg(promoCode: String, result: RetrofitNoKeyResultObserver<TikReferRegResult>) {
        this.requestTikReferReg(promoCode).let {
            // If retryNoKeyWhenError retries, the replacement call is built from the request via
            // resetRequestToken(DispatchType.APPAPI).
            this.tikReferApi.postTikReferReg(it).retryNoKeyWhenError {
                this.tikReferApi.postTikReferReg(it.resetRequestToken(DispatchType.APPAPI))
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
        }
    }

    /**
     * 組成推薦碼寫入的 AppApi 請求
     **/
    private fun requestTikReferReg(promoCode: String) = TikReferRegRequest().apply {
        this.userId = commonBean.account
        this.referStr = promoCode
        this.accessToken = commonBean.serverAccessToken.accessToken
        this.signature = commonBean.signature.appApi
    }

}
