package io.mitavik.utils.encryption

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import io.mitavik.utils.extensions.AppSharedPrefs
import io.mitavik.utils.utils.SingletonHolder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts short strings (user name, password) for storage in preferences. The strings are
 * encrypted with an AES key; that key is kept in [AESKeyHolder], itself encrypted with an RSA key
 * pair that never leaves the Android KeyStore. Values are Base64 text; an empty or null value
 * stays empty.
 */
class AndroidKeyStoreUtil(context: Context) {

    private val keyHolder = AESKeyHolder(context.AppSharedPrefs)

    fun encrypt(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, aesKey())
        // The random IV is stored in front of the cipher text.
        val bytes = cipher.iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun decrypt(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        val bytes = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(Cipher.DECRYPT_MODE, aesKey(), GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }

    @Synchronized
    private fun aesKey(): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        if (!keyStore.containsAlias(RSA_ALIAS)) {
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE).apply {
                initialize(
                    KeyGenParameterSpec.Builder(RSA_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build()
                )
            }.generateKeyPair()
            // A new key pair cannot read a key wrapped by an earlier one.
            keyHolder.aesKey = null
        }
        val rsa = Cipher.getInstance(RSA_MODE)
        val wrapped = keyHolder.aesKey
        if (wrapped == null) {
            val key = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES).apply { init(AES_BITS) }.generateKey()
            rsa.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(RSA_ALIAS).publicKey)
            keyHolder.aesKey = Base64.encodeToString(rsa.doFinal(key.encoded), Base64.NO_WRAP)
            return key
        }
        rsa.init(Cipher.DECRYPT_MODE, keyStore.getKey(RSA_ALIAS, null) as PrivateKey)
        return SecretKeySpec(rsa.doFinal(Base64.decode(wrapped, Base64.NO_WRAP)), KeyProperties.KEY_ALGORITHM_AES)
    }

    companion object : SingletonHolder<AndroidKeyStoreUtil, Context>({ AndroidKeyStoreUtil(it.applicationContext) }) {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val RSA_ALIAS = "MITAVIK_KEY"
        private const val RSA_MODE = "RSA/ECB/PKCS1Padding"
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val AES_BITS = 256
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
    }
}
