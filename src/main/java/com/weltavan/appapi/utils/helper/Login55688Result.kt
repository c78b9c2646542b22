package com.weltavan.appapi.utils.helper

import com.weltavan.appapi.data.models.login.request.AppLoginRequest
import com.weltavan.appapi.data.models.login.result.LoginResult
import com.weltavan.appapi.data.repostory.LoginRepository
import retrofit2.Response

/**
 * 55688會員登入
 */
internal suspend fun login55688Result(
    appLoginRequest: AppLoginRequest,
    loginRepository: Lazy<LoginRepository>
): Response<LoginResult> = loginRepository.value.login(appLoginRequest)
