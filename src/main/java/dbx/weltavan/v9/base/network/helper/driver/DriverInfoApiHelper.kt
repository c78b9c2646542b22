/*
 * Wraps the driver-info endpoints of DriverInfoApi in RxJava calls that run on an IO thread and
 * deliver results on the Android main thread. If a call fails, retryNoKeyWhenError can send the
 * request again, built from the same body with a fresh request token. Most endpoints come in two
 * forms. One takes a caller's RetrofitNoKeyResultObserver. The others are callback overloads that
 * build an anonymous observer, turn failures into a UI message, and add each subscription to one
 * shared CompositeDisposable. Owners should call dispose when they are done, which cancels the
 * subscriptions gathered through the callback overloads.
 */
package dbx.weltavan.v9.base.network.helper.driver

import android.content.Context

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDriverBlocked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFavoriteDriverSet
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.DriverInfoRequest
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.FavoriteDriverEditRequest
import dbx.weltavan.v9.base.model.api_request.GetCertificationRequest
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.EditRefuseDriverResult
import dbx.weltavan.v9.base.model.api_result.GetCertificationResult
import dbx.weltavan.v9.base.model.api_result.RefuseDriverListResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.DriverInfoApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * appContext is used only to resolve error messages in getMessage, and driverInfoApi supplies
 * every Observable this class subscribes to.
 */
