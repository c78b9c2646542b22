/*
 * Declares six Retrofit POST endpoints for login, token refresh, token-by-login, registration,
 * registration OTP and password reset, each returning an RxJava Observable that runs its HTTP call
 * when subscribed. The first three have fixed DispatchAuth paths. The other three take a dir
 * argument that fills the {dir} segment, so the caller chooses the prefix at call time.
 */
package dbx.weltavan.v9.base.baseapi

import dbx.weltavan.v9.base.http.model.NoKeyResult
import dbx.weltavan.v9.base.model.api_request.RePwdByTokenRequest
import dbx.weltavan.v9.base.model.api_request.RegisterOTPRequest
import dbx.weltavan.v9.base.model.api_request.RegisterRequest
import dbx.weltavan.v9.base.model.api_result.RegisterOtpResult
import dbx.weltavan.v9.base.model.api_result.RegisterResult
import dbx.weltavan.v9.base.model.login.AppLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginResult
import dbx.weltavan.v9.base.model.login.LoginResult
import dbx.weltavan.v9.base.model.login.RefreshTokenRequest
import dbx.weltavan.v9.base.model.login.RefreshTokenResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginAPI {

    //登入
    @POST("/DispatchAuth/AppLogin")
    fun login(@Body appLoginRequest: AppLoginRequest): Observable<LoginResult>

    //更新token
    @POST("/DispatchAuth/RefreshToken")
    fun refreshToken(@Body refreshTokenRequest: RefreshTokenRequest): Observable<RefreshTokenResult>

    /**
     * Like login and refreshToken, the path is fixed, so it takes no dir argument.
     */
    @POST("/DispatchAuth/GetTokenByLogin")
    fun getTokenByLogin(@Body getTokenByLoginRequest: GetTokenByLoginRequest): Observable<GetTokenByLoginResult>

    //註冊
    @POST("{dir}/Register")
    fun register(@Path("dir") dir : String, @Body registerRequest: RegisterRequest): Observable<RegisterResult>

    //註冊驗證碼
    @POST("{dir}/RegisterOTP")
    fun registerOTP(@Path("dir") dir : String, @Body registerOTPRequest: RegisterOTPRequest): Observable<RegisterOtpResult>

    //重設密碼
    @POST("{dir}/RePwdByToken")
    fun resetPassword(@Path("dir") dir : String, @Body rePwdByTokenRequest: RePwdByTokenRequest): Observable<NoKeyResult>

}
