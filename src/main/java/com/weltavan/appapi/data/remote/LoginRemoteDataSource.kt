/*
 * Wraps a Retrofit proxy of LoginAPI and passes each call straight through, returning its Response
 * unchanged so that callers handle the status and the body themselves.
 */
package com.weltavan.appapi.data.remote

import com.weltavan.appapi.data.models.base.request.BaseRequest
import com.weltavan.appapi.data.models.login.request.AppLoginRequest
import com.weltavan.appapi.data.models.login.request.GetTokenByLoginRequest
import com.weltavan.appapi.data.models.login.request.RefreshTokenRequest

import retrofit2.Retrofit

class LoginRemoteDataSource(retrofit: Retrofit)  {

    /**
     * Built once from the given retrofit, whose base URL and converters apply to all five login
     * calls.
     */
    private val loginAPI = retrofit.create(LoginAPI::class.java)

    /**APP 登入*/
    suspend fun getLogin(body: AppLoginRequest) = loginAPI.getLogin(body)

    /**刷新 Token*/
    suspend fun refreshToken(body: RefreshTokenRequest) = loginAPI.refreshToken(body)

    /**登出*/
    suspend fun postLogout(body: BaseRequest) = loginAPI.postLogout(body)

    /**排程開啟 APP*/
    suspend fun getDefault() = loginAPI.getDefault()

    /**換 DToken*/
    suspend fun getTokenByLogin(body: GetTokenByLoginRequest) = loginAPI.getTokenByLogin(body)
}
