/*
 * Builds two OkHttp interceptors. The header one adds a JSON content type and an Authorization
 * header taken from the session token. If that token is empty or expired, it first refreshes it
 * through refreshUserData. URLs for the customer-token endpoint get only the content type. The
 * logging one logs full requests and responses but hides the token.
 */
package com.business.globalexpress.utils

import com.business.globalexpress.data.local.AppSession
import com.orhanobut.logger.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object RetrofitManager {
	internal fun getHeaderInterceptor(appSession: AppSession) = Interceptor { chain ->
		val original = chain.request()

		val request = original.newBuilder()
			.header("Content-Type", "application/json; charset=utf-8")

		val url = original.url.toString()

		// 獲得一次性customerToken進入點，不需要auth
		if (url.contains("api/cApp/CustomerToken")) {
			return@Interceptor chain.proceed(request.build())
		}

		// 取token，token為空或已過期時先重新取得，確保使用的token是有效的
		if ((appSession.tokenManager.gBGToken.isNullOrEmpty()) || appSession.tokenManager.isTokenExpired()) {
			// Interceptors run synchronously, so the request thread blocks here until the refresh
			// coroutine finishes.
			runBlocking {
				refreshUserData()
			}
		}

		// 塞auth到header
		request
			.header("Authorization", appSession.tokenManager.gBGToken.toString())
			.also {
				Logger.d("Authorization header set")
			}

		return@Interceptor chain.proceed(request.build())
	}

	internal fun getLoggingInterceptor(): Interceptor {
		val logging = HttpLoggingInterceptor()
		// BODY logs headers and bodies of every request and response.
		logging.level = HttpLoggingInterceptor.Level.BODY
		// The Authorization value is masked in the log output.
		logging.redactHeader("Authorization")

		return logging
	}
}
