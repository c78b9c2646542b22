package dbx.weltavan.v9.login.verification.method

/**
 * Immutable state; change it via copy(), other fields keep their defaults.
 */
data class VerificationMethodUiState(
    val phoneNumber: String = "",
    val thirdPartyName: String = "Google",
    val isLoading: Boolean = false,
    val apiErrorMsg: String = "",
    val verifyCode: String? = null,
    val remainOtpCount: String? = null,
    val otpChannel: Int = 1,
    val email: String? = null,
)
