/*
 * Holds OTP verification screen state in read-only fields; defaults describe a six-digit phone
 * verification with no errors and resend disabled.
 */
package dbx.weltavan.v9.login.verification

data class OTPVerificationUiState(
    val otpLength: Int = 6,
    val isOTPError: Boolean = false,
    val otpErrorMsg: String? = null,
    val canResendOTP: Boolean = false,
    val apiErrorMsg: String = "",
    val otpRemainCount: String? = null,
    val otpType: OTPType = OTPType.PHONE_VERIFY,
    val canSwitchOtpType: Boolean = false
)
