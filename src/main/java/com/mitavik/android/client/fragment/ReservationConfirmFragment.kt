/*
 * Shows the summary of a parking reservation before it is booked, then runs the booking.
 * onViewCreated reads the times and time zone from the navigation arguments and fills the screen
 * from parkViewModel's current zone, vehicle and billing method. Either checkout button leads to
 * onCreateReservation, and then to runReservation, which queries the zone and adds a cart entry.
 * It then either confirms directly or opens the Google Pay sheet, whose result comes back through
 * onActivityResult. Both paths end in reservationCreateSessionCallback, and any API error goes
 * through handleAPIError, which hides the loader and re-enables the buttons.
 */
package com.mitavik.android.client.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.gms.wallet.AutoResolveHelper
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.api.ReservationCartResponse
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.databinding.FragmentConfirmReservationBinding
import com.mitavik.android.client.fragment.payments.CPSBottomSheet
import com.mitavik.ondemand.api.CreateSessionResponse
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.logTransientReservation
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.ReservationZone
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.payments.utils.getLogo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.GPayUtils
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.location.CityState
import io.mitavik.utils.utils.DateFormatHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS
import timber.log.Timber

class ReservationConfirmFragment : AppBaseFragment() {

    /**
     * Set in onCreateView and read by every method below that touches the screen.
     */
    private var binding by viewLifecycle<FragmentConfirmReservationBinding>()
    /**
     * Raw start and end strings from the navigation arguments, passed unchanged to the zone query
     * and the cart call, which dereference them with !!.
     */
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Zone returned by the booking query in runReservation; its quote is later updated with the
     * cart price and it feeds the analytics event.
     */
    var reservationZone: ReservationZone? = null
    var parkingNotificationProvider: ParkingNotificationProvider? = null
    /**
     * Epoch milliseconds from the arguments; the start value is also the time used to schedule the
     * upcoming-session notification.
     */
    private var dateStartTimeValue = 0L
    private var dateEndTimeValue = 0L

