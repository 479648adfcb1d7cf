/*
 * Starts app-wide analytics by turning on Firebase Analytics and Crashlytics collection. When a
 * feature flag is on, it also configures Datadog logging, tracing and RUM. It then marks
 * initialization done and inserts an AnalyticsCassetteDeck into Analog.
 */
package io.mitavik.analytics

import android.content.Context
import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.DatadogConfig
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.mitavik.analytics.datadog.DatadogConfigParams
import io.mitavik.analytics.logging.Analog
import io.mitavik.analytics.logging.AnalyticsCassetteDeck
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

object Analytics {
  var hasInitialized: AtomicBoolean = AtomicBoolean(false)

  /**
   * The 900000 ms session timeout set below equals 15 minutes.
   */
  @JvmStatic
  fun initialize(context: Context, datadogConfigParams: DatadogConfigParams) {
    //configure firebase analytics collection
    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    //configure firebase session timeout duration
    FirebaseAnalytics.getInstance(context).setSessionTimeoutDuration(900000L)
    //configure firebase crashlytics collection
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

    // if remote networking logging flag is enabled, initialize datadog
    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.REMOTE_NETWORK_LOGGING_FLAG)) {
      // Datadog takes its client token and app id from datadogConfigParams and a fixed "release"
      // environment. Its service name is "android-" followed by the app's package name.
      val config = DatadogConfig.Builder(
        datadogConfigParams.getClientToken(),
        "release",
        datadogConfigParams.getAppId()
      )
        .setServiceName("android-${context.packageName}")
        .useUSEndpoints()
        .setTracesEnabled(true)
        .trackInteractions()
        .useViewTrackingStrategy(FragmentViewTrackingStrategy(true))
        .setRumEnabled(true)
        .setLogsEnabled(true)
        .build()

      Datadog.setVerbosity(Log.VERBOSE)
      Datadog.initialize(context, config)
      // The RUM monitor is registered only after Datadog.initialize; registerIfAbsent leaves any
      // monitor that is already registered in place.
      GlobalRum.registerIfAbsent(RumMonitor.Builder().build())
    }

    // hasInitialized is replaced with a new AtomicBoolean rather than set, so a reference captured
    // earlier still reads false.
    hasInitialized = AtomicBoolean(true)

    Analog.insert(AnalyticsCassetteDeck(context))
  }

}
