/*
 * Pairs each registration method with the label string sent to analytics.
 */
package dbx.weltavan.v9.analytics.mixpanel

enum class RegisterMethod(val value: String) {
    PHONE("手機號碼"),
    THIRD_PARTY("第三方登入")
}
