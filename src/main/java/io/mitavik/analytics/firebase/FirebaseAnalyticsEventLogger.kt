/*
 * Forwards events, user ids and screen views to Firebase Analytics. Data events convert their args
 * with toBundle and go through the Bundle overload, so each event ends as one logEvent call.
 */
package io.mitavik.analytics.firebase

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import io.mitavik.analytics.UserInformationUpdater
import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEvent
import io.mitavik.analytics.events.AnalyticsEventLogger
import io.mitavik.analytics.logging.toBundle
import io.mitavik.utils.utils.SingletonHolder

class FirebaseAnalyticsEventLogger(context: Context) : AnalyticsEventLogger, UserInformationUpdater {

    /**
     * The companion is a SingletonHolder given the constructor reference, yet the constructor
     * stays public, and AnalyticsCassetteDeck calls it directly.
     */
    companion object : SingletonHolder<FirebaseAnalyticsEventLogger, Context>(::FirebaseAnalyticsEventLogger)

    private var firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun log(event: AnalyticsEvent, bundle: Bundle?) {
        firebaseAnalytics.logEvent(event.eventId, bundle)
    }

    override fun log(event: AnalyticsDataEvent) {
        log(event, event.args().toBundle())
    }

    /**
     * The email is ignored here, and a null userId leaves the Firebase user id untouched rather
     * than clearing it.
     */
    override fun updateUser(userId: String?, email: String) {
        userId?.let {
            firebaseAnalytics.setUserId(it)
        }
    }

    /**
     * Logged as the standard SCREEN_VIEW event: screenValue becomes the screen name and screenKey
     * the screen class.
     */
    fun updateScreen(screenKey: String, screenValue: String) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenValue, FirebaseAnalytics.Param.SCREEN_CLASS to screenKey)
        )
    }
}
