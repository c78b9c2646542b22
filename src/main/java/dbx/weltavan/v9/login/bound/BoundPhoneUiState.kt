/*
 * Immutable state for the password screen: error flag, password length limits and a login failure
 * message.
 */
package dbx.weltavan.v9.login.bound

data class BoundPhoneUiState(
    /* 密碼輸入錯誤 */
    val isPasswordError: Boolean = false,

    /* 密碼最小長度 */
    val minPasswordLength: Int = 6,

    /* 密碼最大長度 */
    val maxPasswordLength: Int = 11,

    /* 登入失敗訊息 */
    val loginFailedMsg: String = "",
)
