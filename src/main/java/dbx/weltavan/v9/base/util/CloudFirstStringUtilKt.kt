/*
 * Kotlin extensions that route strings, resource ids and key lists through CloudFirstStringUtil,
 * plus the shared placeholder pattern and CDATA stripping for remote text.
 */
package dbx.weltavan.v9.base.util

/**
 * Alternatives are tried left to right, so "%%", "%@" and full specifiers match before the bare
 * "%" catch-all.
 */
internal val PLACEHOLDER_REGEX = Regex("%%|%@|%\\d+\\$[a-zA-Z]|%[a-zA-Z]|%")
private const val CDATA_PREFIX = "<![CDATA["
private const val CDATA_SUFFIX = "]]>"

/**
 * 移除遠端字串上的 CDATA 包裝。
 *
 * trim 後恰好被 `<![CDATA[` 與 `]]>` 包住的值才視為包裝並剝除；其他一律原樣回傳。
 */
internal fun String.removeCDataWrapper(): String {
    val trimmed = trim()
    return if (trimmed.startsWith(CDATA_PREFIX) && trimmed.endsWith(CDATA_SUFFIX)) {
        trimmed.removePrefix(CDATA_PREFIX).removeSuffix(CDATA_SUFFIX)
    } else {
        this
    }
}

fun String.getTextCloudFirst(vararg args: Any?): String =
    CloudFirstStringUtil.getStringNullable(this, *args)

fun Int.getTextCloudFirst(vararg args: Any?): String =
    CloudFirstStringUtil.getString(this, *args)

fun String.findCloudFirstKey(): String? =
    CloudFirstStringUtil.getKeyNameFromValue(this)

/**
 * Keeps only keys that resolve to non-empty text different from the key itself, dropping
 * unresolved keys.
 */
fun List<String>.toCloudFirstStringList(): List<String> = mapNotNull { key ->
    key.takeUnless { it.isNullOrEmpty() }
        ?.let { CloudFirstStringUtil.getStringNullable(it) }
        ?.takeIf { it.isNotEmpty() && it != key }
}
