/*
 * Declares the Retrofit contract for login, token refresh, logout, token exchange and the startup
 * default fetch. Every method is a suspend call that returns the raw Response, and
 * LoginRemoteDataSource forwards to it.
 */
package com.weltavan.appapi.data.remote

import com.weltavan.appapi.data.models.base.request.BaseRequest
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.login.request.AppLoginRequest
import com.weltavan.appapi.data.models.login.request.GetTokenByLoginRequest
import com.weltavan.appapi.data.models.login.request.RefreshTokenRequest
import com.weltavan.appapi.data.models.login.result.GetDefaultResult
import com.weltavan.appapi.data.models.login.result.GetTokenByLoginResult
import com.weltavan.appapi.data.models.login.result.LoginResult
import com.weltavan.appapi.data.models.login.result.RefreshTokenResult

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * getDefault is the only GET and sends no body. Its path "Loading/GetDefault" lacks the leading
 * slash the DispatchAuth paths have, so Retrofit resolves it under the base URL's path while the
 * others resolve from the host root. postLogout sends a bare BaseRequest.
 */
interface LoginAPI {
    /**APP 登入*/
    @POST(DISPATCH_AUTH_APP_LOGIN)
    suspend fun getLogin(@Body body: AppLoginRequest): Response<LoginResult>

    /**刷新 Token*/
    @POST(DISPATCH_AUTH_APP_REFRESH_TOKEN)
    suspend fun refreshToken(@Body body: RefreshTokenRequest): Response<RefreshTokenResult>

    /**登出*/
    @POST(DISPATCH_AUTH_APP_LOGOUT)
    suspend fun postLogout(@Body body: BaseRequest): Response<BaseResult>

    /**排程開啟 APP*/
    @GET(LOADING_GET_DEFAULT)
    suspend fun getDefault(): Response<GetDefaultResult>

    /**換 DToken*/
    @POST(DISPATCH_AUTH_APP_GET_TOKEN_BY_LOGIN)
    suspend fun getTokenByLogin(@Body body: GetTokenByLoginRequest): Response<GetTokenByLoginResult>
}
