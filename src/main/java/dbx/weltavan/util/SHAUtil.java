/*
 * Each call makes its own MessageDigest, so concurrent calls share no state.
 */
package dbx.weltavan.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The API signatures: SHA-1 of a string.
 */
public class SHAUtil {

    /**
     * Returns the SHA-1 of the UTF-8 bytes as single-line Base64 (28 characters), or null if
     * SHA-1 is unavailable.
     */
    public static String sha1Hash(String toHash) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // SHA-1 gives 20 bytes, whatever the input's length.
            byte[] sha1 = digest.digest(toHash.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP leaves out the line break, so the result can be compared or joined into
            // other strings as it is. A null input throws here, because only
            // NoSuchAlgorithmException is caught.
            return new String(Base64.encode(sha1, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
