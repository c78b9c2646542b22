/*
 * Groups the contracts for login and account flows. Interactor issues the network calls for login,
 * registration OTP, registration, password reset by token and token refresh, each reporting
 * through a RetrofitNoKeyResultObserver typed to that call's result. Router exposes only finish().
 */
package dbx.weltavan.v9.base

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

interface BaseContract {

    /**
     * None of these methods returns a value; each call's outcome arrives only through the observer
     * passed in.
     */
    interface Interactor {
        fun userLoginApi(loginRequest: AppLoginRequest, result: RetrofitNoKeyResultObserver<LoginResult>)
        fun userRegisterOTPApi(registerOTPRequest: RegisterOTPRequest, result: RetrofitNoKeyResultObserver<RegisterOtpResult>)
        fun userRegister(registerRequest: RegisterRequest, result: RetrofitNoKeyResultObserver<RegisterResult>)
        fun resetPasswordApi(rePwdByTokenRequest: RePwdByTokenRequest, result: RetrofitNoKeyResultObserver<NoKeyResult>)
        fun refreshTokenApi(request: RefreshTokenRequest, result: RetrofitNoKeyResultObserver<RefreshTokenResult>)
    }

    interface Router {
        fun finish()
    }
}
