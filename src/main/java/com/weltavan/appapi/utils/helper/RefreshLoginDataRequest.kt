/*
 * Asks the login repository for fresh login data using a refresh-token request.
 */
package com.weltavan.appapi.utils.helper

import com.weltavan.appapi.data.models.login.request.RefreshTokenRequest
import com.weltavan.appapi.data.models.login.result.RefreshTokenResult
import com.weltavan.appapi.data.repostory.LoginRepository
import retrofit2.Response

suspend fun refreshLoginDataRequest(
    request: RefreshTokenRequest,
    loginRepository: Lazy<LoginRepository>
): Response<RefreshTokenResult> {
    // The lazy repository is created on the first call, and the raw response is returned
    // unchecked.
    return loginRepository.value.refreshToken(request)
}
