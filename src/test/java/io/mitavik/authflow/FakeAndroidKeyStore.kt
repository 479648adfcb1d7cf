/*
 * Provides a JCA provider named AndroidKeyStore with two services, an RSA key pair generator and a
 * key store, which share the one `pairs` map. Generating through a KeyGenParameterSpec stores the
 * new pair under the spec's alias. The store then answers lookups from that map: `getKey` gives
 * the private key and `getCertificate` gives a minimal certificate holding the public key.
 * `install` must run before code asks for the provider. Every write operation on the store throws,
 * so keys can enter only through the generator.
 */
package io.mitavik.authflow

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date

/**
 * Robolectric has no AndroidKeyStore: an in-memory one under that name, holding the RSA key pairs
 * that code asks it to generate, so the credential vault can encrypt.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by every Generator and Store instance and keyed by alias; regenerating an alias
     * replaces its pair, and only `engineDeleteEntry` removes one.
     */
    private val pairs = HashMap<String, KeyPair>()

    /** Installs this class loader's store (a Robolectric sandbox's own), replacing another sandbox's. */
    fun install() {
        // The `is` check uses this class loader's KeyStoreProvider, so a repeat call in one
        // sandbox returns early; `removeProvider` does nothing when no provider has that name.
        if (Security.getProvider("AndroidKeyStore") is KeyStoreProvider) return
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory test key store") {
        init {
            // JCA creates these classes by reflection from their names, so Store and Generator
            // need public no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyPairGenerator.RSA", Generator::class.java.name)
        }
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias = ""
        /**
         * A keysize-only initialize keeps whatever alias is already set.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Only a KeyGenParameterSpec is accepted; any other spec type fails the cast.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().also { pairs[alias] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        override fun engineGetCertificate(alias: String): Certificate? = pairs[alias]?.let { Cert(it.public) }
        /**
         * A one-element chain, or null when the alias is unknown.
         */
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineContainsAlias(alias: String) = alias in pairs
        override fun engineIsKeyEntry(alias: String) = alias in pairs
        override fun engineAliases() = Collections.enumeration(pairs.keys)
        override fun engineSize() = pairs.size
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = unsupported()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = unsupported()
        /**
         * Typed Nothing so each unsupported override compiles whatever its declared return type.
         */
        private fun unsupported(): Nothing = throw UnsupportedOperationException()
    }

    /**
     * Exists only so callers can take the public key from a certificate; `getEncoded` returns the
     * key's encoding, and `verify` accepts any key.
     */
    private class Cert(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey() = key
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "test certificate"
    }
}
