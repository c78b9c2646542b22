/*
 * Turns the settings endpoints of SettingsApi into callback calls. Each public method wraps the
 * caller's lambdas in a RetrofitNoKeyResultObserver and passes it to a private method of the same
 * name that builds the Rx chain. That chain sends the request, with retryNoKeyWhenError given a
 * second call that uses a reset request token. It then does the network work on the io scheduler
 * and delivers results on the Android main thread. Every subscription goes into the shared
 * compositeDisposable, so one dispose() call ends delivery for all of them.
 */
package dbx.weltavan.v9.base.network.helper.settings

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.GetUserSettingRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.SetUserSettingRequest
import dbx.weltavan.v9.base.model.api_result.GetUserSettingResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.SettingsApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The only state held besides api is compositeDisposable, which all three observers share.
 */
class SettingsApiHelper(
        private val api: SettingsApi)
    : SettingsApiContract {
    //setting
    override fun postSettingsPaymentMethodApi(request: PaymentMethodRequest,
                                              onSuccess: (PaymentMethodResult) -> Unit,
                                              onError: (String) -> Unit) {
        postSettingsPaymentMethodApi(request, object : RetrofitNoKeyResultObserver<PaymentMethodResult>() {
            override fun onSuccess(data: PaymentMethodResult) {
                onSuccess.invoke(data)
            }

            // super.onSubscribe runs first so the base observer handles the Disposable before it
            // is recorded here.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // The field takes addDisposable's return value, so dispose() acts on whichever
                // composite is current when it is called.
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: PaymentMethodResult?) {
                super.onFailure(e, data)
                // The caller gets the server's message when the failure carried a parsed body, and
                // an empty string when data, its result or msg is null.
                val msg = data?.result?.msg ?: ""
                onError.invoke(msg)
            }
        })
    }

    /**
     * Overloaded by the second parameter type: this variant takes a ready observer instead of
     * lambdas.
     */
    private fun postSettingsPaymentMethodApi(
            request: PaymentMethodRequest,
            result: RetrofitNoKeyResultObserver<PaymentMethodResult>) {
        // On error, the call is retried with a refreshed request token
        api.postSettingsPaymentMethodApi(request).retryNoKeyWhenError{
            // The fallback builds the request again with resetRequestToken for
            // DispatchType.SETTINGS rather than resending it unchanged.
            api.postSettingsPaymentMethodApi(request.resetRequestToken(DispatchType.SETTINGS))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun postSettingsGetUserSettingApi(request: GetUserSettingRequest,
                                               onSuccess: (GetUserSettingResult) -> Unit,
                                               onError: (String) -> Unit) {
        postSettingsGetUserSettingApi(request, object : RetrofitNoKeyResultObserver<GetUserSettingResult>() {
            override fun onSuccess(data: GetUserSettingResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetUserSettingResult?) {
                super.onFailure(e, data)
                val msg = data?.result?.msg ?: ""
                // Only the message string is passed on; the exception e stays with the base
                // observer.
                onError.invoke(msg)
            }
        })
    }

    private fun postSettingsGetUserSettingApi(
            request: GetUserSettingRequest,
            result: RetrofitNoKeyResultObserver<GetUserSettingResult>) {
        // The signature is set once, before the first call; the fallback call gets its token from
        // resetRequestToken.
        request.setSignature(DispatchType.SETTINGS)
        api.postSettingsGetUserSettingApi(request).retryNoKeyWhenError{
            api.postSettingsGetUserSettingApi(request.resetRequestToken(DispatchType.SETTINGS))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun postSettingsSetUserSettingApi(request: SetUserSettingRequest,
                                               onSuccess: (BaseResult) -> Unit,
                                               onError: (String) -> Unit) {
        // Same wrapping as the other two endpoints, with BaseResult as the success type.
        postSettingsSetUserSettingApi(request, object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)
                val msg = data?.result?.msg ?: ""
                onError.invoke(msg)
            }
        })
    }


    private fun postSettingsSetUserSettingApi(
            request: SetUserSettingRequest,
            result: RetrofitNoKeyResultObserver<BaseResult>) {
        // This must run before api.postSettingsSetUserSettingApi builds the call so the first
        // attempt is signed.
        request.setSignature(DispatchType.SETTINGS)
        api.postSettingsSetUserSettingApi(request).retryNoKeyWhenError{
            api.postSettingsSetUserSettingApi(request.resetRequestToken(DispatchType.SETTINGS))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * This is created with the helper, so it exists before any call can reach onSubscribe.
     */
    var compositeDisposable = CompositeDisposable()
    override fun dispose() {
        // Disposing the composite disposes each subscription recorded in it, and their observers
        // get no further events.
        compositeDisposable.dispose()
    }
}
