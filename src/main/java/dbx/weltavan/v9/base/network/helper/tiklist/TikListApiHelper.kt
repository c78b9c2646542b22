/*
 * Builds TikListRequest bodies from the account held in CommonBean and sends them through
 * PaymentTikListApi with RxJava. The two post methods fill a request via requestTikList, then wrap
 * the caller's callbacks in an observer that registers its subscription in compositeDisposable.
 * Every path ends in getAllCouponsApi, which runs the call on the io scheduler, retries through
 * retryNoKeyWhenError, and delivers the outcome on the Android main thread. dispose disposes
 * whatever was registered in the shared container.
 */
package dbx.weltavan.v9.base.network.helper.tiklist

import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract.TikListApiRequestPayInfo
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ScenarioType
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.NcpmType
import dbx.weltavan.v9.base.network.api.PaymentTikListApi
import dbx.weltavan.v9.base.util.PackageUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TikListApiHelper(
        private val commonBean: CommonBean,
        private val api: PaymentTikListApi,
): TikListApiContract {

    /**
     * Reassigned with whatever addDisposable returns each time a callback-wrapped subscription
     * starts, which is why it is a var.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun dispose() {
        // The field is not recreated here, so later calls keep using this same container.
        compositeDisposable.dispose()
    }

    override fun postTikList(
        onSuccess: (TikListResult) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val body = requestTikList()
        postTikListApi(body, onSuccess, onError)
    }

    override fun postTikListForManualPay(
        info: TikListApiRequestPayInfo?,
        onSuccess: (TikListResult) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val iveno = info?.iveno
        val jobId = info?.jobId
        // Null info or null fields pass through as null and requestTikList skips them; for
        // example, info of ("A1", null) sets only iveno, with the MANUAL_PAY scenario.
        val body = requestTikList(iveno, jobId, ScenarioType.MANUAL_PAY)
        postTikListApi(body, onSuccess, onError)
    }

    private fun postTikListApi(
        body: TikListRequest,
        onSuccess: (TikListResult) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        getAllCouponApi(body, object: RetrofitNoKeyResultObserver<TikListResult>() {
            // Only the caller's callback runs here; the base onSuccess is not invoked.
            override fun onSuccess(data: TikListResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: TikListResult?) {
                // super.onFailure runs before the caller's onError, so the base observer's own
                // failure handling happens first.
                super.onFailure(e, data)
                onError.invoke(e)
            }
        })
    }


    /**
     * The defaults produce the plain postTikList body: no job ID, no iveno, and the APP_CALL_CAR
     * scenario.
     */
    private fun requestTikList(
        iveno: String? = null,
        jobId: String? = null,
        type: ScenarioType = ScenarioType.APP_CALL_CAR,
    ): TikListRequest {
        val request = TikListRequest()
        request.custacct = commonBean.account
        request.ncpmType = NcpmType.C_L_U_E_SINOPAC.value
        request.scenario = type.value
        request.appVersion = PackageUtil.getGitTagVersionName()
        // isNullOrEmpty keeps both null and "" out, leaving TikListRequest's own value for jobID;
        // iveno below follows the same rule.
        if (!jobId.isNullOrEmpty()) {
            request.jobID = jobId
        }
        if (!iveno.isNullOrEmpty()) {
            request.iveno = iveno
        }
        return request
    }

    override fun getAllCouponApi(
        tikListRequest: TikListRequest,
        result: RetrofitNoKeyResultObserver<TikListResult>,
    ) {
        // The caller's observer is used as is, so its subscription joins compositeDisposable only
        // if that observer adds it itself.
        this.getAllCouponsApi(tikListRequest, result)
    }

    override fun getAllCouponApi(
        tikListRequest: TikListRequest,
        onSuccess: (TikListResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit,
    ) {
        // This is the same wrapper as postTikListApi, except onError receives the narrower
        // RetrofitResultException type.
        val result = object: RetrofitNoKeyResultObserver<TikListResult>() {
            override fun onSuccess(data: TikListResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: TikListResult?) {
                super.onFailure(e, data)
                onError.invoke(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@TikListApiHelper.compositeDisposable = this@TikListApiHelper.compositeDisposable.addDisposable(d)
            }
        }
        this.getAllCouponsApi(tikListRequest, result)
    }


    private fun getAllCouponsApi(
        tikListRequest: TikListRequest,
        result: RetrofitNoKeyResultObserver<TikListResult>,
    ) {
        // The request runs on Schedulers.io and results arrive via AndroidSchedulers.mainThread,
        // so the success and failure callbacks execute on the main thread.
        api.postTikList(tikListRequest)
            // On retry, resend the request with a refreshed payment token
            .retryNoKeyWhenError {
                return@retryNoKeyWhenError api.postTikList(resetRequestToken(tikListRequest, DispatchType.PAYMENT))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)

    }

}
