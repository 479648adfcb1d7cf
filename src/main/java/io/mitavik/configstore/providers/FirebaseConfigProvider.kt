/*
 * Serves values from Firebase Remote Config, with defaults from an XML resource, and refreshes
 * them on request. The constructor applies default settings and defaults asynchronously.
 * refreshRemoteAsync waits for initialization, then fetches with a zero cache age in dev mode or
 * when the CONFIG_STALE preference is true, and a one-hour cache age otherwise. It then activates
 * the fetch and clears CONFIG_STALE. Readers return whatever values are active at call time.
 */
package io.mitavik.configstore.providers

import android.content.SharedPreferences

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import io.mitavik.configstore.R
import io.mitavik.configstore.models.Field
import io.mitavik.configstore.models.IntField
import io.mitavik.configstore.models.ListStringField
import io.mitavik.configstore.models.StringField
import io.mitavik.utils.extensions.await
import io.mitavik.utils.extensions.isNotNullOrEmpty

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FirebaseConfigProvider(private val isDevModeEnabled: Boolean, sharedPrefs: SharedPreferences) : RemoteConfigProvider {

    companion object {

        const val CACHE_EXPIRATION_SECS_DEV = 0L
        /**
         * 60 * 60 = 3600 seconds, so a fetch within an hour of the last one can be answered from
         * cache.
         */
        const val CACHE_EXPIRATION_SECS = 60 * 60L;
    }

    override val priority: Int = AnnotationPriority.MEDIUM
    private val remoteConfig: FirebaseRemoteConfig

    private val sharedPreferences: SharedPreferences

    init {
        remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        sharedPreferences = sharedPrefs
    }

    /**
     * A key counts as present only if its string is non-empty, so a parameter set to "" reads as
     * absent.
     */
    private fun remoteFeatureExists(key: String): Boolean {
        return remoteConfig.getString(key).isNotNullOrEmpty()
    }

    override fun isFeatureEnabled(feature: Field): Boolean {
        return remoteConfig.getBoolean(feature.key)
    }

    override fun hasFeature(feature: Field): Boolean {
        return remoteFeatureExists(feature.key)
    }

    override fun hasField(field: Field): Boolean {
        return remoteFeatureExists(field.key)
    }

    override fun getStringField(field: StringField): String {
        return remoteConfig.getString(field.key)
    }

    override fun getIntField(field: IntField): Int {
        // A value outside the Int range keeps only its low 32 bits when converted.
        return remoteConfig.getLong(field.key).toInt()
    }

    override fun getListField(field: ListStringField): List<String> {
        // No trimming is done: "a, b" gives "a" and " b", and an empty value gives one empty
        // element.
        return remoteConfig.getString(field.key).split(",")
    }

    override suspend fun refreshRemoteAsync(): Flow<Boolean> {
        return flow {
            var fetchSuccess = false
            try {
                // check if fetched data from remote has expired or is stale flag has been set
                val firebaseRemoteConfigInfo: FirebaseRemoteConfigInfo =
                    remoteConfig.ensureInitialized().await()
                // This is true when any fetch was attempted earlier, even a failed one. It becomes
                // the flow's value if fetch or activate throws below.
                fetchSuccess = firebaseRemoteConfigInfo.lastFetchStatus != FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET
                remoteConfig.fetch(
                    getCacheExpirationSeconds(
                        isDevModeEnabled = isDevModeEnabled,
                    )
                ).await()
                remoteConfig.activate().await()
                // Clearing the mark makes later refreshes use the one-hour cache again.
                sharedPreferences.edit().putBoolean("CONFIG_STALE", false).apply()
                emit(true) // fetch and activate succeeded
            } catch (e: Exception) {
                // This catches a failure from ensureInitialized, fetch or activate. If
                // ensureInitialized throws, false is emitted.
                emit(fetchSuccess)
            }
        }.flowOn(Dispatchers.IO)
    }

    private fun getCacheExpirationSeconds(isDevModeEnabled: Boolean ): Long {
        // For example, with dev mode off and CONFIG_STALE true, this returns 0, which forces a
        // network fetch.
        return if (isDevModeEnabled || sharedPreferences.getBoolean("CONFIG_STALE", false)) {
            CACHE_EXPIRATION_SECS_DEV
        } else {
            CACHE_EXPIRATION_SECS
        }
    }

    fun getRemoteConfigInfo(): FirebaseRemoteConfigInfo = remoteConfig.info
}
