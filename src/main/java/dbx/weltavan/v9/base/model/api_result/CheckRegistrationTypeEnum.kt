/*
 * Three registration-check contexts, each carrying a fixed integer code.
 */
package dbx.weltavan.v9.base.model.api_result

enum class CheckRegistrationTypeEnum(val value: Int) {
    LOGIN_PAGE(1), //登入頁
    REGISTER(2), //註冊頁
    BIND(3); //綁定公司行編
}
