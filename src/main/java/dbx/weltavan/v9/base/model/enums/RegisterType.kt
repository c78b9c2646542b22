package dbx.weltavan.v9.base.model.enums

/**
 * 註冊發送種類
 */
enum class RegisterType(val value: Int) {
    /**
     * 語音
     */
    VOICE(0),

    /**
     * 多功能APP 傳送簡訊
     */
    APPSMS(1)
}
