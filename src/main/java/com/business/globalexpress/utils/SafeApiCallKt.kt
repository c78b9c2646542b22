/*
 * Runs a Retrofit call and wraps the result in a Resource. The body must be a BaseResponse. Its
 * server time is stored in the session, and its token-valid flag decides whether the call runs
 * once more after refreshUserData. refreshUserData logs in by token, fetches a customer token, and
 * stores the token, user data and polling interval in the shared AppSession. The header
 * interceptor calls it too. Any exception, including a body that is not a BaseResponse, becomes
 * Resource.setException.
 */
package com.business.globalexpress.utils

import com.business.globalexpress.data.local.AppSession
import com.business.globalexpress.data.model.api.request.CustomerTokenRequest
import com.business.globalexpress.data.model.api.request.getFromUserData
import com.business.globalexpress.data.model.api.response.BaseResponse
import com.business.globalexpress.data.repository.TokenRepository
import com.orhanobut.logger.Logger
import com.weltavan.appapi.data.models.base.enum_.State
import com.weltavan.appapi.utils.global_express.GlobalExpressUtils
import com.weltavan.appapi.utils.helper.LoginHelper
import kotlinx.coroutines.flow.update
import org.koin.java.KoinJavaComponent
import retrofit2.Response

/**
 * 呼叫api，若token無效則重新取得使用者資料後再呼叫一次。
 */
suspend fun <T : Any> safeApiCall(
	lastCalledMethod: (suspend () -> Unit)? = null,
	apiCall: suspend () -> Response<T>
): Resource<T> {
	return try {
		// Retry state is cleared only when a method to call again is supplied.
		if (lastCalledMethod != null) {
			clearRetryData()
		}

		val response = apiCall.invoke()
		// The cast is unchecked, so a null body gets through here and then makes checkTokenIsValid
		// throw.
		val body = response.body() as T

		if (checkTokenIsValid(body)) {
			Resource.setResponse(body, lastCalledMethod)
		} else {
			refreshUserData()

			// Only one retry is made, and the retry body is not checked for token validity again.
			val retryResponse: Response<T> = apiCall.invoke()
			val retryBody = retryResponse.body() as T
			Resource.setResponse(retryBody, lastCalledMethod)
		}

	} catch (e: Exception) {
		Resource.setException(e, lastCalledMethod)
	}
}

/**
 *  檢查回應的token是否有效，並記錄伺服器時間
 */
private fun <T> checkTokenIsValid(response: T): Boolean {
	if (response !is BaseResponse) throw Exception("response not implement BaseResponse")

	val session by KoinJavaComponent.inject<AppSession>(AppSession::class.java)
	session.tokenManager.serveTime = response.serverTime

	Logger.d("GlobalServeTime: ${session.tokenManager.serveTime}")

	// A missing flag counts as valid, so no refresh happens.
	return response.isTokenValid ?: true
}

suspend fun refreshUserData() {
	val session by KoinJavaComponent.inject<AppSession>(AppSession::class.java)
	val tokenRepository by KoinJavaComponent.inject<TokenRepository>(TokenRepository::class.java)
	val loginResult = LoginHelper.loginByToken()
	val e = loginResult.exception
	val state = loginResult.state

	// On a login error the stored token is left as it was.
	if (e != null) {
		Logger.e(e, "refreshUserData error")
		return
	}

	// On success the token and polling interval are taken from the new response body, so a null
	// body stores nulls.
	if (state == State.SUCCESS) {
		val globalUserData = GlobalExpressUtils.getGlobalExpressUserData()
		session.tokenManager.userDataFrom55688 = globalUserData
		val request = CustomerTokenRequest().getFromUserData(globalUserData)
		val tokenResponse = tokenRepository.getCustomerToken(request, globalUserData.expiredUTCT)

		session.tokenManager.gBGToken = tokenResponse.body()?.response?.gBGToken
		// 塞重試間隔
		session.appConfig.pollingIntervalObj = tokenResponse.body()?.response?.pollingInterval

		session.tokenManager.isGBGTokenReady.update { true }
	}

	// Only these two signature failures raise the refresh-failure flag; other states change
	// nothing.
	if (state == State.FAIL_SIGNATURE_EXPIRED || state == State.FAIL_SIGNATURE_ERROR) {
		session.tokenManager.is55688TokenRefreshFail.update { true }
	}
}

private fun clearRetryData() {
	val session by KoinJavaComponent.inject<AppSession>(AppSession::class.java)
	// Resets the session's API error state before the call runs.
	session.apiErrorState.clearForRetry()
}
