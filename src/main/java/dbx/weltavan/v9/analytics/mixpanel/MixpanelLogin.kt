/*
 * Reports login and account events to Mixpanel and sets a third-party login user property. The
 * token-info functions share one mapping: only an app equal to ThirdPartyAppType.GOOGLE.value
 * becomes "google". When nothing maps, the account and user-property functions send or set
 * nothing.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType

fun setMixpanelEventForLoginFailed() {
    MixpanelManager.sendEvent(
        "login_failed"
    )
}

fun setMixpanelEventForPasswordForgotComplete() {
    MixpanelManager.sendEvent(
        "password_forgot_complete"
    )
}

fun setMixpanelEventForAccountBounded(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj? = null) {
    // The default null argument also maps to null, so calling this without token info sends no
    // account_bounded event.
    val thirdPartyProvider = when (thirdPartyAppTokenInfoObj?.app) {
        ThirdPartyAppType.GOOGLE.value -> "google"
        else -> null
    }

    thirdPartyProvider?.let {
        MixpanelManager.sendEventWithProperties(
            "account_bounded",
            "login_method",
            thirdPartyProvider
        )
    }
}

fun setMixpanelEventForAppStarted() {
    MixpanelManager.sendEvent(
        "app_started"
    )
}

fun setMixpanelThirdPartyLoginUserProperty(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?) {
    val thirdPartyProvider = when (thirdPartyAppTokenInfoObj?.app) {
        ThirdPartyAppType.GOOGLE.value -> "google"
        else -> null
    }
    thirdPartyProvider?.let {
        // The single provider is wrapped in a one-element list and passed to setPeopleUnion under
        // third_party_login.
        MixpanelManager.setPeopleUnion(
            "third_party_login",
            listOf(it)
        )
    }
}

/**
 * 登入成功：No token info means a phone number login, a Google token gives google, and any other
 * app sends no event.
 */
fun setMixPanelEventForLogin(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj? = null) {
    val loginMethod = when {
        thirdPartyAppTokenInfoObj == null -> "電話號碼"
        thirdPartyAppTokenInfoObj.app == ThirdPartyAppType.GOOGLE.value -> "google"
        else -> null
    }
    loginMethod?.let {
        MixpanelManager.sendEventWithProperties("login", "login_method", it)
    }
}
