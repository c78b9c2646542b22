/*
 * Holds the auto-login screen's promotion flag, which may be null, and its build labels.
 */
package dbx.weltavan.v9.login.auto_login

data class AutoLoginUiState(
    val isPromotionModeEnabled: Boolean? = null,
    val buildVersionName: String = "10.12.0",
    val buildRevision: String = "a98f1c5fc9"
)
