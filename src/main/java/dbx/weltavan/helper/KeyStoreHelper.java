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
 * key held in the Android key store and a fresh IV for each value, kept before its ciphertext;
 * values written before that are read with the IV kept in the "KEY_STORE" preferences. Any failure
 * gives "" instead of throwing.
 */
public class KeyStoreHelper {

    private static final String TAG = "KeyStoreHelper";
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static final String KEYSTORE_ALIAS = "WELTAVAN_PREFERENCES";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String IV_FILE = "KEY_STORE";
    private static final String IV_KEY = "ENCRYPT_IV";
    // Not a Base64 character: it parts a value's IV from its ciphertext.
    private static final String IV_SEPARATOR = ":";

    private final SharedPreferences ivPreferences;
    private KeyStore keyStore;

    public KeyStoreHelper(Context context) {
        ivPreferences = context.getSharedPreferences(IV_FILE, Context.MODE_PRIVATE);
        try {
            keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            keyStore.load(null);
            // The key and the stored IV are made once, when the alias is absent.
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
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                ivPreferences.edit().putString(IV_KEY, Base64.encodeToString(iv, Base64.DEFAULT)).apply();
            }
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    public String encrypt(String plainText) {
        try {
            // GCM must never use one IV twice under one key: each value gets a fresh one.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            return Base64.encodeToString(iv, Base64.NO_WRAP) + IV_SEPARATOR + Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, iv)
                    .doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            return "";
        }
    }

    public String decrypt(String encryptedText) {
        try {
            // A value written before each kept its own IV has no separator: all of it is the ciphertext.
            int separator = encryptedText.indexOf(IV_SEPARATOR);
            byte[] iv = separator < 0 ? null : Base64.decode(encryptedText.substring(0, separator), Base64.DEFAULT);
            return new String(cipher(Cipher.DECRYPT_MODE, iv)
                    .doFinal(Base64.decode(encryptedText.substring(separator + 1), Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            return "";
        }
    }

    /** A null iv is the stored IV, which the values written before each kept its own were encrypted with. */
    private Cipher cipher(int mode, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_MODE);
        if (iv == null) iv = Base64.decode(ivPreferences.getString(IV_KEY, ""), Base64.DEFAULT);
        cipher.init(mode, (SecretKey) keyStore.getKey(KEYSTORE_ALIAS, null), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
