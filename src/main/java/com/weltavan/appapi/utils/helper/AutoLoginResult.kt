package com.weltavan.appapi.utils.helper

import com.weltavan.appapi.data.models.login.request.RefreshTokenRequest
import com.weltavan.appapi.data.models.login.result.RefreshTokenResult
import com.weltavan.appapi.data.repostory.LoginRepository
import retrofit2.Response

/**
 * 自動登入 Result
 */
internal suspend fun autoLoginResult(
    refreshTokenRequest: RefreshTokenRequest,
    loginRepository: Lazy<LoginRepository>
): Response<RefreshTokenResult> = loginRepository.value.refreshToken(refreshTokenRequest)
