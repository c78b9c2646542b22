/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest Base64-encoded without line
 * wrapping. Returns null when the algorithm or charset lookup throws.
 */
package dbx.weltavan.v9.base.util

import android.util.Base64

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.text.Charsets

object SHAUtil {
    fun sha1Hash(toHash: String): String? {
        var hash: String? = null
        try {
            val digest = MessageDigest.getInstance("SHA-1")
            val bytes = toHash.toByteArray(Charset.forName("UTF-8"))
            digest.update(bytes, 0, bytes.size)

            // The 20-byte SHA-1 digest encodes to a 28-character string.
            hash = String(Base64.encode(digest.digest(), Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return hash
    }
}
