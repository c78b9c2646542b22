package dbx.weltavan.v9.login.verification.method

/**
 * Events the screen handles. Three open a BottomSheet; only NavigateToOtp carries data, with
 * devOtp defaulting to null.
 */
sealed class VerificationMethodAction {
    /**
     * 顯示取得會員信箱失敗的 BottomSheet
     */
    data object ShowGetEmailFailSheet : VerificationMethodAction()

    /**
     * 顯示未綁定會員的 BottomSheet
     */
    data object ShowNotBoundMemberSheet : VerificationMethodAction()

    /**
     * 顯示發送驗證碼失敗的 BottomSheet
     */
    data object ShowSendOtpFailSheet : VerificationMethodAction()

    /**
     * 導航至下一個 OTP 輸入頁面
     * @param devOtp 測試用的 OTP 碼 (可選)
     */
    data class NavigateToOtp(val devOtp: String? = null) : VerificationMethodAction()
}
