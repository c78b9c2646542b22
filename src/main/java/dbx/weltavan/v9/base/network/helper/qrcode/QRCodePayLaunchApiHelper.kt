/*
 * Sends a QR code pay launch request through RxJava and reports the outcome through plain
 * callbacks. postQRCodePayLaunch first stamps the request with the account, tokens and signature
 * from commonBean. It then subscribes an observer to the call built in postQRCodePayLaunchApi,
 * which runs on the IO scheduler and delivers on the Android main thread. Each subscription is
 * recorded in compositeDisposable, so dispose can cancel calls that are still pending.
 */
package dbx.weltavan.v9.base.network.helper.qrcode

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.QrCodePayLaunchResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.QRCodePayLaunchApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QRCodePayLaunchApiHelper(private val commonBean: CommonBean, private val api: QRCodePayLaunchApi) :
    QRCodePayLaunchApiContract {
    /**
     * Reassigned on every subscription, because the composite returned by addDisposable is the one
     * that gets stored.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun postQRCodePayLaunch(
        request: QrCodePayLaunchRequest,
        onSuccess: (QrCodePayLaunchResult) -> Unit,
        onError: (String) -> Unit
    ) {
        postQRCodePayLaunchApi(requestBaseQRCodePayObject(request), object : RetrofitNoKeyResultObserver<QrCodePayLaunchResult>() {
            override fun onSuccess(data: QrCodePayLaunchResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: QrCodePayLaunchResult?) {
                super.onFailure(e, data)
                // super.onFailure runs first; the callback receives only a UI message built with
                // the application context, not the exception.
                onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(WeltaVanApplication.context, e))
            }
        })
    }

    private fun postQRCodePayLaunchApi(
        request: QrCodePayLaunchRequest,
        result: RetrofitNoKeyResultObserver<QrCodePayLaunchResult>
    ) {
        api.postQRCodePayLaunch(request)
            .retryNoKeyWhenError {
                // Builds a replacement call with the request's token reset for
                // DispatchType.APPAPI; retryNoKeyWhenError decides when it is used.
                api.postQRCodePayLaunch(request.resetRequestToken(DispatchType.APPAPI) as QrCodePayLaunchRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Mutates and returns the same instance, so the caller's object is overwritten; the server
     * access token is fetched once for each token field.
     */
    override fun requestBaseQRCodePayObject(qrCodePayObj: QrCodePayLaunchRequest): QrCodePayLaunchRequest {
        qrCodePayObj.apply {
            userId = commonBean.account
            keyToken = commonBean.getServerAccessToken().keyToken
            accessToken = commonBean.getServerAccessToken().accessToken
            signature = commonBean.signature.appApi
        }
        return qrCodePayObj
    }


}
