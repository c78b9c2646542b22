/*
 * Immutable registration form state with per-field error flags and API error text.
 */
package dbx.weltavan.v9.login.register

/**
 * Only privacyUrl lacks a default, so every construction must pass it.
 */
data class RegisterUiState(
    val isSettingPassword: Boolean = true,
    val sex: Sex? = null,
    val isPrivacyAgreed: Boolean = false,
    val isLastNameError: Boolean = false,
    val isFirstNameError: Boolean = false,
    val isBirthdayError: Boolean = false,
    val isEmailError: Boolean = false,
    val apiErrorMsg: String = "",
    val privacyUrl: String,
)
