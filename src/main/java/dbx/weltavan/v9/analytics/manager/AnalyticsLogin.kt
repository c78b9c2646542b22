/*
 * Sends the login event with login_method and is_recommend_version to all providers, but only when
 * a login method has been resolved.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType

fun setAnalyticsEventForLogin(
    thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj? = null,
    isRecommendVersion: Boolean
) {
    // No token info means a phone number login; unknown third-party apps are not reported
    val loginMethod = when {
        thirdPartyAppTokenInfoObj == null -> "電話號碼"
        thirdPartyAppTokenInfoObj.app == ThirdPartyAppType.GOOGLE.value -> "google"
        else -> null
    }

    // When loginMethod is null, for example with a token from a non-Google app, this map stays
    // empty and nothing is sent; a Google token sends login_method google.
    val propertiesMap = mutableMapOf<String, Any>()

    if (loginMethod != null) {
        propertiesMap.apply {
            put("login_method", loginMethod)
            put("is_recommend_version", isRecommendVersion)
        }

        AnalyticsManager.sendEventWithMultiProperties(
            eventName = "login",
            propertiesMap = propertiesMap
        )
    }
}