    companion object {
        /**
         * Stored as activeRequest.parkingActionType once the cart entry succeeds.
         */
        private const val PARKING_ACTION_TYPE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used only by reservationCreateSessionCallback, through a null-safe call.
        parkingNotificationProvider = ParkingNotificationProvider(requireContext(),
            ConfigBehavior,
            requireContext().UserSharedPrefs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConfirmReservationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activeRequest = parkViewModel.activeRequest

        var timeZoneAbbr = ""
        var timeZoneId = ""

        // timeZoneAbbr and timeZoneId are unwrapped with !!, so a missing value throws here;
        // without arguments both stay empty strings.
        arguments?.let {
            startTime = ReservationConfirmFragmentArgs.fromBundle(it).startTime
            endTime = ReservationConfirmFragmentArgs.fromBundle(it).endTime
            dateStartTimeValue = ReservationConfirmFragmentArgs.fromBundle(it).dateStartTime
            dateEndTimeValue = ReservationConfirmFragmentArgs.fromBundle(it).dateEndTime
            timeZoneAbbr = ReservationConfirmFragmentArgs.fromBundle(it).timeZoneAbbr!!
            timeZoneId = ReservationConfirmFragmentArgs.fromBundle(it).timeZoneId!!
        }

        // currentZoneReservationZone must be set before this screen opens, because these lines
        // dereference it before the null check further down.
        binding.confirmationLocationName.text =
            parkViewModel.currentZoneReservationZone!!.locationName
        binding.confirmationStreetAddress.text =
            parkViewModel.currentZoneReservationZone!!.reservationZoneInfo.street

        // Without a vehicle record the vehicle row keeps whatever the layout defines.
        if (activeRequest.internalVehicleRecord != null) {
            binding.vehicleIcon.setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_car_large)
            })
            // An empty or missing description falls back to "state: plate", for example state "CA"
            // and vrn "7ABC123" give "CA: 7ABC123".
            if (activeRequest.internalVehicleRecord!!.description == null ||
                activeRequest.internalVehicleRecord?.description?.length == 0) {
                binding.confirmationVehicleIdentifier.text =
                    activeRequest.internalVehicleRecord!!.state +
                    ": " +
                    activeRequest.internalVehicleRecord!!.vrn
            } else {
                binding.confirmationVehicleIdentifier.text =
                    activeRequest.internalVehicleRecord!!.description
            }
        }

        // The duration and price card is shown only when the zone has a lot quote; otherwise it is
        // hidden and none of the time formatting runs.
        if (parkViewModel.currentZoneReservationZone != null &&
            parkViewModel.currentZoneReservationZone!!.reservationZoneInfo != null &&
            parkViewModel.currentZoneReservationZone!!.reservationZoneInfo.lotQuote != null) {

            // The times are converted in the lot's own zone rather than the device zone, so the
            // screen shows lot-local times.
            val dateStartTime =
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(dateStartTimeValue),
                    ZoneId.of(timeZoneId))

            val dateEndTime =
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(dateEndTimeValue),
                    ZoneId.of(timeZoneId))

            val simpleDateFormat =
                DateFormatHelper.getSimpleFormat("MMM dd, hh:mm a",
                    Locale.getDefault(), TimeZone.getTimeZone(timeZoneId))

            val formattedStartingTime: String = simpleDateFormat.format(dateStartTime)
            val formattedEndingTime: String = simpleDateFormat.format(dateEndTime)

            // SPANNABLE keeps the colour spans built by getModifiedStartEndDateString.
            binding.confirmationDurationStartStop.setText(
                getModifiedStartEndDateString(
                    formattedStartingTime, formattedEndingTime, timeZoneAbbr),
                TextView.BufferType.SPANNABLE)

            // For example, a start and end 5,430,000 ms apart (1 h 30 min 30 s) show as
            // "01:30:30".
            binding.confirmationDuration.text = calculateDuration(dateStartTime, dateEndTime)

            // The tag briefly holds a single space. String.replace swaps every space in the
            // hours_minutes_seconds text for a longer run of spaces, widening the gaps between its
            // words, and the tag is then reset to the same space.
            binding.confirmationDurationLabel.tag = " "
            val hintString = binding.confirmationDurationLabel.tag as String
            val hourMinuteSeconds = getString(R.string.hours_minutes_seconds)
            binding.confirmationDurationLabel.text =
                hourMinuteSeconds.replace(hintString, hintString + "            ", false)
            binding.confirmationDurationLabel.tag = hintString

            // totalCost is a string parsed by BigDecimal, so non-numeric text throws; the result
            // is formatted in the device locale's currency, e.g. "12.5" becomes "$12.50" in a US
            // locale.
            binding.confirmationAmount.text =
                NumberFormat.getCurrencyInstance().format(BigDecimal(parkViewModel.currentZoneReservationZone!!.reservationZoneInfo.lotQuote.totalCost))

            // With no billing method chosen, the payment row keeps its layout defaults.
            if (parkViewModel.selectedBillingMethod != null) {
                val selectedBillingMethod = parkViewModel.selectedBillingMethod!!

                binding.confirmationPaymentTypeImage.setImageResource(selectedBillingMethod.getLogo())
                binding.confirmationPaymentTypeText.text =
                    selectedBillingMethod.getBillingDescription(resources)
            }

            binding.confirmationCardDuration.visibility = VISIBLE
        } else {
            binding.confirmationCardDuration.visibility = GONE
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Both buttons share one handler; determineCheckoutButtonStyleAndState shows only one of
        // them at a time.
        binding.buttonConfirmReservation.setOnClickListener { onCreateReservation() }
        binding.googlepayButton.root.setOnClickListener { onCreateReservation() }

        determineCheckoutButtonStyleAndState(isEnabled = true)
    }

    private fun onCreateReservation() {
        // A CPS wallet with no digital-pay info opens the wallet chooser and returns without
        // booking; booking proceeds only on a later press, once digitalPayPaymentInfo is set.
        if (parkViewModel.selectedBillingMethod?.cpsWallet != null &&
            parkViewModel.activeRequest.digitalPayPaymentInfo == null) {
            CPSBottomSheet().apply {
                setTargetFragment(this@ReservationConfirmFragment, CPSBottomSheet.CPS_WALLET_CHOICE)
            }.show(parentFragmentManager, "CPS Bottom Sheet")
            return
        }
        // The buttons are disabled before the network calls, so further taps do nothing until
        // dismissLoadingDialog re-enables them.
        determineCheckoutButtonStyleAndState(isEnabled = false)
        showLoadingDialog()
        // If the zone is null, this returns with the loader still shown and the buttons still
        // disabled.
        if (parkViewModel.currentZoneReservationZone == null)
            return

        val code = parkViewModel.currentZoneReservationZone!!.internalZoneCode

        runReservation(code)
    }

    private fun showLoadingDialog() {
        binding.reserveConfirmationLoader.visibility = VISIBLE
        determineCheckoutButtonStyleAndState(isEnabled = false)
    }

    /**
     * Chains three calls: the zone query, then the cart entry, then either the Google Pay sheet or
     * a direct confirmation. Any failing step ends in handleAPIError.
     */
    private fun runReservation(internalCode: String) {
        parkViewModel.getBookReservationZone(
            internalCode,
            startTime!!,
            endTime!!,
            object : ParkingSessionRepo.ReservationZoneQueryCallback {
                override fun onSuccess(zones: ArrayList<ReservationZone>) {
                    // An empty result list falls back to the zone already held by the view model.
                    reservationZone =
                        if (zones.size > 0) zones[0] else parkViewModel.currentZoneReservationZone

                    // use the internal zone code of the returned zone
                    parkViewModel.activeRequest.run {
                        // This is overwritten with the internalCode argument once the cart call
                        // succeeds.
                        internalZoneCode = reservationZone!!.internalZoneCode
                    }

                    parkViewModel.currentZoneReservationZone = reservationZone

                    // the product id comes from the quote of the returned zone
                    val productId = reservationZone!!.reservationZoneInfo.lotQuote.productId

                    // The cart call uses the original code and the product id of the returned
                    // zone; a missing vehicle or billing method is sent as 0.
                    parkViewModel.addReservationToCart(
                        internalCode,
                        productId,
                        startTime!!,
                        endTime!!,
                        vehicleId = parkViewModel.selectedVehicle?.vehicleId ?: 0,
                        billingMethodId = parkViewModel.selectedBillingMethod?.billingMethodId
                            ?: 0,
                        object : ParkingSessionRepo.ReservationCartCallback {
                            override fun onSuccess(cartResponse: ReservationCartResponse?) {
                                val orderId = cartResponse!!.orderId.toString()
                                parkViewModel.activeRequest.run {
                                    parkingActionType = PARKING_ACTION_TYPE
                                    internalZoneCode = internalCode
                                    this.orderId = orderId
                                    // Unwrapped with !!, so a billing method must be selected by
                                    // the time the cart call succeeds.
                                    selectedBillingMethodId =
                                        parkViewModel.selectedBillingMethod!!.billingMethodId
                                    // A fresh PriceDetail that holds only the cart total, which
                                    // launchGooglePaySheet and the analytics event read later.
                                    priceDetail = PriceDetail()
                                    priceDetail!!.apply {
                                        totalPrice = cartResponse.totalPrice
                                    }
                                }
                                // The quote's totalCost is replaced with the cart total, so the
                                // stored zone carries the amount from the cart response.
                                reservationZone!!.reservationZoneInfo.lotQuote.apply {
                                    totalCost = cartResponse.totalPrice.toString()
                                }
                                parkViewModel.currentZoneReservationZone = reservationZone

                                // Google Pay opens the payment sheet and continues in
                                // onActivityResult; every other billing type confirms right away.
                                if (parkViewModel.selectedBillingMethod?.billingType == BillingMethod.Types.GOOGLE_PAY.type) {
                                    launchGooglePaySheet()
                                } else {
                                    parkViewModel.confirmReservation(
                                        parkViewModel.activeRequest,
                                        reservationCreateSessionCallback)
                                }
                            }

                            override fun onError(errorMessage: String) {
                                handleAPIError(errorMessage)
                            }
                        })
                }

                override fun onError(errorMessage: String) {
                    handleAPIError(errorMessage)
                }
            })
    }

    /**
     * Reverses showLoadingDialog; called on success, on error and on Google Pay cancel or error.
     */
    internal fun dismissLoadingDialog() {
        binding.reserveConfirmationLoader.visibility = GONE
        determineCheckoutButtonStyleAndState(isEnabled = true)
    }

    internal fun completeReservationSuccess(response: CreateSessionResponse?) {
        // Callbacks can arrive after the fragment is detached, and requireActivity and
        // findNavController below need it attached.
        if (!isAdded) {
            return
        }

        logTransientRegisterEvent()

        // Clears the reservation state in the view model and resets hasSeenActive.
        parkViewModel.clearReservations()
        parkViewModel.hasSeenActive = false

        val bottomDialog = PaymentSuccessBottomDialogFragment.newInstance()
        bottomDialog.show(requireActivity().supportFragmentManager,
            "PaymentSuccessBottomDialogFragment")

        // Navigates after 2000 ms, popping the whole nav_graph inclusively, so back does not
        // return to the reservation screens.
        Handler().postDelayed({
            findNavController().safelyNavigate(NavGraphDirections.actionGlobalParkingSessionFragment(),
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
        }, 2000)

        // Shows the loader again and disables the buttons for the wait before navigation.
        showLoadingDialog()
    }

    private fun logTransientRegisterEvent() {
        // Skips the event when the fragment has no context or no zone was returned by
        // runReservation.
        if (context == null ||
            reservationZone == null) {
            return
        }

        // If priceDetail or its total is null, Kotlin's nullable toString passes the text "null"
        // as the price.
        BrazeCustomEvents.logTransientReservation(requireContext(),
            reservationZone!!.supplierId,
            reservationZone!!.supplierName ?: "",
            reservationZone!!.signageCode,
            CityState(reservationZone!!.zoneInfo.city,
                reservationZone!!.zoneInfo.state),
            parkViewModel.activeRequest.priceDetail?.totalPrice.toString())
    }

    /**
     * Converts both times to epoch milliseconds and formats the difference.
     */
    private fun calculateDuration(startDateTime: ZonedDateTime, endDateTime: ZonedDateTime): String {
        return calculateDuration(startDateTime.toInstant().toEpochMilli(),
            endDateTime.toInstant().toEpochMilli())
    }

    /**
     * Splits the span into whole hours, minutes and seconds, subtracting each part before taking
     * the next. Each part is zero-padded to two digits, and hours are not capped, so 26 hours
     * gives "26:00:00".
     */
    private fun calculateDuration(startDateTime: Long, endDateTime: Long): String {
        var diffTimeInMillis = endDateTime - startDateTime
        val hours = MILLISECONDS.toHours(diffTimeInMillis)
        diffTimeInMillis -= TimeUnit.HOURS.toMillis(hours)
        val minutes = MILLISECONDS.toMinutes(diffTimeInMillis)
        diffTimeInMillis -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = MILLISECONDS.toSeconds(diffTimeInMillis)
        val stringBuilder = StringBuilder()
        // A part that is zero or negative prints "00", so an end before the start shows
        // "00:00:00".
        if (hours > 0) {
            stringBuilder.append(if (hours < 10) "0" else "")
                .append(hours)
                .append(":")
        } else {
            stringBuilder.append("00:")
        }
        if (minutes > 0) {
            stringBuilder.append(if (minutes < 10) "0" else "")
                .append(minutes)
                .append(":")
        } else {
            stringBuilder.append("00:")
        }
        if (seconds > 0) {
            stringBuilder.append(if (seconds < 10) "0" else "")
                .append(seconds)
        } else {
            stringBuilder.append("00")
        }
        return stringBuilder.toString()
    }

    /**
     * Shared by the direct confirmation and the Google Pay confirmation.
     */
    private val reservationCreateSessionCallback =
        object : MitaVikRepo.Companion.ReservationCreateSessionCallback {
            override fun onSuccess(createSessionResponse: CreateSessionResponse) {
                // When the response carries a parkingActionId, a notification is scheduled for the
                // reservation start; both branches then hide the loader and finish the same way.
                createSessionResponse?.parkingActionId?.let { parkingActionId ->
                    parkingNotificationProvider?.scheduleUpcomingNotification(parkingActionId,
                        dateStartTimeValue)
                    dismissLoadingDialog()
                    completeReservationSuccess(createSessionResponse)
                } ?: run {
                    dismissLoadingDialog()
                    completeReservationSuccess(createSessionResponse)
                }
            }

            override fun onError(errorMessage: String) {
                handleAPIError(errorMessage)
            }
        }

    /**
     * Dispatches on resultCode only, not on requestCode, to handle the Google Pay result started
     * by launchGooglePaySheet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Value passed in AutoResolveHelper.
            Activity.RESULT_OK ->
                data?.let {
                    // Payment info parsed from the result intent goes onto the request before
                    // confirming; if the intent is null nothing happens and the loader stays.
                    parkViewModel.activeRequest.digitalPayPaymentInfo =
                        GPayUtils.handlePaymentSuccess(it)

                    parkViewModel.confirmGooglePayReservation(parkViewModel.activeRequest,
                        reservationCreateSessionCallback)
                }

            // Value passed in AutoResolveHelper.
            Activity.RESULT_CANCELED -> {
                Timber.e("GPay checkout cancelled")
                dismissLoadingDialog()
            }

            // The status message from the intent is shown as a toast before the loader is hidden.
            AutoResolveHelper.RESULT_ERROR -> {
                AutoResolveHelper.getStatusFromIntent(data)?.let {
                    Timber.e("GPay checkout error: ${it.statusCode} ${it.statusMessage}")
                    zoneViewModel.value?.let { regionState ->
                        regionState.toastLiveData.value =
                            it.statusMessage
                    }
                }
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Builds "start abbr - end abbr", for example "Mar 05, 02:30 PM EST - Mar 05, 04:00 PM EST".
     * The dates are in tab_grey and the dash in light_grey.
     */
    private fun getModifiedStartEndDateString(
        startingDate: String,
        endingDate: String,
        timeZoneDisplay: String,
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        val startText = "$startingDate $timeZoneDisplay"
        val start = SpannableString(startText)
        start.setSpan(ForegroundColorSpan(resources.getColor(R.color.tab_grey, null)),
            0,
            startText.length,
            0)
        builder.append(start)

        val dashText = " - "
        val dash = SpannableString(dashText)
        dash.setSpan(ForegroundColorSpan(resources.getColor(R.color.light_grey, null)),
            0,
            dashText.length,
            0)
        builder.append(dash)

        val endText = "$endingDate $timeZoneDisplay"
        val end = SpannableString(endText)
        end.setSpan(ForegroundColorSpan(resources.getColor(R.color.tab_grey, null)),
            0,
            endText.length,
            0)
        builder.append(end)

        return builder
    }

    /**
     * Needs priceDetail.totalPrice, which the cart step sets. The amount is rounded up to two
     * decimals, so 12.341 becomes "12.35". Accepted card types come from the payment options, or
     * an empty list, and the result returns through onActivityResult.
     */
    internal fun launchGooglePaySheet() {
        context?.let {
            val tools = GPayUtils(
                isDebug = false,
                context = it,
                gson = APIInjectorUtils.getGson())

            parkViewModel.activeRequest.priceDetail?.totalPrice?.let { totalPrice ->
                val countryCode = when {
                    // A missing zone or a missing zone country code both fall back to "USD".
                    parkViewModel.activeRequest.zone == null -> {
                        "USD"
                    }

                    else -> {
                        parkViewModel.activeRequest.zone?.countryCode ?: "USD"
                    }
                }

                AutoResolveHelper.resolveTask(tools.loadPaymentRequest(
                    totalPrice.setScale(2, RoundingMode.CEILING).toString(),
                    countryCode,
                    parkViewModel.paymentOptionsResponse?.creditCardTypesAccepted
                        ?: listOf()),
                    requireActivity(),
                    991)
            } ?: kotlin.run {
                // Only a toast and a log entry; the loader is not hidden on this path.
                zoneViewModel.value?.let { regionState ->
                    regionState.toastLiveData.value =
                        "Unable to load total price for GPay. Please reload page."
                }
                Timber.e("GPay error, reservations totalPrice is null")
            }
        }
    }

    /**
     * Hides the loader and re-enables the buttons, then shows the message as a toast when the zone
     * view model has a value.
     */
    internal fun handleAPIError(errorMessage: String?) {
        dismissLoadingDialog()
        zoneViewModel.value?.let { regionState ->
            regionState.toastLiveData.value = errorMessage
        }
    }

    /**
     * Shows the Google Pay button only for Google Pay billing and the regular button otherwise,
     * and sets both to the same enabled state.
     */
    private fun determineCheckoutButtonStyleAndState(isEnabled: Boolean) {
        val isGooglePay =
            parkViewModel.selectedBillingMethod?.billingType == BillingMethod.Types.GOOGLE_PAY.type

        binding.googlepayButton.root.isVisible = isGooglePay
        binding.buttonConfirmReservation.isVisible = isGooglePay.not()

        binding.googlepayButton.root.isEnabled = isEnabled
        binding.buttonConfirmReservation.isEnabled = isEnabled
    }
}
