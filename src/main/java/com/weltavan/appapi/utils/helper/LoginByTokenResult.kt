package com.weltavan.appapi.utils.helper

import com.weltavan.appapi.data.models.login.request.GetTokenByLoginRequest
import com.weltavan.appapi.data.models.login.result.GetTokenByLoginResult
import com.weltavan.appapi.data.repostory.LoginRepository
import retrofit2.Response

/**
 * 透過token取得登入資訊
 */
internal suspend fun loginByTokenResult(
    loginByTokenRequest: GetTokenByLoginRequest,
    loginRepository: Lazy<LoginRepository>
): Response<GetTokenByLoginResult> = loginRepository.value.getTokenByLogin(loginByTokenRequest)
