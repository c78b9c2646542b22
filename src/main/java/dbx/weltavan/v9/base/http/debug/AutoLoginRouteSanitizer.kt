/*
 * Turns a request path into a stable route label: sanitize swaps UUID-like text and all-digit
 * segments for {id}, then toApiName trims slashes, lowercases and joins words with underscores,
 * falling back to "root" when nothing is left.
 */
package dbx.weltavan.v9.base.http.debug

import java.util.Locale

import kotlin.text.Regex

import okhttp3.Request

internal object AutoLoginRouteSanitizer {
    private val uuidRegex = Regex("[0-9a-fA-F]{8}-[0-9a-fA-F-]{27,}")
    private val numericSegmentRegex = Regex("(?<=/)\\d+(?=/|$)")
    private val apiNameSeparatorRegex = Regex("[^a-z0-9]+")

    fun sanitize(encodedPath: String): String {
        return encodedPath
            .replace(uuidRegex, "{id}")
            .replace(numericSegmentRegex, "{id}")
    }

    /**
     * For example, "/users/42/Orders/" becomes "/users/{id}/Orders/", then "users/{id}/orders",
     * then "users_id_orders".
     */
    fun toApiName(request: Request): String {
        val routePath = sanitize(request.url.encodedPath)
            .trim('/')
            .lowercase(Locale.US)
            .replace(apiNameSeparatorRegex, "_")

        return routePath.ifEmpty { "root" }
    }
}
