/*
 * Delegates login, token refresh, logout, default lookup and token-by-login calls to
 * LoginRemoteDataSource and returns its Retrofit Response unchanged. The repository stores no
 * token or session itself, so whatever the responses carry must be read and kept by the caller.
 */
package com.weltavan.appapi.data.repostory

import com.weltavan.appapi.data.models.base.request.BaseRequest
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.login.request.AppLoginRequest
import com.weltavan.appapi.data.models.login.request.GetTokenByLoginRequest
import com.weltavan.appapi.data.models.login.request.RefreshTokenRequest
import com.weltavan.appapi.data.models.login.result.GetDefaultResult
import com.weltavan.appapi.data.models.login.result.GetTokenByLoginResult
import com.weltavan.appapi.data.models.login.result.LoginResult
import com.weltavan.appapi.data.models.login.result.RefreshTokenResult
import com.weltavan.appapi.data.remote.LoginRemoteDataSource
import retrofit2.Response

class LoginRepository(private val loginRemoteDataSource: LoginRemoteDataSource) {

    /**
     * Renames the data source's getLogin: callers use login while the remote layer keeps its own
     * name.
     */
    suspend fun login(body:AppLoginRequest): Response<LoginResult>
    = loginRemoteDataSource.getLogin(body)

    suspend fun refreshToken(body:RefreshTokenRequest):Response<RefreshTokenResult>
    = loginRemoteDataSource.refreshToken(body)

    suspend fun logout(body: BaseRequest): Response<BaseResult>
    = loginRemoteDataSource.postLogout(body)

    /**
     * Takes no body, unlike the other calls here.
     */
    suspend fun getDefault(): Response<GetDefaultResult>
    = loginRemoteDataSource.getDefault()

    suspend fun getTokenByLogin(body:GetTokenByLoginRequest):Response<GetTokenByLoginResult>
    = loginRemoteDataSource.getTokenByLogin(body)
}
