/*
 * Fills one recycled card with a reservation from an ActionInfo: its name and address, a
 * must-print banner or QR panel chosen by the mapped Permit, the duration line, entrance image,
 * redemption steps and a live countdown to the stop time. bind runs on each reuse of the holder,
 * so it sets every view it owns, rewires each click handler and replaces the one CountDownTimer
 * kept in a field. Taps on the QR panel and the details button go back to the host through the
 * listener interface.
 */
package com.mitavik.android.features.sessions.active

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.databinding.ItemActiveReservationSessionCardBinding
import com.mitavik.android.client.fragment.reservationdetails.RedeemInstructionsListAdapter
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.features.sessions.models.Permit
import com.mitavik.android.features.sessions.models.mapPermit
import com.mitavik.android.features.sessions.utils.setupRecyclerViewForStaticSizeWithInConstraintLayout
import com.mitavik.android.features.sessions.views.QRCodeView
import com.squareup.picasso.Picasso

import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.ui.R
import io.mitavik.utils.utils.DateFormatHelper

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import java.util.Locale

class ActiveReservationSessionViewHolder(
    var binding: ItemActiveReservationSessionCardBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind before any click handler that reads it is attached, so the details tap always
     * finds it initialised.
     */
    private lateinit var onReservationSessionListener: OnActiveReservationSessionListener
    /**
     * Held across binds so the timer started for an earlier reservation can be cancelled when this
     * holder is reused.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Implemented by the host; the holder only forwards the session, or the QR view with its
     * permit, and does nothing else on these taps.
     */
    interface OnActiveReservationSessionListener {
        fun onReservationViewSessionDetails(parkingSession: ActionInfo)
        fun onQRCodeClick(qrCodeView: QRCodeView, permit: Permit)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        reservationSession: ActionInfo,
        onActiveReservationSessionListener: OnActiveReservationSessionListener,
    ) {
        val locale = Locale.getDefault()
        val dateFormat: DateTimeFormatter = DateFormatHelper.getSimpleFormat(
            "MMM dd h:mm a",
            locale,
        )
        onReservationSessionListener = onActiveReservationSessionListener

        // With no zone, bind returns before touching any view, listener or timer, so the card
        // keeps whatever the previous bind left in it.
        val zone = reservationSession.zone ?: return

        // Update the view
        val name = reservationSession.zone?.locationName
        val address = zone.zoneInfo?.street
        var zoneServices: MutableList<Any?> = ArrayList()
        if (reservationSession.zone?.zoneServices != null) {
            val zoneServicesSize = reservationSession.zone?.zoneServices!!.size
            for (i in 0 until zoneServicesSize) {
                zoneServices.add(reservationSession.zone?.zoneServices!![i].code)
            }
        }
        val zoneEntranceImageUrl = reservationSession.zone!!.zoneInfo?.zoneEntranceImageUrl
        val zoneRedemptionInstructions = reservationSession.zone!!.zoneRedemptionInstructions
        val zoneInfo = reservationSession.zone!!.zoneInfo
        if (zoneInfo != null) {
            val locationCity = zoneInfo.city
            val locationState = zoneInfo.state
            val locationZip = zoneInfo.zipCode
            // The joined address is built only when city, state, zip and street are all non-null;
            // otherwise the street is shown alone.
            if (locationCity != null && locationState != null && locationZip != null && address != null) {
                // Each part below is appended with ", " only when both the text so far and the
                // part are non-empty, so blank parts leave no stray commas. For example, street
                // "", city "Springfield", state "IL", zip "62701" gives "Springfield, IL, 62701".
                var fullAddress = address

                // Append city
                if (fullAddress!!.isNotEmpty() && locationCity.isNotEmpty()) {
                    fullAddress = "$fullAddress, $locationCity"
                } else if (locationCity.isNotEmpty()) {
                    fullAddress = locationCity
                }

                // Append state
                if (fullAddress!!.isNotEmpty() && locationState.isNotEmpty()) {
                    fullAddress = "$fullAddress, $locationState"
                } else if (locationState.isNotEmpty()) {
                    fullAddress = locationState
                }

                // Append zip
                if (fullAddress!!.isNotEmpty() && locationZip.isNotEmpty()) {
                    fullAddress = "$fullAddress, $locationZip"
                } else if (locationZip.isNotEmpty()) {
                    fullAddress = locationZip
                }

                binding.includeReservationPanel.reservationLocationName.text = name
                binding.includeReservationPanel.reservationLocationAddress.text = fullAddress
            } else {
                binding.includeReservationPanel.reservationLocationName.text = name
                binding.includeReservationPanel.reservationLocationAddress.text = address
            }
        }
        // The permit decides the panels below and is also captured by the QR click handler, so the
        // tap reports the same permit the panel was set up with.
        val permit = mapPermit(reservationSession, reservationSession.zone?.zoneServices.orEmpty())
        when (permit) {
            Permit.MustPrint -> {
                binding.bannerLayout.mustPrintBanner.visibility = View.VISIBLE
                binding.includeQrCodePanel.visibility = View.GONE
            }

            Permit.None -> {
                binding.bannerLayout.mustPrintBanner.visibility = View.GONE
                binding.includeQrCodePanel.visibility = View.GONE
            }

            is Permit.QRCode -> {
                binding.bannerLayout.mustPrintBanner.visibility = View.GONE
                // The QR view is set up before it is made visible, so it never shows stale content
                // from a recycled bind.
                binding.includeQrCodePanel.setupView(permit)
                binding.includeQrCodePanel.visibility = View.VISIBLE
            }
        }

        // Whole minutes between start and stop, with any remainder dropped. For example, 10:00 to
        // 12:30 is 9,000,000 ms, /1000 = 9000 s, /60 = 150 minutes.
        val minutes: Int = ((
            reservationSession.stopDateUtc.toInstant().toEpochMilli() -
                reservationSession.startDateUtc.toInstant().toEpochMilli()
            ) / 1000 / 60).toInt()
        // The minutes text and the local start and stop times, formatted by the "MMM dd h:mm a"
        // pattern, are joined with " | " and " - ".
        val duration = (
            PMUtil.getFormattedTimeString(minutes, itemView.resources) + " | " +
                dateFormat.format(reservationSession.getStartDateLocal()) + " - " +
                dateFormat.format(reservationSession.getStopDateLocal())
            )
        binding.reservationTotalTime.text = duration
        if (zoneEntranceImageUrl != null) {
            Picasso.get()
                .load(zoneEntranceImageUrl)
                .placeholder(R.color.colorPrimary)
                .fit()
                .centerCrop()
                .into(binding.reservationZoneImage)
        } else {
            // Cancelling any pending load stops an image requested by an earlier bind from landing
            // in this reused view after it has been cleared.
            Picasso.get().cancelRequest(binding.reservationZoneImage)
            binding.reservationZoneImage.setImageDrawable(null)
        }

        if (zoneRedemptionInstructions?.isNotEmpty() == true) {
            binding.includeRedeemPanel.root.visibility = View.VISIBLE
            // The list is sized to the instruction count before its adapter is set. A new adapter
            // is created on every bind, so no list is shared between cards.
            binding.includeRedeemPanel.redeemInstructionsListview.setupRecyclerViewForStaticSizeWithInConstraintLayout(
                itemView.context as FragmentActivity,
                zoneRedemptionInstructions.size,
            )
            binding.includeRedeemPanel.redeemInstructionsListview.layoutManager =
                LinearLayoutManager(itemView.context as FragmentActivity)
            binding.includeRedeemPanel.redeemInstructionsListview.adapter = RedeemInstructionsListAdapter(
                zoneRedemptionInstructions,
            )
            binding.includeRedeemPanel.redeemInstructionsListview.adapter?.notifyDataSetChanged()
        } else {
            binding.includeRedeemPanel.root.visibility = View.GONE
        }

        // The first value uses the server's now from the session. Ticks after that use the device
        // clock.
        var reservationTimeUntilExpiration =
            reservationSession.stopDateUtc.toInstant().toEpochMilli() -
                reservationSession.nowDateUtc.toInstant().toEpochMilli()
        // Shown straight away, so the time is on screen before the timer's first tick.
        binding.activeSessionTime.setTime(reservationTimeUntilExpiration)

        binding.includeReservationPanel.root.setOnClickListener {
            // Only the first GPS point is used, and the maps URL is built when the panel is
            // tapped, not during bind.
            val uri = "http://maps.google.com/maps?daddr=" +
                zone.gpsPoints[0].latitude + "," + zone.gpsPoints[0].longitude
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            binding.root.context.startActivity(intent)
        }
        binding.includeNeedHelpPanel.callMitavik.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + binding.root.context.getString(net.cytenix.milwaukeev2.R.string.help_phone_number))
            binding.root.context.startActivity(intent)
        }

        binding.includeNeedHelpPanel.emailMitavik.setOnClickListener {
            val emailIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    binding.root.context.resources.getString(net.cytenix.milwaukeev2.R.string.help_email),
                ),
            )
            binding.root.context.startActivity(emailIntent)
        }

        binding.includeQrCodePanel.getRootContainer()?.setOnClickListener {
            onActiveReservationSessionListener.onQRCodeClick(binding.includeQrCodePanel, permit)
        }

        binding.viewActiveSessionDetail.setOnClickListener {
            onReservationSessionListener.onReservationViewSessionDetails(reservationSession)
        }

        // Set up countdown timer
        countDownTimer?.cancel()
        // The timer is started from the remaining time and ticks once a second. The count it
        // passes in is not used for display.
        countDownTimer = object : CountDownTimer(reservationTimeUntilExpiration, 1000) {
            override fun onTick(millisUntil: Long) {
                try {
                    // Each tick reads the stop time against the current clock rather than using
                    // millisUntil, so timer drift does not build up on screen.
                    reservationTimeUntilExpiration =
                        reservationSession.stopDateUtc.toInstant().toEpochMilli() -
                            ZonedDateTime.now().toInstant().toEpochMilli()
                    // Zero or negative values are skipped, which leaves onFinish to show zero.
                    if (reservationTimeUntilExpiration > 0) {
                        binding.activeSessionTime.setTime(reservationTimeUntilExpiration)
                    }
                } catch (e: Exception) {
                    // Ignored
                }
            }

            // Shows zero once the countdown ends. Any exception is swallowed, as it is in onTick.
            override fun onFinish() {
                try {
                    binding.activeSessionTime.setTime(0)
                } catch (e: Exception) {
                    // Ignored
                }
            }
        }.start()
    }
}
