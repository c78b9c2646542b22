/*
 * Reports registration and coupon events and writes the register_nation and register_channel
 * profile properties. Events that depend on how the user signed up send nothing for a third-party
 * app that is not recognised.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType

fun setMixpanelEventForRegisterComplete(method: String, date: String) {
    val properties = mutableMapOf<String, Any?>().apply {
        put("register_method", method)
    }
    MixpanelManager.sendEventWithProperties("register_complete",
        "register_method",
        method)
}

/**
 * The whole list is passed as a single property value.
 */
fun setMixpanelEventForRegisterFail(informationType: List<String>) {
    MixpanelManager.sendEventWithProperties("register_fail",
        "information_type", informationType)
}

fun setMixpanelEventForRegisterCouponAdded() {
    MixpanelManager.sendEvent("register_coupon_added")
}

fun setMixpanelEventForRegisterLogin() {
    MixpanelManager.sendEvent("register_login")
}

/**
 * coupon_status carries the Boolean success flag, sent together with the coupon string.
 */
fun setMixpanelEventForRegisterCouponSent(isSucceed: Boolean, coupon: String) {
    val properties = mutableMapOf<String, Any?>().apply {
        put("coupon_status", isSucceed)
        put("selected_coupon", coupon)
    }
    MixpanelManager.sendEventWithMultiProperties("register_coupon_sent",
        properties)
}

/**
 * No token info maps to the phone-number method, and a GOOGLE app maps to "google". Any other app
 * leaves method null, and then no event is sent.
 */
fun setMixpanelEventForAccountRegistered(
    thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj? = null,
) {
    val method = if (thirdPartyAppTokenInfoObj == null) {
        "電話號碼"
    } else if (
        thirdPartyAppTokenInfoObj.app == ThirdPartyAppType.GOOGLE.value) {
        "google"
    } else {
        null
    }
    method?.let {
        MixpanelManager.sendEventWithProperties("account_registered",
            "login_method", method)
    }
}

fun setMixpanelEventForPasswordSetClicked() {
    MixpanelManager.sendEvent("password_set_clicked")
}

/**
 * Trims the code and strips one leading "+". For example, " +886 " is stored as "886", while
 * "++1", "+1-234" or "" writes nothing.
 */
fun setMixpanelRegisterNationUserProperty(countryCode: String?) {
    // Only a non-empty code made of ASCII digits is stored
    countryCode?.trim()?.removePrefix("+")
        ?.takeIf { code -> code.isNotEmpty() && code.all { it in '0'..'9' } }
        ?.let {
            MixpanelManager.setProfile("register_nation", it)
        }
}

/**
 * Only a GOOGLE app writes register_channel; null or any other app writes nothing.
 */
fun setMixpanelRegisterChannelUserProperty(
    thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?,
) {
    when (thirdPartyAppTokenInfoObj?.app) {
        ThirdPartyAppType.GOOGLE.value -> {
            MixpanelManager.setProfile("register_channel", "google")
        }
        else -> {}
    }
}
