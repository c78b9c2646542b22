/*
 * Immutable UI state whose defaults describe an idle, error-free state with the SMS OTP channel;
 * data-class copy() produces updates.
 */
package dbx.weltavan.v9.login.verification.method

import dbx.weltavan.v9.base.model.enums.OtpChannel

data class VerificationMethodUiState(
    val phoneNumber: String = "",
    val thirdPartyName: String = "Google",
    val isLoading: Boolean = false,
    val apiErrorMsg: String = "",
    val verifyCode: String? = null,
    val remainOtpCount: String? = null,
    val otpChannel: Int = OtpChannel.SMS,
    val email: String? = null,
)
