/*
 * Logs each step of the phone-number change flow in account management. The steps are password
 * confirmation, sending, verifying and resending the SMS code, reporting it unreceived, setting a
 * new password, and confirming, cancelling or closing. Every function passes a fixed "acctmgmt_"
 * id to the file-private helper, which logs it under the class name "my_setting".
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun logGAEventForChangePhone() {
    logClickEventForType("acctmgmt_phonechange")
}

fun logGAEventForChangePhoneCancel() {
    logClickEventForType("acctmgmt_cancel")
}

fun logGAEventForChangePhoneClose() {
    logClickEventForType("acctmgmt_close")
}

fun logGAEventForChangePhonePasswordConfirm() {
    logClickEventForType("acctmgmt_pwconfirm")
}

fun logGAEventForChangePhoneSendOTP() {
    logClickEventForType("acctmgmt_sendsms")
}

fun logGAEventForChangePhoneVerifyOTP() {
    logClickEventForType("acctmgmt_smsverify")
}

fun logGAEventForChangePhoneResendOTP() {
    logClickEventForType("acctmgmt_sendsmsagain")
}

fun logGAEventForChangePhoneSMSUnreceived() {
    logClickEventForType("acctmgmt_unreceived")
}

fun logGAEventForChangePhoneSetNewPassword() {
    logClickEventForType("acctmgmt_setnewpw")
}

fun logGAEventForChangePhoneConfirm() {
    logClickEventForType("acctmgmt_changeconfirm")
}

fun logGAEventForChangePhoneConfirmCancel() {
    logClickEventForType("acctmgmt_cancelchange")
}

private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "my_setting"
    )
}
