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

/**
 * Only a Google account sends account_bounded. Any other provider, or the default null, sends
 * nothing.
 */
fun setMixpanelEventForAccountBounded(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj? = null) {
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

/**
 * Only Google is recorded. Other providers, or null, leave the third_party_login profile property
 * untouched.
 */
fun setMixpanelThirdPartyLoginUserProperty(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?) {
    val thirdPartyProvider = when (thirdPartyAppTokenInfoObj?.app) {
        ThirdPartyAppType.GOOGLE.value -> "google"
        else -> null
    }
    thirdPartyProvider?.let {
        MixpanelManager.setPeopleUnion(
            "third_party_login",
            listOf(it)
        )
    }
}
