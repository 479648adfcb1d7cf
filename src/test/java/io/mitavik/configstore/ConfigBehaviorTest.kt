/*
 * Tests ConfigBehavior over a SharedPreferences file that is emptied before each test. Covered are
 * flag defaults and local overrides, string and list field fallbacks, the test provider's
 * precedence when initialized with `true`, placeholder URL defaults, and a failed remote refresh.
 * setUp makes sure a default FirebaseApp exists, then reinitializes ConfigBehavior with the
 * cleared preferences and `false`.
 */
package io.mitavik.configstore

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.ListStringField
import io.mitavik.configstore.models.StringField
import io.mitavik.configstore.providers.TestConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigBehaviorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("config_test", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // `initializeApp` throws if a default app already exists, so it only runs when none does.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build()
            )
        }
        // `commit` writes synchronously, so `initialize` below sees the empty file.
        prefs.edit().clear().commit()
        ConfigBehavior.initialize(prefs, false)
    }

    @Test
    fun flagsAreOffUntilSetLocallyAndClearingRestoresTheDefault() {
        assertFalse(ConfigBehavior.isFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED))

        ConfigBehavior.setFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED, true)
        assertTrue(ConfigBehavior.isFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED))
        assertFalse(ConfigBehavior.isFeatureEnabled(FeatureFlag.GATED_ENABLED))
        // One local flag after one set; an unset flag such as GATED stays off.
        assertEquals(1, ConfigBehavior.getLocalFlagSize())

        ConfigBehavior.clearLocalFlags()
        assertFalse(ConfigBehavior.isFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED))
    }

    @Test
    fun stringFieldsFallBackToTheCallersDefaultAndLocalValuesWin() {
        // With nothing stored, the caller's default comes back unchanged.
        assertEquals("https://fallback", ConfigBehavior.getStringField(StringField.URL_BASE_API, "https://fallback"))

        ConfigBehavior.storeStringField(StringField.URL_BASE_API, "http://127.0.0.1:8080/")
        assertEquals("http://127.0.0.1:8080/", ConfigBehavior.getStringField(StringField.URL_BASE_API, "https://fallback"))
        // An unset list field gives an empty list.
        assertEquals(listOf<String>(), ConfigBehavior.getListField(ListStringField.ON_DEMAND_FILTERING_ATTRIBUTES))
    }

    @Test
    fun theTestProviderOutranksLocalValuesInDebugOnly() {
        TestConfigProvider.setFeatureEnabled(FeatureFlag.GATED_ENABLED, false)
        // Initialized with `false`, the local true wins over the test provider's false.
        ConfigBehavior.setFeatureEnabled(FeatureFlag.GATED_ENABLED, true)
        assertTrue(ConfigBehavior.isFeatureEnabled(FeatureFlag.GATED_ENABLED))

        // Reinitializing with `true` lets the test provider's false outrank the local value.
        ConfigBehavior.initialize(prefs, true)
        assertFalse(ConfigBehavior.isFeatureEnabled(FeatureFlag.GATED_ENABLED))
    }

    @Test
    fun theAddressesThatScreensOpenHavePlaceholderDefaults() {
        for (field in listOf(StringField.URL_PRIVACY_POLICY, StringField.URL_TERMS_AND_CONDITIONS, StringField.URL_ZEN_DESK_HELP))
            // The field key is the assertion message, so a failure names the offending field.
            assertTrue(field.key, ConfigBehavior.getStringField(field).startsWith("https://"))
    }

    @Test
    fun aFailedRemoteRefreshReportsNoSuccessAndKeepsTheStaleMarker() {
        // Set beforehand so the test can show a failed refresh leaves it in place.
        prefs.edit().putBoolean("CONFIG_STALE", true).commit()
        val results = mutableListOf<Boolean>()
        // The callback runs on the main thread, so the test idles the main looper until it ends.
        val refresh = CoroutineScope(Dispatchers.IO).launch {
            ConfigBehavior.refreshRemoteAsync { results += it }
        }
        // Polls every 10 ms for up to 10 seconds, idling the main looper each time so the callback
        // can run and the refresh can complete.
        val deadline = System.currentTimeMillis() + 10_000
        while (!refresh.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one callback, and it reports false.
        assertEquals(listOf(false), results)
        assertTrue(prefs.getBoolean("CONFIG_STALE", false))
    }
}
