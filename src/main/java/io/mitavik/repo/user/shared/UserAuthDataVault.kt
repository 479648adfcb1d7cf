/*
 * Keeps the user's name and password encrypted through the Android keystore helper in the given
 * shared preferences, and stores the user id as a plain int. Each setter writes asynchronously
 * with apply, and each getter decrypts the stored string.
 */
package io.mitavik.repo.user.shared

import android.content.Context
import android.content.SharedPreferences

import io.mitavik.utils.encryption.AndroidKeyStoreUtil

class UserAuthDataVault(context: Context, val sharedPreferences: SharedPreferences)
    :  AuthDataVault {

    private val keyStoreUtil = AndroidKeyStoreUtil(context = context)

    override fun setUsernameAndPassword(userName: String, password: String) {
            // These are two separate preference edits rather than one transaction.
            setUsername(userName)
            setPassword(password)
    }

    override fun setUserId(userId: Int) {
        sharedPreferences.edit().putInt(USER_ID, userId).apply()
    }

    override fun setPassword(password: String) {
        val value = keyStoreUtil.encrypt(password)
        sharedPreferences.edit().putString(PASSWORD, value).apply()
    }

    override fun getPassword(): String {
        // An absent key yields the empty default, which is still passed to decrypt.
        val value = sharedPreferences.getString(PASSWORD, "")
        return keyStoreUtil.decrypt(value)
    }

    override fun setUsername(userName: String) {
        val value = keyStoreUtil.encrypt(userName)
        sharedPreferences.edit().putString(USER_NAME, value).apply()
    }

    override fun getUsername(): String {
        val value = sharedPreferences.getString(USER_NAME, "")
        return keyStoreUtil.decrypt(value)
    }

    companion object {

        private const val PASSWORD = "PASSWORD"
        private const val USER_ID = "USER_ID"
        private const val USER_NAME = "USER_NAME"
    }
}
