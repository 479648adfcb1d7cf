/*
 * Acts on a broadcast that carries a delayed-action code and a session id: code 1 cancels the
 * notification whose id equals the session id, and code 2 posts it again through
 * ParkingNotificationService.
 */
package io.mitavik.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * BroadcastReceiver needed to schedule notification actions such as cancel and update.
 */
class NotificationSchedulingReceiver: BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent?) {
		val delayedActions = intent?.getIntExtra(DELAYED_ACTIONS, 0) ?: 0
		// A null intent or a missing extra gives 0, which ends the call here, and the session id
		// check below works the same way.
		if (delayedActions == 0) { return }

		val sessionId = intent?.getIntExtra("SESSION_ID", 0) ?: 0
		if (sessionId == 0) { return }

		// Codes other than 1 and 2 fall through with no action.
		when (delayedActions) {
			// cancel
			1 -> {
				(context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(sessionId)
			}
			// update
			2 -> {
				ParkingNotificationService
					.startNotificationForActiveSession(context, sessionId, true)
			}
		}
	}

	companion object {
		const val DELAYED_ACTIONS = "DELAYED_ACTIONS"
	}
}
