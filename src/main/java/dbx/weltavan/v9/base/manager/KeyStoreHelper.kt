package dbx.weltavan.v9.base.manager

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * Wraps one AndroidKeyStore alias. encrypt and decrypt use AES-GCM with a key held in the keystore
 * and a fresh IV for each value, kept before its ciphertext; values written before that are read
 * with the IV held in preferences.
 */
class KeyStoreHelper(context: Context) {


    private var keyPair: KeyPair? = null


    private var mContext: Context? = null


    /**
     * 載入所使用的keyStore, 使用的是Android內建密碼學提供者
     * */
    private var keyStore: KeyStore? = null

    init {
        try {
            mContext = context
            keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
            // AndroidKeyStore takes no stream or password; load(null) only initializes it.
            keyStore?.load(null)
            // Keys and the stored IV are created only when the alias is absent. If the alias already
            // exists, the stored IV is kept as is. Exceptions here are only printed, so a failed
            // setup shows up later as empty results from encrypt and decrypt.
            if (keyStore?.containsAlias(KEYSTORE_ALIAS) == false) { // check if alias is already in keyStore
                genRSAKey(context)
                genAESKey()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    @Throws(Exception::class)
    private fun genRSAKey(context: Context) {
        generateRSAKey_AboveApi23()
    }

    @Throws(Exception::class)
    private fun generateRSAKey_AboveApi23() {
        val kpg =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER)
        val parameterSpec = KeyGenParameterSpec.Builder(
            KEYSTORE_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).run {
            setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            build()
        }
        kpg.initialize(parameterSpec)
        kpg.generateKeyPair()
    }

    @Throws(
        NoSuchProviderException::class,
        NoSuchAlgorithmException::class,
        InvalidAlgorithmParameterException::class
    )
    private fun generateRSAKey_BelowApi23(context: Context) {
        val kpg =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER)
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // The certificate is valid for 100 years from creation and has the fixed serial number 10.
        end.add(Calendar.YEAR, 100)
        val parameterSpec: KeyPairGeneratorSpec = KeyPairGeneratorSpec.Builder(context).run {
            setAlias(KEYSTORE_ALIAS)
            setSubject(X500Principal("CN=$KEYSTORE_ALIAS"))
            setSerialNumber(BigInteger.TEN)
            setStartDate(start.time)
            setEndDate(end.time)
            build()
        }
        kpg.initialize(parameterSpec)
        kpg.generateKeyPair()
    }


    @Throws(Exception::class)
    private fun genAESKey() {
        generateAESKey_AboveApi23()
    }


    @Throws(Exception::class)
    private fun generateAESKey_AboveApi23() {
        val kg = KeyGenerator.getInstance("AES", KEYSTORE_PROVIDER)
        val parameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            KEYSTORE_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).run {
            setBlockModes("GCM")
            setKeySize(256)
            setEncryptionPaddings("NoPadding")
            setRandomizedEncryptionRequired(false) //IV 由 encryptAES 每次自行產生，與密文一同存入
            build()
        }
        kg.init(parameterSpec)
        kg.generateKey()

        // 12 bytes is the standard GCM nonce length. Values written before each kept its own IV
        // were all encrypted with this stored one, so decryptAES still reads them with it.
        val sr = SecureRandom()
        val ivBytes = ByteArray(12)
        sr.nextBytes(ivBytes)
        val iv = Base64.encodeToString(ivBytes, Base64.DEFAULT)
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.ENCRYPT_IV, iv, PreferenceDataStoreType.KEY_STORE)
    }

    @Throws(Exception::class)
    private fun generateAESKey_BelowApi23() {
        val sr = SecureRandom()
        val ivBytes = ByteArray(12)
        sr.nextBytes(ivBytes)
        val iv = Base64.encodeToString(ivBytes, Base64.DEFAULT)
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.ENCRYPT_IV, iv, PreferenceDataStoreType.KEY_STORE)

        val kg = KeyGenerator.getInstance("AES")
        kg.init(256)
        val key = kg.generateKey()
        val keyString = encryptRSA(key.encoded) //用rsa加密aes
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.ENCRYPT_KEY_AES, keyString, PreferenceDataStoreType.KEY_STORE)
    }




    /**
     * Any failure returns "" instead of throwing. An empty plaintext still encrypts to a non-empty
     * tag, so "" here always means failure.
     */
    fun encrypt(plainText: String): String {
        return try {
            encryptAES(plainText)
        } catch (e: Exception) {
            Log.d(TAG, Log.getStackTraceString(e))
            ""
        }
    }

    /**
     * A failure also returns "". That cannot be told apart from a successful decryption of an
     * empty string.
     */
    fun decrypt(encryptedText: String): String {
        return try {
            decryptAES(encryptedText)
        } catch (e: Exception) {
            Log.d(TAG, Log.getStackTraceString(e))
            ""
        }
    }

    /**
     * SDK < 23, 使用RSA 的方式加解密AES做法
     * */
    @Throws(Exception::class)
    private fun encryptRSA(plainText: ByteArray): String {
        val particulars = keyStore!!.getCertificate(KEYSTORE_ALIAS)
        val publicKey = particulars.publicKey
        val inCipher =
            Cipher.getInstance(RSA_OAEP_MODE)
        inCipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(inCipher.doFinal(plainText), Base64.DEFAULT)
    }

    @Throws(Exception::class)
    private fun decryptRSA(encryptedText: String): ByteArray {
        val privateKey = keyStore!!.getKey(KEYSTORE_ALIAS, null) as PrivateKey
        val outCipher =
            Cipher.getInstance(RSA_OAEP_MODE)
        outCipher.init(Cipher.DECRYPT_MODE, privateKey)
        return outCipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT))
    }


    @Throws(Exception::class)
    private fun encryptAES(plainText: String): String {
        val cipher =
            Cipher.getInstance(AES_MODE)
        // 128 is the tag length in bits. doFinal appends the 16-byte tag, and decryption throws if
        // the tag does not match. GCM must never use one IV twice under one key, so each value gets
        // a fresh 12-byte IV, written in Base64 before IV_SEPARATOR and the ciphertext.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, getAESKey(), spec)
        // Example: "abc" becomes 3 UTF-8 bytes plus the 16-byte tag, 19 bytes in all. Base64 turns
        // that into 28 characters after the IV's 16 and the separator, and DEFAULT adds a trailing newline.
        return Base64.encodeToString(iv, Base64.NO_WRAP) + IV_SEPARATOR + Base64.encodeToString(cipher.doFinal(plainText.toByteArray()), Base64.DEFAULT)
    }

    @Throws(Exception::class)
    private fun decryptAES(encryptedText: String): String {
        // A value written before each kept its own IV has no IV_SEPARATOR: all of it is the
        // ciphertext, read with the stored IV. Base64 DEFAULT decoding accepts the line breaks that encoding added.
        val separator = encryptedText.indexOf(IV_SEPARATOR)
        val encryption = Base64.decode(encryptedText.substring(separator + 1).toByteArray(), Base64.DEFAULT)
        val cipher =
            Cipher.getInstance(AES_MODE)
        val spec = GCMParameterSpec(128, if (separator < 0) getIV() else Base64.decode(encryptedText.substring(0, separator), Base64.DEFAULT))
        cipher.init(Cipher.DECRYPT_MODE, getAESKey(), spec)
        return String(cipher.doFinal(encryption), Charsets.UTF_8)
    }


    private fun getIV(): ByteArray {
        return Base64.decode(PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.ENCRYPT_IV, PreferenceDataStoreType.KEY_STORE), Base64.DEFAULT)
    }

    @Throws(Exception::class)
    private fun getAESKey(): SecretKey? {
        return getAESKey_AboveApi23()
    }

    @Throws(Exception::class)
    private fun getAESKey_AboveApi23(): SecretKey {
        // The cast throws if the alias holds a key that is not a SecretKey. encrypt and decrypt
        // catch it and return "".
        return keyStore!!.getKey(KEYSTORE_ALIAS, null) as SecretKey
    }

    @Throws(Exception::class)
    private fun getAESKey_BelowApi23(): SecretKeySpec {
        val encryptedKey = PreferenceDataStoreManager.get(PreferenceDataStoreKey.ENCRYPT_KEY_AES, String::class.java, PreferenceDataStoreType.KEY_STORE)
        val key = decryptRSA(encryptedKey!!)
        return SecretKeySpec(key, AES_MODE)
    }

    companion object {
        /**
         * Log tag used by encrypt and decrypt when they swallow an exception.
         */
        const val TAG = "KEYSTORE"
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore" //秘鑰儲存的提供者，使用android內建密碼庫輔助儲存以及加解密


        @Deprecated("AES has been changed to GCM mode, this is no longer in use")
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val KEYSTORE_ALIAS = "KEYSTORE_ALIAS"
        private const val IV_SEPARATOR = ":" //不在 Base64 字元中，用來分開 IV 與密文
        private const val RSA_MODE = "RSA/ECB/PKCS1Padding"
        private const val RSA_OAEP_MODE = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"

    }
}
