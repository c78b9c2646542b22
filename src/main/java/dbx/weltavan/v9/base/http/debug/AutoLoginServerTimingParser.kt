/*
 * Reads the server processing time from a response: a numeric X-Server-Processing-Ms header wins,
 * otherwise the first dur= value in Server-Timing, otherwise null.
 */
package dbx.weltavan.v9.base.http.debug

import kotlin.text.Regex
import kotlin.text.RegexOption

import okhttp3.Response

object AutoLoginServerTimingParser {
    /**
     * The name prefix is optional, so any entry matches, e.g. "db;dur=12.5" gives 12.5.
     */
    private val durationRegex = Regex("""(?:^|,)\s*(?:app|application|server)?[^,;]*;\s*dur=([0-9.]+)""", RegexOption.IGNORE_CASE)

    fun parse(response: Response): Double? {
        response.header("X-Server-Processing-Ms")?.toDoubleOrNull()?.let { return it }

        val serverTiming = response.header("Server-Timing") ?: return null
        return durationRegex.find(serverTiming)?.groupValues?.getOrNull(1)?.toDoubleOrNull()
    }
}
