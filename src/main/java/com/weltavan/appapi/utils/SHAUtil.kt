/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the 20-byte digest as unwrapped Base64
 * text, or null if hashing setup throws.
 */
package com.weltavan.appapi.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SHAUtil {
    fun sha1Hash(toHash: String): String? {
        var hash: String? = null
        try {
            val digest = MessageDigest.getInstance("SHA-1")
            val bytes = toHash.toByteArray(Charset.forName("UTF-8"))
            digest.update(bytes, 0, bytes.size)
            val sha1hash = digest.digest()
            // NO_WRAP keeps the 28-character output on one line with no trailing newline.
            hash =
                String(Base64.encode(sha1hash, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return hash
    }
}
