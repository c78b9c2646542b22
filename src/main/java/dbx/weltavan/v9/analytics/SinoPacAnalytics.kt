/*
 * Each public function reports one fixed button click by passing a constant id to
 * logClickEventForType. That helper forwards the id to FirebaseAnalyticsManager.logClickEvent with
 * className "payment" and leaves title at its default, so every event here records its id as its
 * title as well.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun logGAEventForAutoBind() {
    logClickEventForType(
        id = "sino_自動綁卡"
    )
}

fun logGAEventForCancelAutoBind() {
    logClickEventForType(
        id = "sino_取消自動綁卡"
    )
}

fun logGAEventForGoToApply() {
    logClickEventForType(
        id = "sino_未申辦_前往申辦"
    )
}

fun logGAEventForCancelApply() {
    logClickEventForType(
        id = "sino_未申辦_取消"
    )
}

fun logGAEventForCloseApply() {
    logClickEventForType(
        id = "sino_未申辦_關閉"
    )
}

fun logGAEventForBindAfterVerification() {
    logClickEventForType(
        id = "sino_認證成功_確認綁定"
    )
}

fun logGAEventForCancelBindAfterVerification() {
    logClickEventForType(
        id = "sino_認證成功_取消綁定"
    )
}

fun logGAEventForCloseBindAfterVerification() {
    logClickEventForType(
        id = "sino_認證成功_關閉綁定"
    )
}

fun logGAEventForIdentityVerificationNextStep() {
    logClickEventForType(
        id = "sino_身分認證_下一步"
    )
}

fun logGAEventForIdentityVerification() {
    logClickEventForType(
        id = "sino_身分認證"
    )
}

fun logGAEventForIdentityVerificationOtpCloseThisPage() {
    logClickEventForType(
        id = "sino_身分認證_OTP_關閉"
    )
}

fun logGAEventForIdentityVerificationOtpSend() {
    logClickEventForType(
        id = "sino_身分認證_OTP_傳送"
    )
}

fun logGAEventForIdentityVerificationOtpVerify() {
    logClickEventForType(
        id = "sino_身分認證_OTP_驗證"
    )
}

fun logGAEventForIdentityVerificationOtpResend() {
    logClickEventForType(
        id = "sino_身分認證_OTP_重傳"
    )
}

/**
 * This is the only path to Firebase in this file. Because title is omitted, logClickEvent sends
 * ITEM_ID as "id-" plus the id, puts the bare id in ITEM_NAME and clicked_item_name, and sets
 * CONTENT_TYPE to "payment" instead of the default "cont".
 */
private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "payment"
    )
}
