/*
 * Declares an OTP request with success and failure callbacks, plus hooks to register subscriptions
 * and to dispose all of them at once.
 */
package dbx.weltavan.v9.base.network.helper.devotp

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_result.DevOTPResult

import io.reactivex.disposables.Disposable

interface DevOTPApiContract {
    fun addDisposable(d: Disposable)
    fun dispose()
    fun getDevOTP(
        type: String,
        phone: String,
        onSuccess: (DevOTPResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    )
}
