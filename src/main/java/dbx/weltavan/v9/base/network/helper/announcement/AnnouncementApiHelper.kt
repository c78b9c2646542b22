/*
 * Wraps the announcement and notification endpoints in RxJava calls with a token-reset retry. Each
 * observer-style method builds the call and adds a retry that rebuilds the same request after
 * resetRequestToken(DispatchType.APPAPI). It then runs the call on the IO scheduler and hands
 * results to the caller's observer on the Android main thread. Each callback-style overload wraps
 * the caller's lambdas in an anonymous observer and passes it to the matching observer-style
 * method. postGetNotificationInfoApi first fills a request with the app version and the best known
 * location, then takes the callback path.
 */
package dbx.weltavan.v9.base.network.helper.announcement

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.AnnouncementDeleteRequest
import dbx.weltavan.v9.base.model.api_request.EventReportRequest
import dbx.weltavan.v9.base.model.api_request.GetAnnouncementRequest
import dbx.weltavan.v9.base.model.api_request.GetNotificationInfoRequest
import dbx.weltavan.v9.base.model.api_result.GetAnnouncementResult
import dbx.weltavan.v9.base.model.api_result.GetNotificationInfoResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.AnnouncementApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.car.manager.MainMapManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Announcements go through announcementApi, while notification info and delete go through
 * notificationApi. The two instances may point at different endpoints.
 */
