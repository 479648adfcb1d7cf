/*
 * Sets an environment on a DebuggableNetworkConfig backed by the debug network preferences and
 * compares its primary and phxx URLs with that environment's host. It then writes a URL into the
 * override key directly and reads the primary URL again.
 */
package com.mitavik.android.features.urlswitcher

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import io.mitavik.api.config.APIHostURLAndKeySelectorOptions
import io.mitavik.api.config.DebugNetworkSharedPrefs
import io.mitavik.api.config.DebuggableNetworkConfig
import io.mitavik.api.config.NetworkEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlSwitcherOverrideTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Its preferences are the same debug network store that the override below writes to.
     */
    private val config = object : DebuggableNetworkConfig() {
        override val sourceAppKey = "app"
        override val prefs: SharedPreferences = context.DebugNetworkSharedPrefs
    }

    @Test
    fun aChosenEnvironmentAndAHandSetUrlAreWhatTheNetworkConfigReads() {
        config.setEnvironment(context, NetworkEnvironment.STAGING)
        val staging = APIHostURLAndKeySelectorOptions.selectOptionsByNetworkEnvironment(NetworkEnvironment.STAGING).hostUrl
        // Both URLs come back with a trailing slash; the phxx one puts PHXX_PATH between the host
        // and that slash.
        assertEquals("$staging/", config.primaryURL)
        assertEquals("$staging${DebuggableNetworkConfig.PHXX_PATH}/", config.phxxURL)

        // A local server set straight into the override key wins over the environment.
        context.DebugNetworkSharedPrefs.edit().putString("MODERN_API_URL", "http://localhost:8080").commit()
        // The trailing slash is added to the override URL as well.
        assertEquals("http://localhost:8080/", config.primaryURL)
    }
}
