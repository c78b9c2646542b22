/*
 * Implements BaseContract.Interactor by forwarding five calls to LoginAPI. Each call runs the HTTP
 * request on RxJava's io scheduler and delivers its result or error to the caller's observer on
 * the Android main thread. The three customer calls pass the same fixed dir, "AppApi/CustInfo",
 * into LoginAPI's path segment. Nothing is returned and no Disposable is kept here, so only the
 * passed observer can cancel or react to a request.
 */
package dbx.weltavan.v9.base.baseapi

import dbx.weltavan.v9.base.BaseContract
import dbx.weltavan.v9.base.http.model.NoKeyResult
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.RePwdByTokenRequest
import dbx.weltavan.v9.base.model.api_request.RegisterOTPRequest
import dbx.weltavan.v9.base.model.api_request.RegisterRequest
import dbx.weltavan.v9.base.model.api_result.RegisterOtpResult
import dbx.weltavan.v9.base.model.api_result.RegisterResult
import dbx.weltavan.v9.base.model.login.AppLoginRequest
import dbx.weltavan.v9.base.model.login.LoginResult
import dbx.weltavan.v9.base.model.login.RefreshTokenRequest
import dbx.weltavan.v9.base.model.login.RefreshTokenResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * LoginAPI comes from the injection graph, so this class never builds Retrofit itself.
 */
class LoginApiInteractor @Inject constructor(private val loginAPI: LoginAPI) : BaseContract.Interactor{

    override fun refreshTokenApi(refreshTokenRequest: RefreshTokenRequest, result: RetrofitNoKeyResultObserver<RefreshTokenResult>) {
        // subscribeOn keeps the blocking network call off the main thread. observeOn, placed
        // before subscribe, moves the observer's callbacks onto the main thread so they may update
        // views.
        loginAPI.refreshToken(refreshTokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun userLoginApi(appLoginRequest: AppLoginRequest, result: RetrofitNoKeyResultObserver<LoginResult>) {
        // Same scheduling as refreshTokenApi: io for the request, main thread for the observer.
        loginAPI.login(appLoginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun userRegister(registerRequest: RegisterRequest, result: RetrofitNoKeyResultObserver<RegisterResult>) {
        // This dir string appears in three methods, so changing the prefix means editing all
        // three.
        loginAPI.register("AppApi/CustInfo",registerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun userRegisterOTPApi(registerOTPRequest: RegisterOTPRequest, result: RetrofitNoKeyResultObserver<RegisterOtpResult>) {
        // Uses the same dir as userRegister.
        loginAPI.registerOTP("AppApi/CustInfo",registerOTPRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun resetPasswordApi(rePwdByTokenRequest: RePwdByTokenRequest, result: RetrofitNoKeyResultObserver<NoKeyResult>) {
        // The reply type is NoKeyResult, so the observer gets no reset-specific fields.
        loginAPI.resetPassword("AppApi/CustInfo",rePwdByTokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

}
