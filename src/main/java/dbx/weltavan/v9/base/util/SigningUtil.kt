/*
 * Returns the lowercase hexadecimal MD5 digest of the string's UTF-8 bytes, treating null as the
 * empty string.
 */
package dbx.weltavan.v9.base.util

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SigningUtil {
    @Synchronized
    fun MD5(inputValue: String?): String {
        return try {
            val input = inputValue ?: ""
            val md = MessageDigest.getInstance("MD5")
            md.reset()
            val digest = md.digest(input.toByteArray(Charset.forName("UTF-8")))
            val sb = StringBuffer()
            for (b in digest) {
                // Masking with 0xFF removes sign extension so each byte is 0..255, and values
                // below 16 get a leading zero so every byte gives two hex digits, e.g. 10 becomes
                // 0a.
                val v = b.toInt() and 0xFF
                sb.append(if (v < 16) "0" else "").append(Integer.toHexString(v))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }
}
