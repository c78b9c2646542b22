/*
 * Sends a deeplink action request on an IO thread and delivers its outcome on the Android main
 * thread. getActionApi builds an observer that forwards to plain callbacks and tracks its
 * subscription in a shared CompositeDisposable, then hands it to getAction, which checks the
 * credentials and calls DeepLinkApi. Because the composite is cleared before each new call, only
 * the latest request stays subscribed.
 */
package dbx.weltavan.v9.base.network.helper.deeplink

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.GetActionRequest
import dbx.weltavan.v9.base.model.api_result.GetActionResult
import dbx.weltavan.v9.base.network.api.DeepLinkApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DeeplinkApiHelper @Inject constructor(
    private val deeplinkApi: DeepLinkApi
) : DeeplinkApiContract {
    /**
     * Holds the subscription of the current request; it is reassigned in onSubscribe with whatever
     * the addDisposable extension returns.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun getActionApi(
        getActionRequest: GetActionRequest,
        onSuccess: (data: GetActionResult) -> Unit,
        onError: () -> Unit
    ) {
        // Clearing disposes any request still running from an earlier call, so that request's
        // callbacks no longer fire.
        compositeDisposable.clear()
        this.getAction(getActionRequest, object : RetrofitNoKeyResultObserver<GetActionResult>() {
            override fun onSuccess(data: GetActionResult) {
                onSuccess.invoke(data)
            }

            // Server-reported failures and transport errors both reach the single onError
            // callback, which runs before the base observer's own handling.
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetActionResult?) {
                onError.invoke()
                super.onFailure(e, data)
            }

            override fun onError(e: Throwable) {
                onError.invoke()
                super.onError(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }
        })
    }

    override fun getAction(
        request: GetActionRequest,
        result: RetrofitNoKeyResultObserver<GetActionResult>
    ) {
        // userId 不為 null 時才進行請求
        val userId = request.userId ?: return
        // accessToken 不為 null 時才進行請求
        val accessToken = request.accessToken ?: return
        // signature 不為 null 時才進行請求
        val signature = request.signature ?: return
        val executeAction = request.executeAction
        // 國碼
        val internationalCode = request.internationalCode

        // If userId, accessToken or signature was null the method has already returned, so no
        // request is sent and neither callback runs.
        this.deeplinkApi.getAction(
            businessUnit = request.businessUnit,
            mixpanelEvent = request.mixpanelEvent,
            executeAction = executeAction,
            utmSource = request.utmSource,
            utmMedium = request.utmMedium,
            utmCampaign = request.utmCampaign,
            internationalCode = internationalCode,
            userId = userId,
            accessToken = accessToken,
            signature = signature
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

}
