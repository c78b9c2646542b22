package dbx.weltavan.v9.base.model.login

/**
 * 忘記密碼發送種類
 */
enum class ForgetPasswordType(val value: Int) {
    /**
     * 多功能APP 傳送簡訊
     */
    APPSMS(1)
}
