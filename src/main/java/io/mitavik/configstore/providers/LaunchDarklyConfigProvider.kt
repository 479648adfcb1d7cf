/*
 * Serves config values and feature flags from the LaunchDarkly Android SDK through the
 * ConfigProvider interface. The constructor builds a user whose key is kept in shared preferences,
 * then starts one client with that user. Every getter reads flags from that client and falls back
 * to 0, false or "" when a flag has no value. updateUserEmail rebuilds the user from the current
 * one's attributes and re-identifies the client. observeFeatureFlag turns flag-change callbacks
 * into a shared flow.
 */
package io.mitavik.configstore.providers

import android.app.Application
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.ConnectionInformation
import com.launchdarkly.sdk.android.FeatureFlagChangeListener
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import config.ConfigKey
import io.mitavik.configstore.CountryHelper
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.IntField
import io.mitavik.configstore.models.StringField
import io.mitavik.utils.extensions.getAppVersion
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext

class LaunchDarklyConfigProvider(debug: Boolean, application: Application, sharedPreferences: SharedPreferences, ldKey: String) : ConfigProvider {

    private val preferences: SharedPreferences
    private val ldKey: String
    private var ldUser: LDUser
    private val ldClient: LDClient
    private val version: Int = 2
    /**
     * Hosts the shared flows made by observeFeatureFlag, so their listeners run outside any
     * caller's scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        preferences = sharedPreferences
        this.ldKey = ldKey

        // Runs before buildClient because the client is started with this user. FLAVOR is set to
        // "" here.
        ldUser = buildUser(country = CountryHelper.getCountry(application, ""),
            version = application.getAppVersion().toString(),
            packageName = application.packageName,
            flavor = "",
            sharedPerfs = preferences)

        ldClient = buildClient(application, ldUser, ldKey)
    }

    private fun hasFlagKey(key: String): Boolean {
        // allFlags maps flag keys to values, and a missing key gives null. hasFeature and hasField
        // both use this check, so they answer the same way for the same key.
        return ldClient.allFlags().get(key) != null
    }

    override fun getVersion(): Int {
        return version
    }

    override fun getInt(field: IntField): Int {
        return ldClient.intVariation(field.key, 0)
    }

    override fun isFeatureEnabled(feature: ConfigKey): Boolean {
        return ldClient.boolVariation(feature.key, false);
    }

    override fun hasFeature(feature: ConfigKey): Boolean {
        return hasFlagKey(feature.key)
    }

    override fun hasField(field: ConfigKey): Boolean {
        return hasFlagKey(field.key)
    }

    override fun getString(field: StringField): String {
        return ldClient.stringVariation(field.key, "")
    }

    // Goes back online when the client is not streaming
    override suspend fun refresh(): Boolean {
        // setOnline is called only when the connection mode is not STREAMING. The method returns
        // true either way.
        if (ldClient.connectionInformation.connectionMode != ConnectionInformation.ConnectionMode.STREAMING)
            ldClient.setOnline()

        ldClient.connectionInformation
        return true
    }

    fun getUserKey(): String{
        return ldUser.key
    }

    fun observeFeatureFlag(feature: FeatureFlag): SharedFlow<Boolean> {
       return callbackFlow {
           // Each change sends the flag's current value, read again from the client. Nothing is
           // sent until the first change.
           val ldListener = FeatureFlagChangeListener { trySend(ldClient.boolVariation(feature.key, false)) }
           // With WhileSubscribed, this listener is registered when the first collector arrives
           // and removed by awaitClose after the last one leaves. Each call builds a separate flow
           // with its own listener.
           ldClient.registerFeatureFlagListener(feature.key, ldListener)
           awaitClose { ldClient.unregisterFeatureFlagListener(feature.key, ldListener) }
       }.shareIn(scope, SharingStarted.WhileSubscribed())

    }

    suspend fun updateUserEmail(email: String) {
        // Maps each custom attribute name to its string value. Names that buildUser never set are
        // missing from the map and fall back to "" below.
        val attributes = ldUser.customAttributes.associate { userAttribute -> userAttribute.name to ldUser.getAttribute(userAttribute).stringValue() }
        val country = ldUser.country
        val appVersion = attributes["APP_VERSION"] ?: ""
        val appName = attributes["APP_NAME"] ?: ""
        val flavor = attributes["FLAVOR"] ?: ""

        // buildUser reads the same stored key, so only the email and attributes change. LANGUAGE
        // and TIMEZONE are read again from the current defaults.
        ldUser = buildUser(email, country, appVersion, appName, flavor, preferences)
        withContext(Dispatchers.IO) {
            // get() blocks until identify finishes, which is why the call runs on the IO
            // dispatcher.
            ldClient.identify(ldUser).get()
        }
    }

    companion object {
        private fun buildClient(application: Application, user: LDUser, ldKey: String): LDClient {
            val config = LDConfig.Builder().mobileKey(ldKey).build()
            // The last argument is the start wait in seconds, so init returns without waiting for
            // flags.
            return LDClient.init(application, config, user, 0)
        }

        fun buildUser(userEmail: String = "",
                      country: String,
                      version: String,
                      packageName: String,
                      flavor: String,
                      sharedPerfs: SharedPreferences)
                : LDUser {
            // The user key is generated once and kept in the preferences
            var key = sharedPerfs.getString("LAUNCHDARKLY_UUID", null)
            val preferences = sharedPerfs
            // Only the first build makes a UUID. apply() writes it to storage asynchronously.
            if (key == null) {
                key = UUID.randomUUID().toString()
                preferences.edit().putString("LAUNCHDARKLY_UUID", key).apply()
            }
            // BUILD_TYPE is always "release" and PLATFORM is always "ANDROID", whatever values are
            // passed in.
            val builder = LDUser.Builder(key)
                    .email(userEmail)
                    .country(country)
                    .custom("APP_VERSION", version)
                    .custom("APP_NAME", packageName)
                    .custom("FLAVOR", flavor)
                    .custom("BUILD_TYPE", "release")
                    .custom("PLATFORM", "ANDROID")
                    .custom("LANGUAGE", Locale.getDefault().language)
                    .custom("TIMEZONE", TimeZone.getDefault().id)

            return builder.build()
        }


    }

}
