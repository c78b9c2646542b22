/*
 * Reports phone-code verification results and resends, labelling each with a verification type
 * derived from PhoneVerifyType.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.login.verification.PhoneVerifyType

/**
 * verified_result is one of two fixed labels chosen by isSuccess. verified_type comes from
 * getVerifyType.
 */
fun setMixpanelEventForCodeVerified(isSuccess: Boolean, phoneVerifyType: PhoneVerifyType?) {
    val properties = mutableMapOf<String, Any?>().apply {
        put("verified_result", if (isSuccess) "成功" else "失敗")
        put("verified_type", getVerifyType(phoneVerifyType))
    }
    MixpanelManager.sendEventWithMultiProperties("code_verified", properties)
}

fun setMixpanelEventForCodeVerifiedResent(phoneVerifyType: PhoneVerifyType?) {
    MixpanelManager.sendEventWithProperties(
        "code_verified_resent", "verified_type",
        getVerifyType(phoneVerifyType)
    )
}

/**
 * Checks for CHANGE_PHONE by identity first, then compares requestOTPCode with those of REGISTER
 * and FORGOT_PWD. Any other type, including null, falls through to the last label.
 */
fun getVerifyType(phoneVerifyType: PhoneVerifyType?): String {
    return if (phoneVerifyType == PhoneVerifyType.CHANGE_PHONE) {
        "變更號碼"
    } else if (phoneVerifyType?.requestOTPCode == PhoneVerifyType.REGISTER.requestOTPCode) {
        "註冊"
    } else if (phoneVerifyType?.requestOTPCode == PhoneVerifyType.FORGOT_PWD.requestOTPCode) {
        "忘記密碼"
    } else {
        "登入"
    }
}

/**
 * Runs the same checks in the same order as getVerifyType, but has no final branch of its own. So
 * null, or any type other than CHANGE_PHONE or REGISTER, gets the forgot-password label here.
 */
fun setMixpanelEventForPhoneVerifiedClicked(phoneVerifyType: PhoneVerifyType?) {
    val verifyType = if (phoneVerifyType == PhoneVerifyType.CHANGE_PHONE) {
        "變更號碼"
    } else if (phoneVerifyType?.requestOTPCode == PhoneVerifyType.REGISTER.requestOTPCode) {
        "註冊"
    } else {
        "忘記密碼"
    }

    MixpanelManager.sendEventWithProperties("phone_verified_clicked",
        "verified_type", verifyType)
}
