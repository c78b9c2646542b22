/*
 * Immutable login form state: entered IDs, the remember choice, error visibility and the two
 * navigation flags, all empty or false by default.
 */
package dbx.weltavan.v9.payment.signing.login

data class BusinessSigningLoginUiState(
    val taxId: String? = null,
    val employeeId: String? = null,
    val isRememberIt: Boolean = false,
    val isShowTaxIdErrorMsg: Boolean = false,
    val isShowEmployeeIdErrorMsg: Boolean = false,
    val goToFactor2: Boolean = false,
    val goToFactor3: Boolean = false,
)
