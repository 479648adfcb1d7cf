/*
 * A CassetteTape that routes events by log type: MARKETING goes to Braze (Appboy) as custom
 * events, PRODUCT goes to a Firebase logger, and other types are dropped.
 */
package io.mitavik.analytics.logging

import android.content.Context
import com.appboy.Appboy
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.events.AnalyticsEvent
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger

class AnalyticsCassetteDeck(val context: Context) : CassetteTape() {

    private var lastScreen: String? = null

    private var marketing: Appboy = Appboy.getInstance(context)

    /**
     * Builds its own logger instance rather than the companion's shared one.
     */
    private var product: FirebaseAnalyticsEventLogger =
        FirebaseAnalyticsEventLogger(context)

    override fun record(type: AnalyticsLogType, event: AnalyticsEvent, args: Map<String, Any>?) {
        when (type) {
            AnalyticsLogType.MARKETING -> marketing.logCustomEvent(event.eventId, args?.toAppBoys())
            AnalyticsLogType.PRODUCT -> product.log(event, args?.toBundle())
            else -> {
            }
        }
    }

    override fun updateUser(userId: String?, email: String) {
        // changeUser must run before setEmail so that the email lands on the newly selected user.
        marketing.changeUser(userId)
        marketing.currentUser?.setEmail(email)
        // This event is logged on every call, even when the user and email have not changed.
        BrazeCustomEvents.NewUserEmailAdded.logEvent(context)
        product.updateUser(userId, email)
    }

    override fun updateScreen(screenKey: String, screenValue: String) {
        product.updateScreen(screenKey, screenValue)
        lastScreen = screenKey
    }

}
