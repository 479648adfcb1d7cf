package io.mitavik.api.config

import android.content.SharedPreferences

/**
 * An OAuth access token with the time it was made and its lifetime, both in seconds.
 */
data class AccessToken(val token: String, val creationEpochTime: Long, val expiresIn: Long) {

    fun saveTo(prefs: SharedPreferences) {
        prefs.edit()
            .putString(TOKEN_KEY, token)
            .putLong(CREATION_KEY, creationEpochTime)
            .putLong(EXPIRES_IN_KEY, expiresIn)
            .apply()
    }

    fun remove(prefs: SharedPreferences) {
        prefs.edit().remove(TOKEN_KEY).remove(CREATION_KEY).remove(EXPIRES_IN_KEY).apply()
    }

    companion object {
        private const val TOKEN_KEY = "ACCESS_TOKEN"
        private const val CREATION_KEY = "ACCESS_TOKEN_CREATION_TIME"
        private const val EXPIRES_IN_KEY = "ACCESS_TOKEN_EXPIRES_IN"

        /**
         * The saved token, or null when none is saved.
         */
        fun getFrom(prefs: SharedPreferences): AccessToken? {
            val token = prefs.getString(TOKEN_KEY, null) ?: return null
            return AccessToken(token, prefs.getLong(CREATION_KEY, 0), prefs.getLong(EXPIRES_IN_KEY, 0))
        }
    }
}
