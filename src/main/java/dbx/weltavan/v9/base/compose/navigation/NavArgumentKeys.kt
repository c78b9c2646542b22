/*
 * Gathers the navigation argument names as compile-time string constants, so the screen that puts
 * an argument and the screen that reads it always spell the key the same way.
 */
package dbx.weltavan.v9.base.compose.navigation

object NavArgumentKeys {
    const val PHONE_NUMBER_STRING = "phoneNumber"
    const val REPAY_DATA = "rePayData"

    const val PAYMENT_RESULT_DATA = "paymentResultData"

    const val PASSWORD_STRING = "password" // User's password
    const val VERIFY_CODE_STRING = "verifyCode"
    const val OTP_STRING = "otp"

    const val SEND_PROOF_EMAIL_STRING = "sendProofEmail"

    const val OTP_EMAIL_STRING = "otpEmail"
    const val REMAIN_OTP_COUNT_INT = "remainOtpCount"
    const val OTP_CHANNEL_INT = "otpChannel"

    const val PHONE_VERIFY_TYPE_INT = "phoneVerifyType"
}
