/*
 * Holds string helpers for query strings, money amounts, zero padding, email and name checks,
 * emoji detection and distance labels drawn from string resources.
 */
package dbx.weltavan.v9.base.util

import android.content.Context

import dbx.weltavan.R

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DecimalFormat
import java.util.Locale

object StringFormatUtil {
    /**
     * Builds key=value pairs joined by &, in the map's iteration order, with each value
     * URL-encoded as UTF-8; the counter i only keeps the first entry from getting a leading
     * separator.
     */
    fun getParamsString(params: HashMap<String, String?>): String {
        val sb = StringBuilder()
        var i = 0
        for (key in params.keys) {
            try {
                if (i != 0) {
                    sb.append("&")
                }
                if (params.isNotEmpty()) {
                    if (params.containsKey(key) && params[key] != null) {
                        sb.append(key).append("=")
                            .append(URLEncoder.encode(params[key], "UTF-8"))
                    }
                }
            } catch (ex: UnsupportedEncodingException) {
                ex.printStackTrace()
            }
            i++
        }
        return sb.toString()
    }

    /**
     * Groups thousands with the default locale's separator, e.g. 1234567 gives 1,234,567 in an
     * English locale; null input yields null.
     */
    fun getFareNumberString(fare: Int?): String? {
        return fare?.let { DecimalFormat("#,###").format(it.toDouble()) }
    }

    fun getFareNumberStringWithMoney(fare: Int?): String? {
        return fare?.let { "$" + getFareNumberString(it) }
    }

    /**
     * Pads only strings shorter than two characters, e.g. 5 becomes 05 while 123 is unchanged.
     */
    fun String.fillZeroInTwoLength(): String {
        return this.padStart(2, '0')
    }


    /**
     * JvmName keeps this overload and the extension above from clashing on the JVM, since both
     * compile to a method taking one String.
     */
    @JvmName("fillZeroInTwoLengthOf")
    fun fillZeroInTwoLength(text: String): String = text.fillZeroInTwoLength()

    fun checkUserEmailFormat(userEmail: String) =
        Regex("^.+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2}[A-Za-z]*$").matches(userEmail)

    fun hasEmojiInString(source: String): Boolean {
        for (c in source) {
            if (isEmoji(c)) {
                return true
            }
        }
        return false
    }

    //判斷是否是emoji
    fun isEmoji(c: Char): Boolean {
        // True for either half of a surrogate pair, so any character above U+FFFF counts.
        return Character.getType(c) == Character.SURROGATE.toInt()
    }

    /**
     * Accepts only letters, digits and spaces, and rejects empty or all-space names.
     */
    fun checkNameFormat(name: String): Boolean {
        for (c in name) {
            if (!c.isLetter() && !c.isDigit() && c != ' ') {
                return false
            }
        }

        return name.isNotBlank()
    }

    fun Char.isChinese(): Boolean {
        return Regex("[\u4100-\u9fa5]").matches(this.toString())
    }

    /**
     * Below 1000 m the metres are truncated to a whole number. From 9950 m the one-decimal format
     * would round to 10.0, so whole truncated kilometres take over, e.g. 9949 gives 9.9 and 12345
     * gives 12. Null, or 999950 m and above, returns null.
     */
    fun formatDistance(context: Context, distanceInMeters: Double?): String? {
        if (distanceInMeters == null) return null

        return when {
            distanceInMeters < 1000 -> { // 小於 1000 公尺
                context.getString(
                    R.string.distance_in_meters,
                    distanceInMeters.toInt().toString()
                )
            }
            distanceInMeters < 9950 -> { // 大於等於 1000 且小於 9950 公尺
                val distanceInKm = distanceInMeters / 1000
                val formattedDistance =
                    String.format(Locale.TAIWAN, "%.1f", distanceInKm) // 四捨五入保留一位小數
                context.getString(R.string.distance_in_kilometers, formattedDistance)
            }
            distanceInMeters < 999950 -> { // 大於等於 9950 且小於 999950 公尺
                val distanceInKm = (distanceInMeters / 1000).toInt().toString()
                context.getString(R.string.distance_in_kilometers, distanceInKm)
            }
            else -> null // 超過 999950 公尺
        }
    }

    fun replaceSlashWithDash(input: String): String {
        return input.replace('/', '-')
    }
}
