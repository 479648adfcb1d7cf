/*
 * Persists login credentials in the given SharedPreferences. Username and password pass through
 * keyStoreUtil encryption on write and decryption on read, while the user id is stored as a plain
 * int. Getters and setters share only the three preference keys below.
 */
package io.mitavik.repo.user.shared.utils

import android.content.Context
import android.content.SharedPreferences
import io.mitavik.utils.encryption.AndroidKeyStoreUtil

class UserAuthDataVault(context: Context, private val sharedPreferences: SharedPreferences) : AuthDataVault {

    companion object {
        private const val USER_NAME : String = "USER_NAME"
        private const val PASSWORD : String = "PASSWORD"
        private const val USER_ID : String = "USER_ID"
    }

    private val keyStoreUtil = AndroidKeyStoreUtil(context)

    override fun setUsernameAndPassword(userName: String, password: String) {
        setUsername(userName)
        setPassword(password)
    }

    override fun setPassword(password: String?) {
        val encryptedPassword = keyStoreUtil.encrypt(password)
        sharedPreferences.edit().putString(PASSWORD, encryptedPassword).apply()
    }

    override fun getPassword(): String {
        val password = sharedPreferences.getString(PASSWORD, "")
        return keyStoreUtil.decrypt(password)
    }

    override fun setUsername(username: String?) {
        val encryptedUser = keyStoreUtil.encrypt(username)
        sharedPreferences.edit().putString(USER_NAME, encryptedUser).apply()
    }

    override fun getUsername(): String {
        val userNameStored = sharedPreferences.getString(USER_NAME, "")
        return keyStoreUtil.decrypt(userNameStored)
    }

    override fun setUserId(userId: Int) {
        // Unlike the apply calls above, commit writes synchronously, so the id is stored before
        // this returns.
        sharedPreferences.edit().putInt(USER_ID, userId).commit()
    }

    override fun getUserId(): Int {
        // Returns 0 when no id has been saved.
        return sharedPreferences.getInt(USER_ID, 0)
    }
}
