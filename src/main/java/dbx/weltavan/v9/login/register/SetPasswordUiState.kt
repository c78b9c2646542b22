/*
 * Password length bounds and per-field error flags for the set-password form.
 */
package dbx.weltavan.v9.login.register

data class SetPasswordUiState(
    val minPasswordLength: Int = 6,
    val maxPasswordLength: Int = 11,
    val isPasswordError: Boolean = false,
    val isConfirmPasswordError: Boolean = false,
)
