/*
 * Fills one card in a RecyclerView of active sessions from an ActionInfo and keeps its time
 * display ticking. bind resets the recycled card and sets the header, charging, promo, button and
 * Find My Car sections. It also routes every click to OnActiveSessionListener, then picks a timer
 * from the zone's garage fields: a java.util.Timer that counts elapsed time up from the start, or
 * a CountDownTimer that counts down to the stop time. The attach-state listener added in init
 * cancels both timers on detach and calls bind again on reattach, using the stored actionInfo and
 * listener.
 */
package com.mitavik.android.features.sessions.active

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.percentlayout.widget.PercentLayoutHelper
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.ItemActiveSessionCardBinding
import com.mitavik.android.client.utils.ReminderUtil
import com.mitavik.android.features.sessions.views.ExitStyle
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.Zone
import java.time.ZonedDateTime
import java.util.Timer
import java.util.TimerTask
import net.cytenix.milwaukeev2.R

class ActiveSessionViewHolder(var binding: ItemActiveSessionCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs its task on its own background thread, which is why its updates are posted to the main
     * looper; bind and detach both cancel it.
     */
    private var timer: Timer? = null
    /**
     * Stays null until the first bind, so a reattach before any bind skips the rebind in
     * onViewAttachedToWindow.
     */
    private var onActiveSessionListener: OnActiveSessionListener? = null
    /**
     * Recreated from the card's context on every bind and read for the stored Find My Car
     * location.
     */
    lateinit var pmPreferences: PMPreferences
    /**
     * Used only when the zone's garageImplementations list is empty but not null; its onTick
     * writes to the view directly, without posting to the main looper.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read later by the reminder click listener and the reattach rebind, so it always refers to
     * the most recently bound session.
     */
    private lateinit var actionInfo: ActionInfo
    // Set when leaving the window stopped the timers, and cleared by bind.
    private var timersStopped = false

    init {
        // The timers stop when the card leaves the window and restart when it is attached again,
        // which a RecyclerView does for cached cards without binding them again. A card the
        // adapter has just bound is attached without a second bind.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A rebind rebuilds the whole card, including a new timer that resumes from the
                // current clock. bind also clears timersStopped, so a later attach without a
                // detach does not bind again.
                if (timersStopped) onActiveSessionListener?.let { bind(actionInfo, it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Both timers are cancelled because the bind branches only ever start one of them,
                // and either may be the live one.
                timer?.cancel()
                countDownTimer?.cancel()
                timersStopped = true
            }
        })
    }

    fun bind(actionInfo: ActionInfo, onActiveSessionListener: OnActiveSessionListener) {
        // View holders are recycled, so the previous session's Timer and countdown are cancelled
        // here. Otherwise they would keep writing another session's time into this card.
        timer?.cancel()
        timer = null
        timersStopped = false
        countDownTimer?.cancel()
        countDownTimer = null
        // Must be assigned before setHeaderInfo runs on the next lines, since that method reads
        // actionInfo.spaceNumber.
        this.actionInfo = actionInfo
        // Directions and charging start hidden and are shown again only by the charging-code check
        // or the garage branches further down.
        binding.activeSessionDirections.visibility = View.GONE
        binding.activeSessionChargingContainer.visibility = View.GONE
        // Sections that a garage session hides start visible on every bind.
        binding.activeSessionFooter.visibility = View.VISIBLE
        binding.parkingMeterWarningBanner.visibility = View.VISIBLE
        binding.activeSessionReminderContainer.visibility = View.VISIBLE
        binding.activeSessionFindMyCar.visibility = View.VISIBLE
        var time: Long
        actionInfo.zone?.let { setHeaderInfo(it) }

        this.onActiveSessionListener = onActiveSessionListener

        pmPreferences = PMPreferences(binding.root.context)
        // A null or empty charging code leaves the charging section hidden.
        actionInfo.chargingCode?.let {
            if (it.isNotEmpty()) {
                binding.activeSessionChargingContainer.visibility = View.VISIBLE
                binding.includeChargingStation.charginStationCode.text = "$it #"
            }
        }

        // Initial remaining time uses the server's nowDateUtc, not the device clock. For example,
        // a stop at 10:30 and a now of 10:00 give 1,800,000 ms. For a zone whose
        // garageImplementations is null and whose isNewGarageImplementation is not true, no timer
        // is started, so this static value stays on screen.
        time = actionInfo.stopDateUtc.toInstant().toEpochMilli() - actionInfo.nowDateUtc.toInstant().toEpochMilli()
        binding.activeSessionTimeClass.setTime(time)
        actionInfo.priceDetail?.let {
            binding.activeSessionPromosContainer.visibility = View.VISIBLE
            it.appliedDiscounts?.let { discountList ->
                if (discountList.isNotEmpty()) {
                    // The promo text reports how many discounts were applied; a null discount list
                    // leaves the text as it was.
                    binding.activeSessionPromos.text = binding.root.context.getString(R.string.promo_code_applied, discountList.size.toString())
                } else {
                    binding.activeSessionPromos.text = binding.root.context.getString(R.string.enter_a_promotion)
                }
            }
        }

        // Clearing the listener in the else branch stops a recycled card from still opening promos
        // for an earlier session.
        if (actionInfo.hasValidations || actionInfo.canStop) {
            binding.activeSessionPromos.setOnClickListener {
                onActiveSessionListener.onEnterPromo(actionInfo)
            }
        } else {
            binding.activeSessionPromos.setOnClickListener(null)
        }

        // The four branches cover every canExtend and canStop combination. Two buttons each take
        // 45% of the row; a single button takes 100%.
        if (!actionInfo.canExtend && !actionInfo.canStop) {
            binding.activeSessionExtend.visibility = View.GONE
            binding.activeSessionStop.visibility = View.GONE
            binding.activeSessionReminderContainer.visibility = View.VISIBLE
            binding.activeSessionAlertType.text = ReminderUtil.getReminderDurationText(binding.root.context, ReminderUtil.getReminderDuration(binding.root.context, actionInfo.masterId))
            binding.activeSessionReminderContainer.setOnClickListener(changeReminderListener)
        } else if (actionInfo.canExtend && actionInfo.canStop) {
            binding.activeSessionExtend.visibility = View.VISIBLE
            binding.activeSessionStop.visibility = View.VISIBLE
            // Changing widthPercent edits the info object held by the button's own layout params,
            // so the new width applies when the row is next laid out.
            var layoutParams: PercentRelativeLayout.LayoutParams = binding.activeSessionExtend.layoutParams as PercentRelativeLayout.LayoutParams
            val percentLayoutInfo: PercentLayoutHelper.PercentLayoutInfo = layoutParams.percentLayoutInfo
            percentLayoutInfo.widthPercent = 0.45f
            binding.activeSessionStop.visibility = View.VISIBLE
            binding.activeSessionExtend.visibility = View.VISIBLE
            layoutParams = binding.activeSessionStop.layoutParams as PercentRelativeLayout.LayoutParams
            val percentLayoutInfoStopBtn: PercentLayoutHelper.PercentLayoutInfo = layoutParams.percentLayoutInfo
            percentLayoutInfoStopBtn.widthPercent = 0.45f
            binding.activeSessionReminderContainer.visibility = View.VISIBLE
            binding.activeSessionAlertType.text = ReminderUtil.getReminderDurationText(binding.root.context, ReminderUtil.getReminderDuration(binding.root.context, actionInfo.masterId))
            binding.activeSessionReminderContainer.setOnClickListener(changeReminderListener)
        } else if (actionInfo.canStop) {
            binding.activeSessionExtend.visibility = View.GONE
            binding.activeSessionStop.visibility = View.VISIBLE
            val layoutParams: PercentRelativeLayout.LayoutParams = binding.activeSessionStop.layoutParams as PercentRelativeLayout.LayoutParams
            val percentLayoutInfo: PercentLayoutHelper.PercentLayoutInfo = layoutParams.percentLayoutInfo
            percentLayoutInfo.widthPercent = 1f
        } else if (actionInfo.canExtend) {
            binding.activeSessionExtend.visibility = View.VISIBLE
            binding.activeSessionStop.visibility = View.GONE
            val layoutParams: PercentRelativeLayout.LayoutParams = binding.activeSessionExtend.layoutParams as PercentRelativeLayout.LayoutParams
            val percentLayoutInfo: PercentLayoutHelper.PercentLayoutInfo = layoutParams.percentLayoutInfo
            percentLayoutInfo.widthPercent = 1f
            binding.activeSessionReminderContainer.visibility = View.VISIBLE
            binding.activeSessionAlertType.text = ReminderUtil.getReminderDurationText(binding.root.context, ReminderUtil.getReminderDuration(binding.root.context, actionInfo.masterId))
            binding.activeSessionReminderContainer.setOnClickListener(changeReminderListener)
        }
        // Find My Car is hidden only when no location is stored for this masterId (empty string)
        // and the zone has zero or more than one GPS point. With exactly one point, the button
        // stays visible.
        actionInfo.zone?.let { zone ->
            if (zone.gpsPoints.size > 1) {
                // The stored Find My Car location is keyed by the session's masterId as a string.
                val latLngForFindMyCar = pmPreferences.getLatLngForFindMyCar(actionInfo.masterId.toString())
                if (latLngForFindMyCar == "") {
                    binding.activeSessionFindMyCar.visibility = View.GONE
                }
            } else {
                zone.gpsPoints.let {
                    if (it.isNullOrEmpty()) {
                        val latLngForFindMyCar = pmPreferences.getLatLngForFindMyCar(actionInfo.masterId.toString())
                        if (latLngForFindMyCar == "") {
                            binding.activeSessionFindMyCar.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Every listener is set again on each bind, so its lambda captures the current actionInfo
        // rather than that of a session the card showed earlier.
        binding.activeSessionFindMyCar.setOnClickListener {
            onActiveSessionListener.onFindMyCar(actionInfo)
        }

        binding.viewActiveSessionDetail.visibility = View.VISIBLE
        binding.viewActiveSessionDetail.setOnClickListener {
            onActiveSessionListener.onViewSessionDetails(actionInfo)
        }

        binding.sessionContainer.setOnClickListener {
            onActiveSessionListener.onViewSessionDetails(actionInfo)
        }
        binding.activeSessionExtend.setOnClickListener {
            onActiveSessionListener.onExtendSession(actionInfo)
        }
        binding.activeSessionStop.setOnClickListener {
            onActiveSessionListener.onStopSession(actionInfo)
        }

        // The directions view's button is nullable, so no cancel listener is set when it is
        // absent.
        binding.activeSessionDirections.button?.setOnClickListener {
            onActiveSessionListener.onCancelSession(actionInfo)
        }

        // Branch order matters. A true isNewGarageImplementation wins first. A non-empty
        // garageImplementations list comes next, and an empty but non-null list falls to the
        // countdown.
        actionInfo.zone?.let { zone ->
            when {
                zone.isNewGarageImplementation == true -> {
                    timer = Timer()
                    timer?.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            try {
                                // Elapsed time since the start, on the device clock. For example,
                                // a start at 09:00 and a now of 09:05:30 give 330,000 ms. The
                                // fixed rate of 1000 ms with no initial delay updates the card
                                // once a second from the moment it is bound.
                                val activeSessionTime = ZonedDateTime.now().toInstant().toEpochMilli() - actionInfo.startDateUtc.toInstant().toEpochMilli()
                                // The Timer thread cannot touch views, so each reading is posted
                                // to the main thread.
                                Handler(Looper.getMainLooper()).post {
                                    binding.activeSessionTimeClass.setTime(activeSessionTime)
                                }
                            } catch (e: Exception) {
                                // Any exception cancels only this TimerTask; the Timer object
                                // itself stays assigned until the next bind or detach.
                                cancel()
                            }
                        }
                    }, 0, 1000)
                    // This layout hides the footer, reminder and warning banner, and shows the
                    // directions section with the help exit style and its button.
                    binding.activeSessionFooter.visibility = View.GONE
                    binding.activeSessionReminderContainer.visibility = View.GONE
                    binding.parkingMeterWarningBanner.visibility = View.GONE
                    binding.activeSessionDirections.visibility = View.VISIBLE
                    binding.activeSessionDirections.showButton = true
                    binding.activeSessionDirections.exitStyle = ExitStyle.HELP
                }
                zone.garageImplementations?.isNotEmpty() == true -> {
                    timer = Timer()
                    timer?.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            try {
                                val activeSessionTime = ZonedDateTime.now().toInstant().toEpochMilli() - actionInfo.startDateUtc.toInstant().toEpochMilli()
                                Handler(Looper.getMainLooper()).post {
                                    binding.activeSessionTimeClass.setTime(activeSessionTime)
                                }
                            } catch (e: Exception) {
                                cancel()
                            }
                        }
                    }, 0, 1000)
                    // Only the first listed implementation decides the layout.
                    val implementations = actionInfo.zone?.garageImplementations?.get(0)
                    // An AMANO garage keeps the other sections as bind set them and adds
                    // directions with the QR code exit style. Any other type hides nearly
                    // everything and shows help directions without a button.
                    if (implementations == Zone.GatedType.AMANO) {
                        binding.activeSessionDirections.visibility = View.VISIBLE
                        binding.activeSessionDirections.exitStyle = ExitStyle.QRCODE
                        binding.activeSessionDirections.showButton = true
                    } else {
                        binding.activeSessionReminderContainer.visibility = View.GONE
                        binding.activeSessionChargingContainer.visibility = View.GONE
                        binding.activeSessionPromosContainer.visibility = View.GONE
                        binding.activeSessionFindMyCar.visibility = View.GONE
                        binding.parkingMeterWarningBanner.visibility = View.GONE
                        binding.activeSessionFooter.visibility = View.GONE
                        binding.activeSessionDirections.exitStyle = ExitStyle.HELP
                        binding.activeSessionDirections.visibility = View.VISIBLE
                        binding.activeSessionDirections.showButton = false
                    }
                }
                zone.garageImplementations != null -> {
                    // Remaining time uses the device clock here, unlike the server-based value
                    // shown first. A stop at 10:30 with the device at 10:29 gives 60,000 ms, or
                    // about 60 ticks. A stop already past gives zero or less, which makes
                    // CountDownTimer.start call onFinish at once.
                    val millisInFuture = actionInfo.stopDateUtc.toInstant().toEpochMilli() - ZonedDateTime.now().toInstant().toEpochMilli()
                    countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                        override fun onTick(l: Long) {
                            try {
                                binding.activeSessionTimeClass.setTime(l)
                            } catch (ignore: Exception) {}
                        }

                        override fun onFinish() {
                            // Reports the session's id, not its masterId, which the reminder
                            // lookups use.
                            onActiveSessionListener.onCountDownTimerFinished(actionInfo.id)
                        }
                    }
                    countDownTimer?.start()
                }
            }
        }
    }

    /**
     * Created once per holder, this listener reads actionInfo when clicked, so it always acts on
     * the session bound last. The dialog's callback refreshes the reminder text, and the analytics
     * event is logged on every click in the same call that opens the dialog.
     */
    private val changeReminderListener = View.OnClickListener {
        ReminderUtil.showChangeReminderDialog(binding.root.context, actionInfo) {
            binding.activeSessionAlertType.text = ReminderUtil.getReminderDurationText(binding.root.context, ReminderUtil.getReminderDuration(binding.root.context, actionInfo.masterId))
        }
        AnalyticsUtil.logFirebase(binding.root.context, "Active_Tab_Set_Reminder")
    }
    /**
     * Fills the top bar from the zone. The space group is hidden when spaceNumber is null or
     * empty, so a recycled card does not keep another session's space.
     */
    private fun setHeaderInfo(zone: Zone) {
        binding.includeTopBar.zoneNumber.text = zone.signageCode
        binding.includeTopBar.zoneNumber.visibility = View.VISIBLE
        binding.includeTopBar.viewSessionHeaderLocation.text = zone.locationName
        if (!actionInfo.spaceNumber.isNullOrEmpty()) {
            binding.includeTopBar.spaceGroup.visibility = View.VISIBLE
            binding.includeTopBar.viewSessionHeaderSpace.text = actionInfo.spaceNumber
        } else {
            binding.includeTopBar.spaceGroup.visibility = View.GONE
        }
    }

    /**
     * Implemented by the card's host. Every callback except the last receives the whole ActionInfo
     * bound to the card; the countdown callback receives only its id.
     */
    interface OnActiveSessionListener {
        fun onExtendSession(parkingSession: ActionInfo)
        fun onStopSession(parkingSession: ActionInfo)
        fun onFindMyCar(parkingSession: ActionInfo)
        fun onViewSessionDetails(parkingSession: ActionInfo)
        fun onEnterPromo(parkingSession: ActionInfo)
        fun onCancelSession(parkingSession: ActionInfo)
        fun onCountDownTimerFinished(activeSessionId: Int)
    }
}
