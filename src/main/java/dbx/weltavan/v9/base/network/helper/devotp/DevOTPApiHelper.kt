/*
 * Requests a development OTP for a phone number, running the call on an IO thread and reporting on
 * the main thread. The public getDevOTP wraps two callbacks in an observer and passes it to a
 * private overload that subscribes to DevOTPApi. Subscriptions are kept in one
 * CompositeDisposable, which dispose tears down and addDisposable replaces once it is disposed.
 */
package dbx.weltavan.v9.base.network.helper.devotp

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.DevOTPResult
import dbx.weltavan.v9.base.network.api.DevOTPApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DevOTPApiHelper constructor(
    private val api: DevOTPApi
) : DevOTPApiContract {
    private var compositeDisposable = CompositeDisposable()

    /**
     * 將 [Disposable] 加入管理
     */
    override fun addDisposable(d: Disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made to keep new subscriptions alive after dispose.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable.add(d)
    }


    /**
     * 刪除所有 [Disposable]
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * 取得 OTP 1 / 2 / 3 / 4 模式
     *
     * [type] = 1. 註冊 2. 忘記密碼 3. 登入 4. 修改手機號碼
     */
    private fun getDevOTP(
        type: String,
        phone: String,
        result: RetrofitNoKeyResultObserver<DevOTPResult>
    ) {
        api.getDevOtp(type, phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 取得 OTP 1 / 2 / 3 / 4 模式
     *
     * [type] = 1. 註冊 2. 忘記密碼 3. 登入 4. 修改手機號碼
     */
    override fun getDevOTP(
        type: String,
        phone: String,
        onSuccess: (DevOTPResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        // This call resolves to the private three-argument overload rather than to the method
        // itself.
        getDevOTP(
            type, phone,
            object : RetrofitNoKeyResultObserver<DevOTPResult>() {
                override fun onSuccess(data: DevOTPResult) {
                    onSuccess.invoke(data)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: DevOTPResult?
                ) {
                    // The base observer handles the failure before the caller's onError gets the
                    // exception; onError(Throwable) is not overridden here, so transport errors
                    // stay with the base class.
                    super.onFailure(e, data)
                    onError.invoke(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                    compositeDisposable.addDisposable(d)
                }
            }
        )
    }
}
