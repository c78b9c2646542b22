/*
 * Sends a logout request through the login repository, which is created only when this call first
 * reads the lazy value.
 */
package com.weltavan.appapi.utils.helper

import com.weltavan.appapi.data.models.base.request.BaseRequest
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.repostory.LoginRepository
import retrofit2.Response

suspend fun logoutRequest(
    request: BaseRequest,
    loginRepository: Lazy<LoginRepository>
): Response<BaseResult> {
    // The raw Retrofit response comes back unchecked, so callers read its status and body
    // themselves.
    return loginRepository.value.logout(request)
}
