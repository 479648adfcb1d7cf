/*
 * Shows an ongoing timer notification for one parking session and schedules the alarms tied to it.
 * The companion functions start the service with a session ID and a new-session flag in the
 * extras. onStartCommand checks the feature flags, then fetches active sessions on a background
 * coroutine, and for extendable sessions it also fetches zone details. createNotification builds a
 * chronometer view with stop and extension actions and posts it under the session ID. The same
 * companion functions set and cancel alarms that broadcast to NotificationSchedulingReceiver; the
 * PendingIntents are rebuilt the same way each time so that cancel calls match the alarms that
 * were set.
 */
package io.mitavik.notifications

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.utils.DayDurationOptionsSelection
import io.mitavik.api.utils.DurationOptionsSelection
import io.mitavik.api.utils.DurationUtil
import io.mitavik.api.utils.HourMinutesDurationOptionsSelection
import io.mitavik.api.utils.PreDefinedDurationOptionsSelection
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.notifications.networking.ActiveSessionRepo
import io.mitavik.notifications.utils.usePersistentNotifications
import io.mitavik.routes.NavGlobalGraphDirections
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.utils.Text
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class ParkingNotificationService : Service() {
    /**
     * Set on the first start that passes every check, then reused by later start commands on this
     * service instance.
     */
    private var repo: ActiveSessionRepo? = null

    /**
     * SupervisorJob keeps one failed session fetch from cancelling the scope for later starts;
     * Dispatchers.IO keeps the network calls off the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Used both when the channel is created and when the builder is made, so the two must stay
     * equal.
     */
    private val CHANNEL_ID = "PARKING_TIMER"

    private val NOTIFICATION_SERVICE_ID = 1001

    /**
     * Looked up from the system on each access rather than cached.
     */
    private val mNotificationManager: NotificationManager
        get() = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Returns START_NOT_STICKY on every path, so the system does not restart the service with a
     * null intent after it is killed.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        UserSharedPrefs.run {
            // Both the user preference and the remote feature flag must be on; if either is off,
            // the service leaves the foreground and does nothing else.
            if (!usePersistentNotifications || !ConfigBehavior.isFeatureEnabled(FeatureFlag.PERSISTENT_NOTIFICATIONS_ENABLED)) {
                stopForeground(true)
                // first lets check if feature is disabled, don't need to do anything
                return Service.START_NOT_STICKY
            } else {
                // RemoteViews.setChronometerCountDown, used in createNotification, exists only
                // from API 24, so older devices get no notification.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    stopForeground(true)
                    return Service.START_NOT_STICKY
                }
                // Bundle.getInt returns 0 for a missing key, so the check below also catches
                // intents sent without a session ID; this is null only when the intent or its
                // extras are null.
                val id = intent?.extras?.getInt(SESSION_ID)
                id?.let {
                    // Bundle.getBoolean returns false for a missing key, so
                    // extendNotificationForSession, which sends no flag, arrives here as false and
                    // takes the not-new path.
                    val isNewSession = intent.extras?.getBoolean(IS_NEW_NOTIFICATION)
                    isNewSession?.let {
                        if (id == 0) {
                            stopForeground(true)
                            return Service.START_NOT_STICKY
                        }

                        // Notification channels exist from API 26 only.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createMainNotificationChannel()

                        if (repo == null) repo = ActiveSessionRepo.getInstance(this@ParkingNotificationService)

                        // Waits off the main thread until the session call, and the zone call for
                        // extendable sessions, return. The notification is posted only after that.
                        serviceScope.launch {
                            // A failed or empty response ends the coroutine quietly, and no
                            // notification is posted.
                            val sessions = repo?.getActiveSessions()?.success ?: return@launch

                            // The session is matched by its ID among the returned actions; if
                            // nothing matches, nothing is posted.
                            val actionInfo = sessions.actions?.firstOrNull {
                                it.id == id
                            } ?: return@launch

                            // Zone details are fetched only for extendable sessions. A failed zone
                            // lookup gives an empty option list, so the notification still appears
                            // but has no extension buttons.
                            if (actionInfo.canExtend) {
                                val zoneResult = repo?.getZoneDetailsWithAllowedExtensions(actionInfo)

                                val zone = zoneResult?.success
                                createNotification(
                                    actionInfo,
                                    zone?.let {
                                        DurationUtil.getDurationOptions(it.parkInfo)
                                    } ?: listOf(),
                                    isNewSession,
                                )
                            } else {
                                createNotification(
                                    actionInfo,
                                    durationOptionsSelections = listOf(),
                                    isNewSession,
                                )
                            }
                        }
                    } ?: stopForeground(true)
                } ?: stopForeground(true)
            }
            // Reached right after the coroutine is launched, so the notification is posted later,
            // once the network calls return.
            return Service.START_NOT_STICKY
        }
    }

    override fun onDestroy() {
        // Cancels the notification with the fixed service ID, then cancels the scope so any
        // session fetch still running stops.
        mNotificationManager.cancel(NOTIFICATION_SERVICE_ID)
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * Runs on the IO coroutine. The notification ID is the session ID, so posting again for the
     * same session replaces its notification instead of adding another.
     */
    private fun createNotification(
        actionInfo: ActionInfo,
        durationOptionsSelections: List<DurationOptionsSelection>,
        isNewSession: Boolean,
    ) {
        // The alarm at the session stop time is scheduled only when the start came with the
        // new-session flag false.
        if (!isNewSession) {
            scheduleCancelNotification(this, actionInfo)
        }

        val tmp = Intent()
        tmp.action = Intent.ACTION_VIEW
        // The tap intent opens the app through the navigation graph's session routing direction
        // for this session ID.
        tmp.data =
            NavGlobalGraphDirections.actionGlobalSessionActionRouting(
                0,
                actionInfo.id,
                0,
            )

        var contentView = RemoteViews(packageName, R.layout.chronometer_notif_content)
        // The intent data differs by session, so sessions get separate PendingIntents even though
        // each one uses request code 0.
        val activityIntent =
            PendingIntent.getActivity(
                this,
                0,
                tmp,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )

        // Inside apply, toInstant() is the instant of now. The chronometer base runs on the
        // elapsed-realtime clock, so each wall-clock difference is added to elapsedRealtime.
        ZonedDateTime.now().apply {
            // Gated sessions, or zones with garage implementations, count up from the start. All
            // other sessions count down to the stop time.
            if (actionInfo.gatedExternalUuid != null || (
                    actionInfo.zone?.garageImplementations?.isNotEmpty() == true
                )
            ) {
                // to avoid counting service delay, we need to use this elapsedRealTime to
                // sync back as we are subtracting time from a wall time.
                // Returns milliseconds since boot, including time spent in sleep.
                val elapsedRealTime = SystemClock.elapsedRealtime()

                // count up from the session start
                val timestamp =
                    elapsedRealTime + (
                        actionInfo.startDateUtc.toInstant().toEpochMilli() -
                            toInstant().toEpochMilli()
                    )
                // Example: a session that started 10 minutes ago gives base = elapsedRealtime −
                // 600000, so the chronometer shows 10:00 and counts up.
                contentView.setChronometer(R.id.chronometer, timestamp, null, true)
                contentView.setChronometerCountDown(R.id.chronometer, false)
            } else {
                val elapsedRealTime = SystemClock.elapsedRealtime()
                // to compare it to session end in UTC we need to convert both to instants.
                val delta = actionInfo.stopDateUtc.toInstant().toEpochMilli() - toInstant().toEpochMilli()
                // the chronometer base is on the elapsed realtime clock, so the session end is shifted onto it
                val timestamp = elapsedRealTime + delta
                // Example: a session that stops in 30 minutes gives base = elapsedRealtime +
                // 1800000, so with count-down on it shows 30:00 and falls toward zero.
                contentView.setChronometer(R.id.chronometer, timestamp, null, true)
                contentView.setChronometerCountDown(R.id.chronometer, true)
            }
        }

        // Reservations show the lot street. Other sessions show the zone signage code, or nothing
        // after the label when it is missing.
        val state =
            "${
                if (actionInfo.zone?.isReservation == true) {
                    "Lot: ${actionInfo.zone?.zoneInfo?.street}"
                } else {
                    "Zone: ${actionInfo.zone?.signageCode ?: ""}"
                }
            }"

        contentView.setTextViewText(R.id.state, state)

        // setOnlyAlertOnce keeps a re-post for the same session ID from sounding again, and
        // setOngoing keeps the user from swiping the notification away.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.logo)
            .setCustomContentView(contentView)
            .setLocalOnly(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(activityIntent)
            .setOnlyAlertOnce(true)
            .setGroupSummary(true)
            .setOngoing(true)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
            .setGroup("Timer Groups")
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())

        // A fixed request code; the deep link data in the intent still tells sessions apart.
        val stopNotificationRequestCode = 33612403
        if (actionInfo.canStop) {
            val intentBuilder = Intent()
            // Deep link action 2 with the session ID; the routing screen handles the stop.
            val stopSessionDeepLink =
                Uri.parse("app://io.mitavik.sessions/routing").buildUpon()
                    .appendQueryParameter("action", "2")
                    .appendQueryParameter("sessionId", "${actionInfo.id}")
                    .build()

            intentBuilder.data = stopSessionDeepLink
            intentBuilder.action = Intent.ACTION_VIEW

            // FLAG_ONE_SHOT lets this PendingIntent be sent once.
            val pendingIntent = PendingIntent.getActivity(
                this,
                stopNotificationRequestCode,
                intentBuilder,
                PendingIntent.FLAG_ONE_SHOT,
            )

            builder.addAction(R.drawable.ic_edit, "Stop", pendingIntent)
        }

        if (actionInfo.canExtend) {
            // Adds one button per option, in list order.
            durationOptionsSelections.forEach { selection ->
                addExtensionButton(selection, actionInfo, builder)
            }
        }

        val notificationCompatManager = NotificationManagerCompat.from(this)
        notificationCompatManager.notify(actionInfo.id, builder.build())
    }

    /**
     * Builds a deep link with action 1, the session ID and the option's minutes, then attaches it
     * as a notification action with the option's label.
     */
    fun addExtensionButton(
        selection: DurationOptionsSelection,
        actionInfo: ActionInfo,
        builder: NotificationCompat.Builder,
    ) {
        val (text, minutes, key) = durationOptionString(selection)

        val intent = Intent()
        val deepLink =
            Uri.parse("app://io.mitavik.sessions/routing")
                .buildUpon()
                .appendQueryParameter("action", "1")
                .appendQueryParameter("sessionId", "${actionInfo.id}")
                .appendQueryParameter("duration", "$minutes")
                .build()
        intent.data = deepLink
        intent.action = Intent.ACTION_VIEW

        // Example: a 15-minute option gives request code 88895, so options of different lengths
        // get their own PendingIntents.
        val notificationExtensionRequestCode = 88880 + minutes
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationExtensionRequestCode,
            intent,
            PendingIntent.FLAG_ONE_SHOT,
        )

        builder.addAction(R.drawable.ic_edit, text, pendingIntent)
    }

    /**
     * Returns the button label, the duration in minutes, and the selection key, in that order. For
     * each selection type it reads only the first option.
     */
    fun durationOptionString(selection: DurationOptionsSelection): Triple<String, Int, String> {
        val (duration, resText) = when (selection) {
            is HourMinutesDurationOptionsSelection -> {
                val option = selection.options.first()
                var min: Int = 0
                var isHour = false
                // An hour option with no minute values is treated as whole hours. Example: hour 2
                // gives 120 minutes and the label "2 hours".
                if (option.minutes.isNullOrEmpty()) {
                    isHour = true
                    min = TimeUnit.HOURS.toMinutes(option.hour.toLong()).toInt()
                } else {
                    // Otherwise the first minute value is used. Example: 15 gives the label "15
                    // mins", and 1 gives "1 min".
                    min = option.minutes?.first() ?: 0
                }

                min to if (isHour) "${option.hour} ${if (option.hour > 1) "hours" else "hour"}" else "$min ${if (min > 1) "mins" else "min"}"
            }
            is DayDurationOptionsSelection -> {
                // The day count is converted to minutes for the duration value.
                val option = selection.options.first()!!.toInt()
                // Example: an option of 1 gives 1440 minutes and the label "1 day".
                TimeUnit.DAYS.toMinutes(option.toLong()).toInt() to "$option ${if (option > 1) "days" else "day"}"
            }
            is PreDefinedDurationOptionsSelection ->
                selection.minutes to
                    when (val text = selection.durationDisplayText) {
                        // The predefined minutes are used as given. The label comes from the
                        // display text: a resource is resolved with this service's resources, and
                        // empty text gets a literal label.
                        Text.EmptyText -> "PreDefined"
                        is Text.ResourceText -> this.resources.getString(text.resId)
                        is Text.StringText -> text.text
                    }
        }
        return Triple(resText, duration, selection.duractionKey)
    }

    /**
     * Channel with default importance, green lights and vibration. Creating a channel whose ID
     * already exists leaves it in place, with only its name and description updated, so running
     * this on each start is harmless.
     */
    fun createMainNotificationChannel() {
        val channel =
            NotificationChannel(CHANNEL_ID, "Parking Timer", NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "Shows current remaining parking session duraction"
        channel.enableLights(true)
        channel.lightColor = Color.GREEN
        channel.enableVibration(true)
        mNotificationManager.createNotificationChannel(channel)
    }

    companion object {
        const val SESSION_ID = "SESSION_ID"
        const val IS_NEW_NOTIFICATION = "IS_NEW_NOTIFICATION"

        /**
         * Puts both extras, so onStartCommand receives an explicit new-session flag.
         */
        fun startNotificationForActiveSession(
            context: Context,
            sessionId: Int,
            isNewNotification: Boolean,
        ) {
            val intent = Intent(context, ParkingNotificationService::class.java)
            intent.putExtras(
                bundleOf(
                    SESSION_ID to sessionId,
                    IS_NEW_NOTIFICATION to isNewNotification,
                ),
            )
            context.startService(intent)
        }

        /**
         * Clears the old session's stop alarm and notification first, so two timers are not shown
         * at once. The new session then starts with no flag and is handled as not new.
         */
        fun extendNotificationForSession(
            context: Context,
            oldSessionId: Int,
            extendSessionId: Int,
        ) {
            cancelNotificationForActiveSession(context, oldSessionId)

            val intent = Intent(context, ParkingNotificationService::class.java)
            intent.putExtras(
                bundleOf(
                    SESSION_ID to extendSessionId,
                ),
            )
            context.startService(intent)
        }

        /**
         * AlarmClockInfo fires at the session stop time in epoch milliseconds. The same broadcast
         * PendingIntent is passed as the intent shown to the user, and its action code 1 is the
         * one cancelNotificationForActiveSession removes.
         */
        private fun scheduleCancelNotification(
            context: Context,
            actionInfo: ActionInfo,
        ) {
            val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val alarmActionCode = 1
            val pendingIntent = createAlarmPendingIntent(context, actionInfo.id, alarmActionCode)

            val clockInfo =
                AlarmManager.AlarmClockInfo(
                    actionInfo.stopDateUtc.toInstant().toEpochMilli(),
                    pendingIntent,
                )
            mAlarmManager.setAlarmClock(clockInfo, pendingIntent)
        }

        fun cancelNotificationForActiveSession(
            context: Context,
            sessionId: Int,
        ) {
            cancelScheduledAlarm(context, sessionId, 1)

            // A missing notification manager skips the cancel, but the alarm is still cancelled.
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
            // Works because createNotification posts under the session ID.
            mNotificationManager.cancel(sessionId)
        }

        /**
         * Start times in the past post the notification right away. Future ones set an alarm with
         * action code 2.
         */
        fun scheduleUpcomingNotification(
            context: Context,
            sessionId: Int,
            startTime: Long,
        ) {
            // First test if our start time is in the past or not
            if (startTime < System.currentTimeMillis()) {
                startNotificationForActiveSession(context, sessionId, true)
            } else {
                val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // pendingIntent request code for this action will be sessionId + action code, where 1 is for cancel actions,
                // 2 is for start actions on reservations
                val alarmActionCode = 2
                // setAndAllowWhileIdle with RTC_WAKEUP lets the alarm fire at the wall-clock time
                // even in Doze, though not at an exact time.
                mAlarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    startTime,
                    createAlarmPendingIntent(context, sessionId, alarmActionCode),
                )
            }
        }

        fun cancelScheduledReservationNotification(
            context: Context,
            sessionId: Int,
        ) {
            // Action code 2 matches the alarm set by scheduleUpcomingNotification.
            cancelScheduledAlarm(context, sessionId, 2)
        }

        /**
         * Builds an equal PendingIntent, with the same action, component and request code, which
         * is what AlarmManager.cancel needs to find the alarm.
         */
        private fun cancelScheduledAlarm(
            context: Context,
            sessionId: Int,
            actionCode: Int,
        ) {
            val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            mAlarmManager.cancel(
                createAlarmPendingIntent(context, sessionId, actionCode),
            )
        }

        private fun createAlarmPendingIntent(
            context: Context,
            sessionId: Int,
            actionCode: Int,
        ): PendingIntent {
            val notificationTimerIntent =
                Intent(context, NotificationSchedulingReceiver::class.java)
            // The action string carries the code, so the cancel and start intents for one session
            // are not equal.
            notificationTimerIntent.action = "DELAYED_ACTIONS_$actionCode"
            notificationTimerIntent.putExtras(
                bundleOf(
                    SESSION_ID to sessionId,
                    "DELAYED_ACTIONS" to actionCode,
                ),
            )
            // The request code is sessionId + actionCode. Example: session 500 gets 501 for its
            // stop alarm and 502 for its start alarm. FLAG_UPDATE_CURRENT replaces the extras on
            // an existing match.
            return PendingIntent.getBroadcast(
                context,
                sessionId + actionCode,
                notificationTimerIntent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
    }
}
