package dbx.weltavan.v9.base.model.enums

/**
 * 取得驗證碼種類
 */
enum class CaptchaType(val value: Int) {
    /** 註冊 */
    REGISTER(1),

    /** 忘記密碼 */
    FORGET_PASSWORD(2)
}
