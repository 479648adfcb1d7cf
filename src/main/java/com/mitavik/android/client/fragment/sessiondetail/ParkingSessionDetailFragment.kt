/*
 * Shows the detail screen for one parking session taken from parkViewModel.actionInfo, for both
 * active and historical sessions. onViewCreated copies the session and the historical flag into
 * fields, wires the toolbar, stop button and favorite observer, and launches loadBillingMethods
 * once the fragment is started. setupFields then fills the header, vehicle, payment, price, promo,
 * favorite and time sections from that session and the billing methods it is given. Gated garages
 * switch to a compact layout driven by a repeating java.util.Timer, with either a QR code from
 * ParkingSessionDetailViewModel or a ticket takeover exit view; other active sessions run
 * countdowns over the remaining time. The timers live in fields so that onPause and onDestroyView
 * can cancel them, and stopping a session goes through a confirmation dialog.
 */
package com.mitavik.android.client.fragment.sessiondetail

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentParkingSessionDetailBinding
import io.mitavik.ui.view.dialog.MaterialAlertDialog as CustomAlertDialog
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.features.sessions.active.details.TicketTakeoverActiveSessionDetailViewModel
import com.mitavik.android.features.sessions.views.ExitStyle
import com.mitavik.ondemand.api.OnDemandInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.networking.injector.GatedInjectorUtils
import io.mitavik.payments.utils.getLogo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.view.dialog.AlertDialogStrings
import io.mitavik.ui.view.dialog.CallbacksListener
import io.mitavik.utils.extensions.isNotNullOrBlank
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.utils.DateFormatHelper
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.launch