class AnnouncementApiHelper(
    private val appContext: Context,
    private val announcementApi: AnnouncementApi,
    private val notificationApi: AnnouncementApi
    ) : AnnouncementApiContract {
    /**
     * Holds the subscriptions made through the callback-style overloads so that dispose() can
     * cancel them. Observer-style callers manage their own subscriptions.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Observer-style fetch: the caller's observer gets onSubscribe and the results, so cancelling
     * this call is up to the caller, not dispose().
     */
    override fun postGetAnnouncement(body: GetAnnouncementRequest, result: RetrofitNoKeyResultObserver<GetAnnouncementResult>) {
        announcementApi.postGetAnnouncement(body)
            .retryNoKeyWhenError {
                // The lambda passed to retryNoKeyWhenError builds a second call from the same body
                // after resetRequestToken(DispatchType.APPAPI). The cast narrows the returned
                // object back to GetAnnouncementRequest, and Kotlin throws ClassCastException if
                // it is not one.
                announcementApi.postGetAnnouncement(body
                    .resetRequestToken(DispatchType.APPAPI) as GetAnnouncementRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Callback overload: hands the request to the observer-style overload, so it gets the same
     * retry and threading.
     */
    override fun postGetAnnouncement(getAnnouncementRequest: GetAnnouncementRequest, onSuccess: (GetAnnouncementResult) -> Unit, onError: (String) -> Unit){
        postGetAnnouncement(getAnnouncementRequest, object : RetrofitNoKeyResultObserver<GetAnnouncementResult>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Keeps whatever addDisposable returns, so dispose() reaches every call started
                // since construction.
                compositeDisposable= compositeDisposable.addDisposable(d)
            }

             override fun onFailure(e: RetrofitResultException, data: GetAnnouncementResult?) {
                // super runs first so the base observer's own failure handling is done before the
                // caller hears of the error.
                super.onFailure(e, data)
                // The caller gets only a UI-ready message built from the exception. Any partial
                // data in the failed result is dropped.
                onError.invoke(getMessage(e))
            }

            // The parsed result reaches the caller unchanged. Only onSubscribe, onFailure and
            // onSuccess are overridden, so any other observer behaviour comes from the base class.
            override fun onSuccess(data: GetAnnouncementResult) {
                onSuccess.invoke(data)
            }
        })
    }

    /**
     * Same pipeline as the announcement fetch, but the server's reply is only a BaseResult with no
     * payload.
     */
    override fun postEventReport(body: EventReportRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        announcementApi.postEventReport(body)
            .retryNoKeyWhenError {
                announcementApi.postEventReport(body
                    .resetRequestToken(DispatchType.APPAPI) as EventReportRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postGetNotificationInfo(
        body: GetNotificationInfoRequest,
        result: RetrofitNoKeyResultObserver<GetNotificationInfoResult>
    ) {
        // Uses notificationApi rather than announcementApi, both for the first call and for the
        // rebuilt retry call.
        notificationApi.postGetNotificationInfo(body).retryNoKeyWhenError {
                notificationApi.postGetNotificationInfo(body
                    .resetRequestToken(DispatchType.APPAPI) as GetNotificationInfoRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Delete follows the same retry and threading pattern as the other observer-style calls, again
     * through notificationApi.
     */
    override fun postDelete(body: AnnouncementDeleteRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        notificationApi.postDelete(body)
                .retryNoKeyWhenError {
                    notificationApi.postDelete(body
                            .resetRequestToken(DispatchType.APPAPI) as AnnouncementDeleteRequest)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * onSuccess takes no arguments, so the BaseResult of a successful delete never reaches the
     * caller.
     */
    override fun postDelete(body: AnnouncementDeleteRequest, onSuccess: () -> Unit, onError: (String) -> Unit){
        postDelete(body, object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Every callback overload adds its subscription in the same way, so one dispose()
                // covers announcements, deletes, notification info and event reports alike.
                compositeDisposable= compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)
                onError.invoke(getMessage(e))
            }

            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke()
            }

        })
    }

    /**
     * Builds the request itself, so callers supply only the two callbacks.
     */
    override fun postGetNotificationInfoApi(
        onSuccess: (GetNotificationInfoResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // With no known location, lat and lng stay null, and the request is still sent without
        // coordinates.
        val bestLocation = MainMapManager.getBestLocation(appContext)
        // A new request object is made on each call, so no location or version carries over
        // between calls.
        val request = GetNotificationInfoRequest()
        // The version reported to the server comes from PackageUtil.getGitTagVersionName().
        request.appVersion = PackageUtil.getGitTagVersionName()
        request.lat =  bestLocation?.latitude
        request.lng = bestLocation?.longitude

        // Passes through the callback overload rather than the observer one, so this call is
        // tracked in compositeDisposable and cancelled by dispose().
        postGetNotificationInfo(
                request,
                onSuccess, onError
        )
    }

    /**
     * Callback form of the notification-info fetch, also used by postGetNotificationInfoApi.
     */
    override fun postGetNotificationInfo(body: GetNotificationInfoRequest, onSuccess: (GetNotificationInfoResult) -> Unit, onError: (String) -> Unit) {
        postGetNotificationInfo(body, object : RetrofitNoKeyResultObserver<GetNotificationInfoResult>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable= compositeDisposable.addDisposable(d)
            }

            // As with the other callback overloads, only the message from getMessage reaches
            // onError, not the partial result.
            override fun onFailure(e: RetrofitResultException, data: GetNotificationInfoResult?) {
                super.onFailure(e, data)
                onError.invoke(getMessage(e))
            }

            override fun onSuccess(data: GetNotificationInfoResult) {
                onSuccess.invoke(data)
            }

        })
    }

    /**
     * Callback form of the event report. As with delete, success is signalled with no data.
     */
    override fun postEventReport(
        eventReportRequest: EventReportRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        postEventReport(eventReportRequest, object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable= compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)
                onError.invoke(getMessage(e))
            }

            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke()
            }
        })
    }

    /**
     * Cancels every in-flight call made through the callback-style overloads. Calls made with a
     * caller-supplied observer are not tracked here.
     */
    override fun dispose() {
        // In RxJava, a disposed CompositeDisposable disposes anything added to it later. Whether
        // calls started after this are cancelled therefore depends on what addDisposable returns.
        compositeDisposable.dispose()
    }

    /**
     * Converts a failure into a user-facing message, resolved through appContext.
     */
    private fun getMessage(retrofitResultException: BaseObserver.RetrofitResultException): String {
        // Every callback overload routes its errors through this one place, so all onError strings
        // share the same wording rules.
        return NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, retrofitResultException)
    }
}