class DriverInfoApiHelper(
    private val appContext: Context,
    private val driverInfoApi: DriverInfoApi
) : DriverInfoApiContract {

    /**
     * This is a var because every onSubscribe stores back the value returned by addDisposable.
     * Subscriptions made through the observer-taking overloads are added here only if the caller's
     * observer does it itself.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * The caller's observer gets its callbacks on the main thread, because observeOn comes after
     * subscribeOn; this overload keeps no handle on the subscription.
     */
    override fun postDriverInfo(
        body: DriverInfoRequest,
        result: RetrofitNoKeyResultObserver<DriverInfoResult>
    ) {
        // On retry the request is sent again with a refreshed token
        driverInfoApi.postDriverInfo(body).retryNoKeyWhenError {
            // This endpoint resets its token with DispatchType.DRIVER_INFO, while every other
            // endpoint in this class uses DispatchType.APPAPI.
            driverInfoApi.postDriverInfo(body.resetRequestToken(DispatchType.DRIVER_INFO))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postDriverInfoApi(
        carNo: String,
        onSuccess: (data: DriverInfoResult) -> Unit,
        onError: (errMsg: String) -> Unit
    ) {
        // This overload reports errors as a ready-made UI string, while the postDriverInfo
        // overload below passes on the raw exception.
        postDriverInfo(DriverInfoRequest(carNo = carNo),
            object : RetrofitNoKeyResultObserver<DriverInfoResult>() {

            override fun onSuccess(data: DriverInfoResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: DriverInfoResult?
            ) {
                // The base observer's failure handling runs before the caller's callback, so
                // whatever it does has already happened when onError fires.
                super.onFailure(e, data)
                onError.invoke(getMessage(e))
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registering the Disposable here is what lets dispose() cancel this request if it
                // is still running.
                compositeDisposable = compositeDisposable.addDisposable(d)
            }
        })
    }

    override fun postDriverInfo(
        carNo: String,
        onSuccess: (data: DriverInfoResult) -> Unit,
        onError: (errThrow: Throwable) -> Unit
    ) {
        // The error callback receives the RetrofitResultException itself as a Throwable, so the
        // caller can inspect it instead of getting a formatted message.
        postDriverInfo(DriverInfoRequest(carNo = carNo), object : RetrofitNoKeyResultObserver<DriverInfoResult>() {
            override fun onSuccess(data: DriverInfoResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: DriverInfoResult?
            ) {
                super.onFailure(e, data)
                onError.invoke(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }
        })
    }

    /**
     * The retry resends the same body with a token reset through DispatchType.APPAPI.
     */
    override fun postFavoriteDriverEdit(
        body: FavoriteDriverEditRequest,
        result: RetrofitNoKeyResultObserver<BaseResult>
    ) {
        driverInfoApi.postFavoriteDriverEdit(body).retryNoKeyWhenError {
            driverInfoApi.postFavoriteDriverEdit(body.resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postFavoriteDriverEdit(
        favoriteDriverEditRequest: FavoriteDriverEditRequest,
        onSuccess: () -> Unit,
        onError: (errMsg: String) -> Unit
    ) {
        // The server's BaseResult is dropped: onSuccess takes no arguments, so callers only learn
        // that the edit succeeded.
        postFavoriteDriverEdit(favoriteDriverEditRequest,
            object : RetrofitNoKeyResultObserver<BaseResult>() {

                override fun onSuccess(data: BaseResult) {
                    onSuccess.invoke()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable = compositeDisposable.addDisposable(d)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: BaseResult?
                ) {
                    super.onFailure(e, data)
                    onError.invoke(getMessage(e))
                }
            })
    }

    override fun postFavoriteDriverEdit(
        IVENO: String,
        act: Int,
        jobId: String?,
        onSuccess: () -> Unit,
        onError: (errMsg: String) -> Unit
    ) {

        // When jobId is null, the two-argument constructor is used, so the request carries
        // whatever jobId that constructor sets, not an explicit null.
        val request = if(jobId == null) {
            FavoriteDriverEditRequest(IVENO, act)
        } else {
            FavoriteDriverEditRequest(IVENO, act, jobId)
        }

        postFavoriteDriverEdit(request, object : RetrofitNoKeyResultObserver<BaseResult>() {

            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke()
                // The favorite-set analytics event fires only for act == 1, after the caller's
                // onSuccess has run. Any other act value, such as 0, completes without an event.
                if(act == 1) {
                    setMixpanelEventForFavoriteDriverSet(IVENO)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: BaseResult?
            ) {
                super.onFailure(e, data)
                onError.invoke(getMessage(e))
            }
        })
    }

    /**
     * The caller's observer receives an EditRefuseDriverResult. The callback overload below
     * discards it.
     */
    override fun postEditRefuseDriver(
        body: EditRefuseDriverRequest,
        result: RetrofitNoKeyResultObserver<EditRefuseDriverResult>
    ) {
        driverInfoApi.postEditRefuseDriver(body).retryNoKeyWhenError {
            driverInfoApi.postEditRefuseDriver(body.resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postEditRefuseDriver(
        editRefuseDriverRequest: EditRefuseDriverRequest,
        onSuccess: () -> Unit,
        onError: (errMsg: String) -> Unit
    ) {
        postEditRefuseDriver(editRefuseDriverRequest, object :
            RetrofitNoKeyResultObserver<EditRefuseDriverResult>() {

            override fun onSuccess(data: EditRefuseDriverResult) {
                // act is read from the request that was sent, not from the server's result, so the
                // event reflects what was asked for.
                val act = editRefuseDriverRequest.act

                // act is nullable, so null is checked first. For example, act = null or act = 0
                // logs nothing, while act = 1 logs the blocked-driver event before onSuccess runs,
                // the opposite order from the favorite edit above.
                if (act != null && act == 1) {
                    setMixpanelEventForDriverBlocked(editRefuseDriverRequest.IVENO)
                }

                onSuccess.invoke()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: EditRefuseDriverResult?
            ) {
                super.onFailure(e, data)
                onError.invoke(getMessage(e))
            }
        })
    }

    /**
     * This endpoint takes a plain BaseRequest, because the list request needs no fields beyond the
     * base token data.
     */
    override fun postRefuseDriverList(
        body: BaseRequest,
        result: RetrofitNoKeyResultObserver<RefuseDriverListResult>
    ) {
        driverInfoApi.postRefuseDriverList(body).retryNoKeyWhenError {
            driverInfoApi.postRefuseDriverList(body.resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postRefuseDriverList(
        baseRequest: BaseRequest,
        onSuccess: (data: RefuseDriverListResult) -> Unit,
        onError: (errMsg: String) -> Unit
    ) {
        // The whole RefuseDriverListResult is handed to onSuccess unchanged; any filtering or
        // mapping is left to the caller.
        postRefuseDriverList(baseRequest, object : RetrofitNoKeyResultObserver<RefuseDriverListResult>() {

            override fun onSuccess(data: RefuseDriverListResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: RefuseDriverListResult?
            ) {
                super.onFailure(e, data)
                onError.invoke(getMessage(e))
            }
        })
    }

    override fun postGetCertification(
        request: GetCertificationRequest,
        onSuccess: (data: GetCertificationResult) -> Unit,
        onError: (errMsg: String) -> Unit
    ) {
        // This call resolves to the private observer overload at the end of the class, which is
        // not an override, so only this callback form is exposed through the contract.
        postGetCertification(request, object :
            RetrofitNoKeyResultObserver<GetCertificationResult>() {

            override fun onSuccess(data: GetCertificationResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: GetCertificationResult?
            ) {
                super.onFailure(e, data)
                onError.invoke(getMessage(e))
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }
        })
    }

    /**
     * This disposes the CompositeDisposable currently held in the field, so every
     * callback-overload request still in flight is cancelled and its callbacks are not delivered.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * appContext is passed in so NetworkErrorMsgUtil can build the UI message for each failed
     * callback-overload request.
     */
    private fun getMessage(e: BaseObserver.RetrofitResultException) =
        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)

    /**
     * This follows the same IO-thread, main-thread and token-reset retry chain as the public
     * observer overloads, using DispatchType.APPAPI.
     */
    private fun postGetCertification(
        body: GetCertificationRequest,
        result: RetrofitNoKeyResultObserver<GetCertificationResult>
    ) {
        driverInfoApi.postGetCertification(body).retryNoKeyWhenError {
            driverInfoApi.postGetCertification(body.resetRequestToken(DispatchType.APPAPI))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }
}
