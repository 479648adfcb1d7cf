package io.mitavik.configstore

import android.content.SharedPreferences

import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo

import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.Field
import io.mitavik.configstore.models.IntField
import io.mitavik.configstore.models.ListStringField
import io.mitavik.configstore.models.StringField
import io.mitavik.configstore.providers.ConfigProvider
import io.mitavik.configstore.providers.FirebaseConfigProvider
import io.mitavik.configstore.providers.LocalConfigProvider
import io.mitavik.configstore.providers.RemoteConfigProvider
import io.mitavik.configstore.providers.TestConfigProvider
import io.mitavik.utils.extensions.combineBools

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

/**
 * Handles the collections of providers
 */
object ConfigBehavior {
    /** The remote config providers a developer can switch on or off. */
    enum class RemoteConfigProviderTypes { FIREBASE }

    /**
     * Iteration works on a snapshot, so the forEach and filter reads never fail if providers are
     * added or cleared while they run.
     */
    private val providers = CopyOnWriteArrayList<ConfigProvider>()
    /**
     * Set only by initialize; getLocalFlagSize before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPrefs: SharedPreferences

    internal const val CONFIG_STALE_KEY = "CONFIG_STALE"
    internal const val CONFIG_UPDATED_KEY = "CONFIG_UPDATED"
    internal const val CONFIG_BEHAVIOR_KEY = "config.behavior"

    /**
     * Initializes the preferences provider and registers the global flags
     * Remote and local are always registered, test is only added if in debug
     * @param sharedPrefs shared preferences instance passed in to the provider constructors
     * @param isDebug flag indicating if test providers should be registered
     */
    @JvmStatic
    fun initialize(sharedPrefs: SharedPreferences, isDebug: Boolean) {
        // Clearing first means a second initialize call replaces the providers instead of adding
        // duplicates.
        providers.clear()
        this.sharedPrefs = sharedPrefs
        registerGlobalFlags()
        // Adding order does not set precedence, because reads pick the lowest priority value.
        // Among equal priorities, minByOrNull keeps the first match, so the earlier-added provider
        // wins.
        if (isDebug) {
            addProvider(LocalConfigProvider(sharedPrefs))
            addProvider(TestConfigProvider)
            addProvider(FirebaseConfigProvider(true, sharedPrefs))
        } else {
            addProvider(LocalConfigProvider(sharedPrefs))
            addProvider(FirebaseConfigProvider(false, sharedPrefs))
        }
    }

    /**
     * Convenience method, just calls the providers add function
     * @param provider the config provider to be added
     * @return returns true if successfully added, otherwise false
     */
    @JvmStatic
    fun addProvider(provider: ConfigProvider) = providers.add(provider)

    /**
     * Cleans out the existing providers
     */
    @JvmStatic
    fun clearProviders() {
        providers.clear()
    }

    /**
     * Attempts to refresh all providers that implement RemoteConfigProvider and calls the
     * block lambda when the asynchronous refresh has either completed or failed
     * @param isRefreshSuccessful lambda callback for the success of attempting to
     * refresh the providers.
     */
    suspend fun refreshRemoteAsync(isRefreshSuccessful: ((Boolean) -> Unit)?) {
        providers.filterIsInstance<RemoteConfigProvider>()
            .map { it.refreshRemoteAsync() }
            .combineBools()
            .collect {
                // The callback always runs on the main thread, once for each value the combined
                // flow emits.
                withContext(Dispatchers.Main) { isRefreshSuccessful?.invoke(it) }
            }
    }

    /**
     * Pushes the list of FeatureFlag values to the container to be stored.
     * Flags can be added anywhere in the application using the same FeatureFlagContainer.
     */
    private fun registerGlobalFlags() {
        // The container merges these with any flags registered earlier, so calling initialize
        // again keeps flags added elsewhere.
        FeatureFlagContainer.registerFlags(FeatureFlag.values().toHashSet())
    }

    /**
     * Determines whether the specified feature is enabled from the highest priority provider
     * @param feature enum specifying the feature in question
     * @return true if the feature is enabled, otherwise false
     */
    @JvmStatic
    fun isFeatureEnabled(feature: Field) = providers.filter { it.hasFeature(feature) }
        .minByOrNull { it.priority }?.isFeatureEnabled(feature) ?: false

    /**
     * Turns a specific feature on/off
     * @param feature enum specifying the feature in question
     * @param enabled calling function determines whether the feature is enabled or disabled
     */
    @JvmStatic
    fun setFeatureEnabled(feature: Field, enabled: Boolean) {
        // Only local providers are written; remote values stay as they are.
        providers.forEach {
            if (it is LocalConfigProvider) {
                it.setEnabled(feature, enabled)
            }
        }
    }

    /**
     * Attempts to retrieve a string value for the strongly typed field provided, if none is
     * found returns the default string value provided
     * @param field the noncustomizable enum referencing the feature/config value
     * @param default the value returned in the case that a config value is not found
     */
    @JvmStatic
    fun getStringField(field: StringField, default: String = "") = providers.filter { it.hasField(field) }
        .minByOrNull { it.priority }?.getStringField(field) ?: default

    /**
     * Attempts to retrieve an int value for the strongly typed field provided, if none is
     * found returns the default int value provided
     * @param field the noncustomizable enum referencing the config value
     * @param default the value returned in the case that a config value is not found
     */
    @JvmStatic
    fun getIntField(field: IntField, default: Int = 0) = providers.filter { it.hasField(field) }
        .minByOrNull { it.priority }?.getIntField(field) ?: default

    /**
     * Stores a local string field in every local provider
     * @param field the field representing the feature of value to be stored
     * @param value the _potentially_ new value to be stored.
     */
    @JvmStatic
    fun storeStringField(field: StringField, value: String) {
        providers.forEach {
            if (it is LocalConfigProvider) {
                it.setField(field, value)
            }
        }
    }

    /**
     * Attempts to retrieve a list of string values for the config field provided,
     * if none is found a default empty list will be returned
     * @param field the non customizable enum referencing the feature/config value
     */
    @JvmStatic
    fun getListField(field: ListStringField): List<String> = providers.filter { it.hasField(field) }
        .minByOrNull { it.priority }?.getListField(field) ?: listOf()

    /**
     * Clears any local feature flag overrides
     */
    @JvmStatic
    fun clearLocalFlags() {
        providers.forEach {
            if (it is LocalConfigProvider) {
                it.clearFlags()
            }
        }
    }

    /**
     * Retrieves the number of entries in the local shared preferences
     */
    @JvmStatic
    fun getLocalFlagSize() = sharedPrefs.all.size

    /**
     * first throws NoSuchElementException when no Firebase provider is registered, for example
     * after clearProviders or before initialize.
     */
    @JvmStatic
    fun getFirebaseRemoteConfigInfo(): FirebaseRemoteConfigInfo {
        val firebaseProvider = providers.first { it is FirebaseConfigProvider } as FirebaseConfigProvider
        return firebaseProvider.getRemoteConfigInfo()
    }

    /**
     * Told the new account's id when an account is created. No provider of this build keys its
     * values by user, so the id is not handed on.
     */
    fun onAccountCreated(accountId: String) = Unit
}
