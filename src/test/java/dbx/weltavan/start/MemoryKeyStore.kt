// Test-side device stand-in: Robolectric has no "AndroidKeyStore", so KeyStoreHelper would store "" and
// login data would not round-trip. This provider of that name keeps the keys in memory.
package dbx.weltavan.start

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Registers a provider named "AndroidKeyStore". It maps the KeyStore type, the AES KeyGenerator
 * and the RSA KeyPairGenerator to the nested classes below. The security framework creates these
 * by class name, so they are nested classes with no-argument constructors.
 */
class MemoryKeyStore : Provider("AndroidKeyStore", "1.0", "keys in memory") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Aes::class.java.name)
        put("KeyPairGenerator.RSA", Rsa::class.java.name)
    }

    companion object {
        /**
         * One map, keyed by alias, is shared by every Store and every Aes instance in the process.
         * Only install empties it.
         */
        val keys = HashMap<String, Key>()

        /** A fresh, empty key store for the app that starts next. */
        fun install() {
            // Any earlier provider of this name is removed and the keys are cleared. The new
            // provider goes in at position 1, so a getInstance call with no provider name finds it
            // first.
            Security.removeProvider("AndroidKeyStore")
            keys.clear()
            Security.insertProviderAt(MemoryKeyStore(), 1)
        }

        /** The alias of a KeyGenParameterSpec (read by name: the spec may come from another sandbox). */
        fun alias(spec: AlgorithmParameterSpec?): String = spec!!.javaClass.getMethod("getKeystoreAlias").invoke(spec) as String
    }

    class Aes : KeyGeneratorSpi() {
        /**
         * The alias is set by the engineInit overload that takes parameters. The other overloads
         * leave it alone.
         */
        private var alias = ""
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { alias = alias(params) }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * 32 random bytes make a 256-bit AES key. The key is stored under the current alias and
         * returned.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    /**
     * All parameters are ignored, and every pair is a fresh 1024-bit RSA pair from the JDK's
     * SunRsaSign. Pairs are never put in keys, so Store never returns one.
     */
    class Rsa : KeyPairGeneratorSpi() {
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) = Unit
        override fun generateKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(1024) }.generateKeyPair()
    }

    /**
     * Only key entries are held. Certificate and date queries answer null or false, and store and
     * load do nothing, so load(null) leaves the map as it is.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * The aliases are copied to a list, so the enumeration is not changed by later writes.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
