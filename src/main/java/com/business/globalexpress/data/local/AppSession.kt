/*
 * Bundles the four session holders; by default each AppSession gets fresh instances of all four.
 */
package com.business.globalexpress.data.local

class AppSession(
    val tokenManager: TokenManager = TokenManager(),
    val apiErrorState: ApiErrorState = ApiErrorState(),
    val userSession: UserSession = UserSession(),
    val appConfig : AppConfig = AppConfig()
)
