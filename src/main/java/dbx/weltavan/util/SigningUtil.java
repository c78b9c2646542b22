/*
 * Computes a hex MD5 checksum of text and chooses which stored account signs a request.
 * isTaiwanSigning reads the stored SigningObj and tests its flag. getAccount branches on that test
 * to return either the stored ACCOUNT or the stored SIGNING_EMPLOYEE_ID, so both results follow
 * the same preferences.
 */
package dbx.weltavan.util;

import android.content.Context;

import dbx.weltavan.api_signing.SigningObj.SigningObj;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Business signing (charge account) helpers: the request checksum and the signing account.
 */
public class SigningUtil {

    /** The lower-case hex MD5 of the UTF-8 bytes (null is taken as ""), or "" if MD5 is unavailable. */
    public static synchronized String MD5(String inputValue) {
        try {
            String input = inputValue == null ? "" : inputValue;
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF turns the signed byte into 0..255, so -1 prints as ff and not
                // ffffffff. A value under 16, such as 10, prints as the single char "a", so the
                // "0" pad keeps every byte at two chars and the whole digest at 32.
                int v = b & 0xFF;
                sb.append(v < 16 ? "0" : "").append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** True when the member's phone account is a signing account (the stored account check). */
    public static boolean isTaiwanSigning(Context context) {
        SigningObj account = PreferencesManager.get(context, PreferencesKey.SIGNING_ACCOUNT_DATA, SigningObj.class);
        // Boolean.TRUE.equals treats a null flag as false instead of throwing on unboxing.
        return account != null && Boolean.TRUE.equals(account.getSigningAccount());
    }

    /**
     * The account that signs: the member's phone account when it is a signing account, else the
     * employee ID of the company login.
     */
    public static String getAccount(Context context) {
        if (isTaiwanSigning(context)) {
            return PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class);
        }
        return PreferencesManager.get(context, PreferencesKey.SIGNING_EMPLOYEE_ID, String.class);
    }
}
