/*
 * Lowercase hyphenated tags for the three languages the app resolves.
 */
package dbx.weltavan.v9.base.util

enum class LanguageTag(val tag: String) {
    ZH_TW("zh-tw"),
    ZH_CN("zh-cn"),
    EN_US("en-us")
}
