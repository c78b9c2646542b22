/*
 * Keeps one AES key in the Android key store under a fixed alias and one 12-byte IV in a private
 * preferences file, both made by the constructor when the alias is missing. encrypt and decrypt
 * each build a fresh Cipher through cipher(), which reads the key and IV again each time. Both
 * wrap the bytes as Base64 text with line breaks (Base64.DEFAULT). A stored value only decrypts
 * with the same key and IV, so losing either the alias or that preferences file makes every stored
 * value unreadable.
 */
package dbx.weltavan.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts the preferences that PreferencesManager keeps encrypted (the account): AES-GCM with a
 * key held in the Android key store and an IV kept in the "KEY_STORE" preferences. Any failure
 * gives "" instead of throwing.
 */
public class KeyStoreHelper {

    private static final String TAG = "KeyStoreHelper";
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static final String KEYSTORE_ALIAS = "WELTAVAN_PREFERENCES";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String IV_FILE = "KEY_STORE";
    private static final String IV_KEY = "ENCRYPT_IV";

    private final SharedPreferences ivPreferences;
    /**
     * Stays null if getInstance fails in the constructor; cipher() then throws, and encrypt and
     * decrypt catch it.
     */
    private KeyStore keyStore;

    public KeyStoreHelper(Context context) {
        ivPreferences = context.getSharedPreferences(IV_FILE, Context.MODE_PRIVATE);
        try {
            keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            // The Android key store needs no stream or password to load.
            keyStore.load(null);
            // The key and the IV are made once, when the alias is absent.
            if (!keyStore.containsAlias(KEYSTORE_ALIAS)) {
                KeyGenerator kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER);
                kg.init(new KeyGenParameterSpec.Builder(KEYSTORE_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .setRandomizedEncryptionRequired(false)
                        .build());
                kg.generateKey();
                // 12 bytes is the GCM nonce length, used with the 128-bit tag set in cipher().
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                // apply() writes to disk in the background, but the in-memory value is readable by
                // cipher() at once.
                ivPreferences.edit().putString(IV_KEY, Base64.encodeToString(iv, Base64.DEFAULT)).apply();
            }
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    public String encrypt(String plainText) {
        try {
            // The output is the ciphertext plus a 16-byte tag; 5 bytes of text give 21 bytes,
            // which is 28 Base64 characters plus a line break.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE)
                    .doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            return "";
        }
    }

    public String decrypt(String encryptedText) {
        try {
            // A wrong key, a wrong IV or altered text fails the tag check in doFinal, and the
            // catch below handles it.
            return new String(cipher(Cipher.DECRYPT_MODE)
                    .doFinal(Base64.decode(encryptedText, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            return "";
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_MODE);
        byte[] iv = Base64.decode(ivPreferences.getString(IV_KEY, ""), Base64.DEFAULT);
        // The same stored IV is used in both modes, which is what lets decrypt reverse encrypt;
        // 128 is the tag length in bits.
        cipher.init(mode, (SecretKey) keyStore.getKey(KEYSTORE_ALIAS, null), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
