/*
 * OTP tracking helpers plus four mappers that turn numeric type and source codes into the Chinese
 * labels sent as event properties.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.login.verification.PhoneVerifyType

/**
 * 切換驗證方式
 */
fun setMixpanelEventForOTPSwitchClicked(switchOtpType: Int, switchOtpSource: Int) {
    MixpanelManager.sendEventWithMultiProperties(
        "otp_switch_clicked",
        mapOf(
            "switch_otp_type" to getOtpSwitchTypeValue(switchOtpType),
            "switch_otp_source" to getOtpSwitchSourceValue(switchOtpSource),
        )
    )
}

/**
 * 點擊驗證方式
 */
fun setMixpanelEventForOTPMethodClicked(
    methodOtpType: Int,
    methodOtpSource: Int,
) {
    MixpanelManager.sendEventWithMultiProperties(
        "otp_method_clicked",
        mapOf(
            "method_otp_type" to getOtpMethodTypeValue(methodOtpType),
            "method_otp_source" to getOtpMethodSourceValue(methodOtpSource),
        )
    )
}

/**
 * Sends only the source label; no type property is attached.
 */
fun setMixpanelEventForOTPMethodSelectionViewed(
    methodOtpSource: Int,
) {
    MixpanelManager.sendEventWithProperties(
        "otp_method_selection_viewed",
        "method_otp_source",
        getOtpMethodSourceValue(methodOtpSource),
    )
}


/**
 * Only code 2 gives 信箱; every other value, including unknown ones, gives 簡訊.
 */
fun getOtpSwitchTypeValue(switchOtpType: Int): String {
    return when (switchOtpType) {
        2 -> "信箱"
        else -> "簡訊"
    }
}

/**
 * The branches compare against the requestOTPCode values of PhoneVerifyType and are checked in
 * order, so a code that matches neither falls to 註冊.
 */
fun getOtpSwitchSourceValue(switchOtpSource: Int): String {
    return when (switchOtpSource) {
        PhoneVerifyType.FORGOT_PWD.requestOTPCode -> {
            // 忘記密碼重設按鈕
            "忘記密碼"
        }

        PhoneVerifyType.NEW_LOGIN.requestOTPCode -> {
            // 新裝置登入按鈕
            "新裝置登入"
        }

        else -> {
            // 註冊按鈕
            "註冊"
        }
    }
}

/**
 * The same code 2 means google here but 信箱 in getOtpSwitchTypeValue, so these two mappers must not
 * be swapped.
 */
fun getOtpMethodTypeValue(methodOtpType: Int): String {
    return when (methodOtpType) {
        2 -> "google"
        else -> "簡訊"
    }
}

/**
 * Only NEW_LOGIN is recognised; any other code, including one that getOtpSwitchSourceValue labels
 * 註冊, is reported as 忘記密碼.
 */
fun getOtpMethodSourceValue(methodOtpSource: Int): String {
    return when (methodOtpSource) {
        PhoneVerifyType.NEW_LOGIN.requestOTPCode -> {
            // 新裝置登入按鈕
            "新裝置登入"
        }
        else -> {
            // 忘記密碼重設按鈕
            "忘記密碼"
        }
    }
}
