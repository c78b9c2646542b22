package dbx.weltavan.v9.mine.profile.views

/**
 * 提供給 View 自身處理的資料，無需跟遠端打交道，例如：是否有錯誤都只需要在 device 就可以完成
 */
data class ProfileUiState(
    val isFirstNameError: Boolean = false,
    val isLastNameError: Boolean = false,
    val isBirthdayError: Boolean = false,
    val isEmailError: Boolean = false,
    val isPasswordError: Boolean = false,
    val isConfirmPasswordError: Boolean = false,
    val minPasswordLength: Int = 6,  // 密碼最小長度
    val maxPasswordLength: Int = 11  // 密碼最大長度
)
