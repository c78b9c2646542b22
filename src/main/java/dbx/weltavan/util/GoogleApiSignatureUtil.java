package dbx.weltavan.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// 對網址進行簽章，供 google api 查詢地址時使用
public class GoogleApiSignatureUtil {

    public static final String keyString = "YOUR_URL_SIGNING_SECRET";
    private static byte [] key;

    /**
     * The key may arrive in URL-safe base64. '-' and '_' are mapped back to '+' and '/' before
     * decoding.
     */
    public GoogleApiSignatureUtil(String encodedKey) {
        encodedKey = encodedKey.replace('-', '+').replace('_', '/');
        this.key = Base64.decode(encodedKey, Base64.NO_WRAP);
    }

    /**
     * path must not include '?'. With path "/p" and query "a=1", this signs "/p?a=1" and returns
     * it followed by "&signature=" and the web-safe digest. getBytes uses the default charset,
     * which is UTF-8 on Android.
     */
    public String signRequest(String path, String query) throws NoSuchAlgorithmException,
            InvalidKeyException {
        //         Retrieve the proper URL components to sign
        String resource = path + '?' + query;
        // Get an HMAC-SHA1 signing key from the raw key bytes
        SecretKeySpec sha1Key = new SecretKeySpec(key, "HmacSHA1");

    // Get an HMAC-SHA1 Mac instance and initialize it with the HMAC-SHA1 key
        Mac mac = Mac.getInstance("HmacSHA1");

        mac.init(sha1Key);
    // compute the binary signature for the request
        byte [] sigBytes = mac.doFinal(resource.getBytes());

    // base 64 encode the binary signature
        String signature = Base64.encodeToString(sigBytes, Base64.NO_WRAP);
// convert the signature to 'web safe' base 64
        signature = signature.replace('+', '-');
        signature = signature.replace('/', '_');
        return resource + "&signature=" + signature;
    }
}
