package io.mitavik.repo.favorites

import android.content.SharedPreferences

/**
 * The favourite zones' signage codes in the user preferences, where the older screens keep them.
 */
class LegacyFavoriteStore(private val sharedPreferences: SharedPreferences) {

    /**
     * Replaces the stored codes; duplicates collapse.
     */
    fun save(signageCodes: List<String>) {
        sharedPreferences.edit().putStringSet(FAVORITE_ZONES, signageCodes.toSet()).apply()
    }

    companion object {
        private const val FAVORITE_ZONES = "FAVORITE_ZONES"
    }
}
