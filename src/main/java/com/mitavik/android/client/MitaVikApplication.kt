/*
 * Runs process-wide startup as a BranchApp subclass. onCreate records the app version as a
 * Firebase user property, installs the OAuth token refresh delegate on the API layer, and
 * initializes Firebase, the config store and logging. It then starts Branch, Facebook app events,
 * the CONFIG_UPDATED topic subscription and Braze in-app messaging. A failed version lookup is
 * caught and logged so startup continues.
 */
package com.mitavik.android.client

import android.content.Context
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.processphoenix.ProcessPhoenix

import io.branch.referral.Branch
import io.branch.referral.BranchApp
import io.mitavik.analytics.Analytics
import io.mitavik.analytics.braze.BrazeInAppMessageManagerListener
import io.mitavik.analytics.datadog.DatadogConfigParams
import io.mitavik.analytics.logging.AppMonitoringTree
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.repo.user.shared.OAuthTokenRefreshDelegate
import io.mitavik.utils.extensions.strictVersion

import java.util.Locale

import timber.log.Timber

class MitaVikApplication : BranchApp() {

    override fun onCreate() {
        super.onCreate()

        try {
            val (majorVersion, minorVersion) = applicationContext.strictVersion
            // The minor part is zero-padded to seven digits: major 3 and minor 42 give
            // "3.0000042".
            val versionText = "$majorVersion.${"%07d".format(Locale.US, minorVersion)}"
            FirebaseAnalytics.getInstance(applicationContext).setUserProperty(
                "app_version",
                versionText
            )
        } catch (ex: Exception) {
            // if there is an error with getting the version, don't crash the app.
            Timber.e(ex)
            // Timber only outputs through planted trees, and this class plants its tree later, in
            // setupLogging.
            ex.printStackTrace()
        }

        // The delegate is built from the network configuration provider and stored on
        // APIInjectorUtils before the other services start.
        APIInjectorUtils.tokenRefreshDelegate =
            OAuthTokenRefreshDelegate.initialize(APIInjectorUtils.getNetworkConfigurationProvider(this))

        FirebaseApp.initializeApp(this)
        setupRemoteConfig()
        setupLogging()

        Branch.enableDebugMode()
        Branch.getAutoInstance(applicationContext)

        // Facebook app events are only activated outside the ProcessPhoenix restart process.
        if (!ProcessPhoenix.isPhoenixProcess(this)) {
            AppEventsLogger.activateApp(this)
        }

        val firebaseMessaging = FirebaseMessaging.getInstance()
        // The call returns at once, and the subscription completes asynchronously.
        firebaseMessaging.subscribeToTopic("CONFIG_UPDATED")
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(
            BrazeInAppMessageManagerListener(this))

        AppboyInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(this)
    }

    private fun setupRemoteConfig() {
        // The file is readable only by this app.
        val sharedPref =
            applicationContext.getSharedPreferences("config.behavior", Context.MODE_PRIVATE)
        ConfigBehavior.initialize(sharedPref, false)
    }

    private fun setupLogging() {
        Analytics.initialize(
            this,
            DatadogConfigParams(
                "YOUR_DATADOG_CLIENT_TOKEN",
                "YOUR_DATADOG_APPLICATION_ID",
                R.id.nav_host_fragment,
            )
        )
        // The tree is planted after Analytics.initialize, so Timber calls from here on go through
        // AppMonitoringTree.
        Timber.plant(AppMonitoringTree(this))
    }
}
