/*
 * Logs clicks through the registration flow, from signing up and SMS verification to entering,
 * sending or skipping a promo code. Each function hands a fixed id to the file-private helper,
 * which logs it under the registration page class name.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun logGAEventForRegisterMember() {
    logClickEventForType("註冊_註冊會員")
}

fun logGAEventForRegisterVerifyOTP() {
    logClickEventForType("註冊_簡訊認證")
}

fun logGAEventForRegisterVerifyOTPNextStep() {
    logClickEventForType("註冊_簡訊認證_下一步")
}

fun logGAEventForRegisterEnterPromoCode() {
    logClickEventForType("註冊_完成_輸入優惠碼")
}

fun logGAEventForRegisterAddPromoCode() {
    logClickEventForType("註冊_送出優惠碼")
}

fun logGAEventForRegisterSkipPromoGotoHome() {
    logClickEventForType("註冊_略過優惠碼_叫車")
}

private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "註冊頁"
    )
}
