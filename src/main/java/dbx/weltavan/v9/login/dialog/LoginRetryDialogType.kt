package dbx.weltavan.v9.login.dialog

/**
 * Login 流程中的重試相關對話框類型
 */
sealed class LoginRetryDialogType {
    /**
     * 伺服器錯誤重試對話框
     */
    data object ServerError : LoginRetryDialogType()
    
    /**
     * 憑證驗證錯誤重試對話框（包含設定按鈕）
     */
    data object CertificateValidation : LoginRetryDialogType()
}
