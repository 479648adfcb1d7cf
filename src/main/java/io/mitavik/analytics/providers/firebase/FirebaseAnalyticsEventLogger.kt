/*
 * Wraps one FirebaseAnalytics handle, taken from the context at construction, and exposes
 * screen-view logging and user-id setting through a shared instance.
 */
package io.mitavik.analytics.providers.firebase

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import io.mitavik.analytics.events.AnalyticsEvent

import io.mitavik.utils.utils.SingletonHolder

class FirebaseAnalyticsEventLogger(context: Context) {

    /**
     * The companion passes the constructor reference to SingletonHolder, so the logger can be
     * built from a Context.
     */
    companion object : SingletonHolder<FirebaseAnalyticsEventLogger, Context>(::FirebaseAnalyticsEventLogger)

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logScreenView(
        screenKey: String,
        screenValue: String
    ) {
        /**
         * screenValue becomes the screen name and screenKey becomes the screen class.
         */
        val bundle = bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screenValue,
            FirebaseAnalytics.Param.SCREEN_CLASS to screenKey
        )
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun setUserId(userId: String?, email: String) {
        // A null userId skips the call and leaves the current id unchanged.
        if (userId != null) {
            analytics.setUserId(userId)
        }
    }

    fun logEvent(event: AnalyticsEvent, bundle: Bundle?) {
        // Events are not forwarded to Firebase.
    }
}