class ParkingSessionDetailFragment :
    AppBaseFragment() {

    /**
     * Supplies the historical flag that onViewCreated copies into mIsHistorical.
     */
    val args: ParkingSessionDetailFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, before any other code in this class reads it.
     */
    internal var binding: FragmentParkingSessionDetailBinding by viewLifecycle()

    /**
     * Created lazily on first access, which is the QR request in generateQRCodeOrUpdate, so the
     * on-demand repo is fetched only when a QR code is needed.
     */
    private val parkingSessionDetailViewModel: ParkingSessionDetailViewModel by viewModels {
        val onDemandRepo = OnDemandInjectorUtils.getOnDemandRepo(requireContext())
        BaseViewModelFactory2(
            this,
            arguments,
            creator = ParkingSessionDetailViewModelFactory(onDemandRepo)
        )
    }

    /**
     * Also lazy; built from the ticket takeover repo with the fragment's arguments through
     * BaseViewModelFactory2.
     */
    internal val ticketTakeoverViewModel : TicketTakeoverActiveSessionDetailViewModel by viewModels {
        val ticketTakeoverRepo = GatedInjectorUtils.getTicketTakeoverRepo(
            requireContext()
        )
        BaseViewModelFactory2(
            this,
            arguments,
            creator = TicketTakeoverViewModelInitializer(ticketTakeoverRepo)
        )
    }

    /**
     * The session on screen, copied from parkViewModel in onViewCreated; setupFields and the
     * favorites observer dereference it and its zone with !!, so both must be non-null by then.
     */
    internal var mActionInfo: ActionInfo? = null
    private var mIsHistorical = false
    /**
     * Repeating timer started by setupGatedLayout; a cancelled java.util.Timer cannot be
     * rescheduled, so each setupGatedLayout call makes a new one.
     */
    private var timer: Timer? = null
    /**
     * Both countdowns are started only in the non-gated branch of setupFields and are cancelled in
     * onDestroyView.
     */
    var countDownTimer: CountDownTimer? = null
    var activeCountDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParkingSessionDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops the gated-layout ticks while the screen is not in the foreground.
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActionInfo = parkViewModel.actionInfo
        mIsHistorical = args.historical

        // Uses the fragment's own lifecycleScope, so the billing load runs once the fragment
        // reaches STARTED and is suspended while it is below that state.
        lifecycleScope.launchWhenStarted {
            loadBillingMethods()
        }
        viewLifecycleOwner.lifecycleScope.observeViewEffects(this)
        // Hidden by default; setupFields shows it again only for sessions that have a non-empty
        // charging code.
        binding.activeSessionChargingContainer.isVisible = false
        if (mActionInfo != null) {
            // Keeps the shared view model's selected zone in step with the session shown here.
            parkViewModel.currentZoneSelected = mActionInfo!!.zone!!
        }

        activity?.let {
            // Binds the space bar toolbar to the navigation graph so its title and up button
            // follow the current destination.
            val navController = Navigation.findNavController(it, R.id.nav_host_fragment)
            val appBarConfiguration =
                AppBarConfiguration.Builder(navController.graph).build()
            NavigationUI.setupWithNavController(
                binding.includeSpaceBar.zoneSpaceToolbar,
                navController,
                appBarConfiguration
            )
        }
        if (mIsHistorical) {
            binding.pastSessionTimeContainer.isVisible = false
        }
        if (isAdded && mActionInfo != null) {
            // A session counts as ended only when it has both a rectified end time and a local
            // stop date; then the ended label replaces the time view.
            lifecycleScope.launch(block = {
                if (mActionInfo!!.rectifiedEndTime != null && mActionInfo!!.getStopDateLocal() != null) {
                    binding.activeSessionDetailTime.isVisible = false
                    binding.activeSessionDetailEndedText.isVisible = true
                } else {
                    binding.activeSessionDetailTime.isVisible = true
                    binding.activeSessionDetailEndedText.isVisible = false
                }
            })
        }
        binding.activeSessionStop.setOnClickListener {
            stopSession()
        }

        // The emitted value is ignored; each emission re-reads pmPreferences.favoriteZones and
        // draws a filled star when the session zone's internalZoneCode is saved, otherwise an
        // outlined one.
        parkViewModel.favoritesLive.observe(
            viewLifecycleOwner
        ) {
            parkViewModel.pmPreferences.favoriteZones.let {
                if (it.contains(mActionInfo!!.zone!!.internalZoneCode)) {
                    binding.activeSessionDetailFavoriteZone.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_star_black_24dp,
                            null
                        )
                    )
                    binding.activeSessionDetailFavoriteZoneLarge.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_star_black_24dp,
                            null
                        ),
                        null,
                        null,
                        null
                    )
                    binding.activeSessionDetailFavoriteZoneLarge.text = getString(R.string.favorite)
                } else {
                    binding.activeSessionDetailFavoriteZone.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_star_border_black_24dp,
                            null
                        )
                    )
                    binding.activeSessionDetailFavoriteZoneLarge.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_star_border_black_24dp,
                            null
                        ),
                        null,
                        null,
                        null
                    )
                    binding.activeSessionDetailFavoriteZoneLarge.text = getString(R.string.favorite)
                }
            }
        }
    }

    private fun setHeaderInfo(zone: Zone) {
        // Fills the header from the zone; the space row depends on the session, not the zone.
        binding.includeSpaceBar.header.zoneNumber.text = zone.signageCode
        binding.includeSpaceBar.header.zoneNumber.isVisible = true
        binding.includeSpaceBar.header.viewSessionHeaderLocation.text = zone.locationName

        // TextUtils.isEmpty is true for null as well as "", so a session without a space number
        // hides the whole space group.
        if (!TextUtils.isEmpty(mActionInfo?.spaceNumber)) {
            binding.includeSpaceBar.header.spaceGroup.isVisible = true
            binding.includeSpaceBar.header.viewSessionHeaderSpace.text =
                mActionInfo?.spaceNumber
        } else {
            binding.includeSpaceBar.header.spaceGroup.isVisible = false
        }
    }

    internal fun setupFields(billingMethods: List<BillingMethod>) {
        binding.activeSessionChargingContainer.isVisible = false
        mActionInfo?.zone?.let(::setHeaderInfo)

        // Time left in milliseconds: a stop at 10:30 with now at 10:00 gives 1,800,000; a stop
        // already past gives a negative value.
        val durationMillis =
            mActionInfo!!.stopDateUtc.toInstant().toEpochMilli() - mActionInfo!!.nowDateUtc.toInstant()
                .toEpochMilli()
        binding.activeSessionDetailTime.setTime(durationMillis)

        setupCarInfo()
        binding.activeSessionDetailFavoriteZoneLarge.isVisible = false
        binding.activeSessionDetailFavoriteZone.setOnClickListener {
            findNavController().safelyNavigate(
                NavGraphDirections.actionGlobalFavoriteZoneFragment()
            )
        }
        binding.activeSessionDetailFavoriteZoneLarge.setOnClickListener {
            findNavController().safelyNavigate(
                NavGraphDirections.actionGlobalFavoriteZoneFragment()
            )
        }

        // The payment row is filled only when the session's billingMethodId matches one of the
        // passed methods; with no match the row keeps its layout defaults.
        mActionInfo?.priceDetail?.billingMethodId?.let { billingMethodId ->
            billingMethods.firstOrNull { it.billingMethodId == billingMethodId }?.let {
                binding.activeSessionDetailPaymentMethodIcon.setImageResource(it.getLogo())
                binding.activeSessionDetailPaymentMethod.text = it.getBillingDescription(resources)
            }
        }

        // Needs a non-null priceDetail, which the !! enforces.
        binding.includeDetailCost.showPrices(mActionInfo!!.priceDetail!!)

        // With validations, two discounts show the applied text with "2", zero discounts show the
        // entry prompt, and a null discount list leaves the text untouched; without validations
        // the promo row and its divider are hidden.
        if (mActionInfo!!.hasValidations) {
            if (mActionInfo?.priceDetail?.appliedDiscounts != null) {
                val discountCount: Int = mActionInfo!!.priceDetail!!.appliedDiscounts!!.size
                if (discountCount > 0) {
                    binding.activeSessionDetailPromos.text =
                        binding.activeSessionDetailPromos.context?.getString(
                            R.string.promo_code_applied, discountCount.toString()
                        )
                } else {
                    binding.activeSessionDetailPromos.text =
                        resources.getString(R.string.enter_a_promotion)
                }
            }
        } else {
            binding.activeSessionDetailPromosContainer.isVisible = false
            binding.activeSessionDetailPromosContainerDivider.isVisible = false
        }
        binding.activeSessionDetailAlertContainer.isVisible = false

        // Historical or unstoppable sessions lose the stop button and swap the small star for the
        // large favorite button.
        if (!mIsHistorical && mActionInfo!!.canStop) {
            binding.activeSessionStop.isVisible = true
        } else {
            binding.activeSessionStop.isVisible = false
            binding.activeSessionDetailFavoriteZone.isVisible = false
            binding.activeSessionDetailFavoriteZoneLarge.isVisible = true
        }
        // Applies the same favorite rule as the observer in onViewCreated, so the star is right
        // even before the first emission.
        if (parkViewModel.pmPreferences.favoriteZones.contains(mActionInfo!!.zone!!.internalZoneCode)) {
            binding.activeSessionDetailFavoriteZone.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_star_black_24dp
                )
            )
            binding.activeSessionDetailFavoriteZoneLarge.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.ic_star_black_24dp
                ),
                null,
                null,
                null
            )
            binding.activeSessionDetailFavoriteZoneLarge.text = getString(R.string.favorite)
        } else {
            binding.activeSessionDetailFavoriteZone.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_star_border_black_24dp
                )
            )
            binding.activeSessionDetailFavoriteZoneLarge.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.ic_star_border_black_24dp
                ),
                null,
                null,
                null
            )
            binding.activeSessionDetailFavoriteZoneLarge.text = getString(R.string.favorite)
        }

        if (mIsHistorical) {
            binding.activeSessionDetailTime.isVisible = false
            binding.pastSessionTimeContainer.isVisible = true
            // Whole minutes between start and stop, truncated by integer division: 5,400,000 ms
            // gives 90, and 90 minutes 59 seconds also gives 90.
            val duration =
                ((mActionInfo!!.stopDateUtc.toInstant()
                    .toEpochMilli()) - (mActionInfo!!.startDateUtc.toInstant()
                    .toEpochMilli())) / 1000 / 60

            val durationStr = PMUtil.getFormattedTimeString(duration.toInt(), resources)

            binding.pastSessionDurationText.isVisible = false
            val pattern = "MMM d h:mm a"
            val dtf = DateFormatHelper.getSimpleFormat(pattern, Locale.getDefault())
            val startTime = dtf.format(mActionInfo!!.getStartDateLocal())
            val stopTime = dtf.format(mActionInfo!!.getStopDateLocal())
            // Builds the past-session line as formatted duration, then start and stop in the "MMM
            // d h:mm a" pattern, joined by " | " and " - ".
            val startStopStr = durationStr + " | " + startTime + " - " + stopTime
            binding.pastSessionTimeText.text = startStopStr
        } else {
            binding.pastSessionTimeContainer.isVisible = false
            // A code of "42" is shown as "42#".
            if (mActionInfo!!.chargingCode != null && mActionInfo!!.chargingCode!!.isNotEmpty()) {
                binding.activeSessionChargingContainer.isVisible = true
                binding.includeCharging.charginStationCode.text =
                    mActionInfo!!.chargingCode + "#"
            }

            // GATED GARAGE
            if (mActionInfo!!.zone!!.isNewGarageImplementation) {
                // New garage implementations always get the compact gated layout, the exit view
                // and the help view with a cancel button.
                setupGatedLayout()
                ticketTakeoverSetup()
                binding.activeSessionNeedHelpView.isVisible = true
                binding.helpSeparatorLine.isVisible = true
                binding.activeSessionNeedHelpView.getCancelButton()
                    .setOnClickListener(CancelSessionClickListener(this))
            } else {
                // Only the first garage implementation decides the exit: AMANO shows a QR exit,
                // EVAL shows the ticket takeover view, and any other type keeps just the gated
                // layout.
                if (mActionInfo!!.zone!!.garageImplementations != null && mActionInfo!!.zone!!.garageImplementations?.size != 0) {
                    setupGatedLayout()
                    when (mActionInfo!!.zone!!.garageImplementations?.get(0)) {
                        Zone.GatedType.AMANO -> {
                            binding.activeSessionReadyToLeaveView.isVisible = true
                            binding.activeSessionReadyToLeaveView.exitStyle = ExitStyle.QRCODE
                            binding.activeSessionReadyToLeaveView.showButton = false
                            binding.activeSessionDetailQrcode.isVisible = true
                            binding.QRSeparatorLine.isVisible = true
                            generateQRCodeOrUpdate()
                        }
                        Zone.GatedType.EVAL -> {
                            ticketTakeoverSetup()
                        }
                        else -> Unit

                    }
                } else {
                    // Non-gated sessions hide the QR code and count down over the time left,
                    // ticking once per second.
                    binding.activeSessionDetailQrcode.isVisible = false
                    binding.QRSeparatorLine.isVisible = false
                    // An Android CountDownTimer with a zero or negative duration calls onFinish
                    // straight away without ticking, so a session past its stop time gets no
                    // ticks.
                    countDownTimer = SetupFieldsCountDownTimer(this, durationMillis, durationMillis, 1000L).start()
                    // Cancels any countdown from an earlier setupFields call before replacing it.
                    activeCountDownTimer?.cancel()
                    activeCountDownTimer = object :
                        CountDownTimer(durationMillis, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Keeps the exit and QR views hidden on each tick for as long as the
                            // session still has time left.
                            binding.activeSessionReadyToLeaveView.isVisible = false
                            binding.activeSessionDetailQrcode.isVisible = false
                            binding.QRSeparatorLine.isVisible = false
                        }

                        override fun onFinish() = Unit
                    }.start()
                }
            }
        }
    }

    private fun ticketTakeoverSetup() {
        // Ticket takeover exits use the ready-to-leave view instead of a QR code.
        binding.activeSessionDetailQrcode.isVisible = false
        binding.QRSeparatorLine.isVisible = false
        binding.activeSessionReadyToLeaveView.isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdowns and the gated timer started in setupFields, which touch the view.
        activeCountDownTimer?.cancel()
        countDownTimer?.cancel()
        timer?.cancel()
    }

    private fun setupGatedLayout() {
        // Gated sessions drop the cost, vehicle and payment sections in favour of the exit views.
        binding.includeDetailCost.isVisible = false
        binding.activeSessionDetailVehicleSection.isVisible = false
        binding.activeSessionDetailPaymentSection.isVisible = false
        timer = Timer()

        // Runs with no initial delay and repeats every 1000 ms, showing the time since the start.
        timer?.scheduleAtFixedRate(SetupGatedLayoutTimerTask(this), 0, (1 * 1000).toLong())
    }

    /**
     * The vehicle section is hidden when there is no session or the session has no car; otherwise
     * text and image are filled from the car.
     */
    private fun setupCarInfo() {
        mActionInfo?.let {
            it.car?.let { car ->
                setupCarText(car)
                setupCarImage(car)
            } ?: let {
                binding.activeSessionDetailVehicleSection.isVisible = false
            }
        } ?: let {
            binding.activeSessionDetailVehicleSection.isVisible = false
        }
    }

    private fun setupCarText(car: Vehicle) {
        // The tag needs both vrn and state: with state "CA" and vrn "7ABC123" it reads
        // "CA:7ABC123". If either is missing the chain yields null, the elvis falls through and
        // the section is hidden even when a description exists; a missing description with vrn and
        // state present keeps the tag and hides the name.
        car.description?.let { _ ->
            car.vrn?.let { vrn ->
                car.state?.let { state ->
                    binding.activeSessionDetailVehicleTag.text = "$state:$vrn"
                    binding.activeSessionDetailVehicleName.text = car.description
                }
            }
        } ?: run {
            car.vrn?.let { vrn ->
                car.state?.let { state ->
                    binding.activeSessionDetailVehicleTag.text = "$state:$vrn"
                    binding.activeSessionDetailVehicleName.isVisible = false
                }
            } ?: let {
                binding.activeSessionDetailVehicleSection.isVisible = false
            }
        }
    }

    private fun setupCarImage(car: Vehicle) {
        // A car with a vrn that passes isNotNullOrBlank gets the large car icon; otherwise the
        // icon keeps its drawable and only receives the fixed margins below.
        if (car.vrn.isNotNullOrBlank()) {
            binding.activeSessionDetailVehicleIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_car_large
                )
            )
        } else {
            val params =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = -50
                    marginEnd = 18
                }
            binding.activeSessionDetailVehicleIcon.layoutParams = params
        }
    }

    internal fun generateQRCodeOrUpdate() {
        // Returns early when the fragment isn't added; each call that passes registers a new
        // QRCodeObserver on what generateQRCode returns, tied to the view lifecycle.
        if (!isAdded) {
            return
        }

        parkingSessionDetailViewModel.generateQRCode().observe(viewLifecycleOwner, QRCodeObserver(this))
    }

    internal fun showLoadingDialog() {
        // Loading is shown with the inline progress view rather than a dialog.
        binding.sessionDetailProgress.isVisible = true
    }

    internal fun dismissLoadingDialog() {
        binding.sessionDetailProgress.isVisible = false
    }

    /**
     * Asks the user to confirm stopping; confirming stops the session (StopSessionListener).
     */
    fun stopSession() {
        val title = resources.getString(R.string.stop_parking_session_dialog_title)
        val message = resources.getString(R.string.stop_parking_session_dialog_message)
        val bPositive = resources.getString(R.string.stop_parking_session_dialog_ok)
        val bNegative = resources.getString(android.R.string.cancel)

        val customAlertDialog = CustomAlertDialog.newInstance(
            AlertDialogStrings(title, message, bPositive, bNegative, true)
        )
        // Not cancelable, so the user has to pick one of the two buttons.
        customAlertDialog.isCancelable = false
        customAlertDialog.setCallbacksListener(StopSessionListener(this, customAlertDialog))
        // The dialog is shown only when a fragment manager exists and the context is an
        // AppCompatActivity; otherwise nothing happens and the session keeps running.
        if (fragmentManager != null && context is AppCompatActivity) {
            customAlertDialog.show(
                (context as AppCompatActivity).supportFragmentManager,
                "customAlertDialog"
            )
        }
    }
}
