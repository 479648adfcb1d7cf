package com.mitavik.android.client.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import com.mitavik.android.client.LoginGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.api.repo.ParkingSessionRepo
import com.mitavik.android.client.databinding.FragmentBookReservationDetailBinding
import com.mitavik.android.client.fragment.payments.PaymentsBottomSheet
import com.mitavik.android.client.holders.BottomPaymentHolder
import com.mitavik.android.client.models.RegistrationType
import com.mitavik.android.client.views.RegistrationView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import io.mitavik.api.shared.models.ReservationZone
import io.mitavik.api.shared.models.ZoneServices
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.LotQuote
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.routes.EntryGlobalGraphDirections
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.utils.DateFormatHelper

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Fragment that manages reservation booking
 */
class BookReservationFragment :
    AppBaseFragment(),
    BottomPaymentHolder.BottomPaymentClickListener,
    View.OnClickListener {

    var billingMethods: List<BillingMethod> = emptyList()
    var paymentsBottomSheet: PaymentsBottomSheet? = null
    private var mReservationZone: ReservationZone? = null
    private var mLotQuote: LotQuote? = null
    var binding by viewLifecycle<FragmentBookReservationDetailBinding>()
    internal var vehicles: List<Vehicle> = emptyList()
    internal var startTime: String? = null
    internal var endTime: String? = null
    internal var timeZoneId: String? = null
    internal var timeZoneAbbr: String? = null
    internal lateinit var dateStartTime: ZonedDateTime
    internal var dateStartTimeValue: Long = 0
    internal lateinit var dateEndTime: ZonedDateTime
    internal var dateEndTimeValue: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookReservationDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val navController = Navigation.findNavController(it, R.id.nav_host_fragment)
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
            NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        }
        loadReservationTimes(view)
        lifecycleScope.launch { loadBookingData(view) }

        lifecycleScope.launch {
            with(binding) {
                // Listener for register/login
                registrationViewDetailPage?.setListener(object : RegistrationView.RegistrationViewListener {

                    override fun onSignIn() {
                        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                            findNavController().safelyNavigate(
                                EntryGlobalGraphDirections.actionGlobalLogin()
                            )
                        } else {
                            findNavController().safelyNavigate(
                                LoginGraphDirections
                                    .actionGlobalLoginGraph(RegistrationType.ACCOUNT_LOGIN.typeName)
                            )
                        }
                    }

                    override fun onCreateAccount() {
                        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                            findNavController().safelyNavigate(
                                EntryGlobalGraphDirections.actionGlobalNewRegistration()
                            )
                        } else {
                            findNavController().safelyNavigate(
                                LoginGraphDirections
                                    .actionGlobalLoginGraph(RegistrationType.ACCOUNT_CREATION.typeName)
                            )
                        }
                    }
                })
            }
        }
    }

    fun loadData(internalCode: String?, startTime: String, endTime: String) {

        val locale = Locale.getDefault()

        val timeZoneUTC = TimeZone.getTimeZone("UTC")
        val utcSourceFormat = DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss.SS", locale, timeZoneUTC)

        internalCode?.let {
            parkViewModel.getBookReservationZone(
                it, startTime, endTime,
                object : ParkingSessionRepo.ReservationZoneQueryCallback {

                    override fun onSuccess(reservationZones: ArrayList<ReservationZone>) {
                        if (reservationZones.size > 0) {
                            mReservationZone = reservationZones[0]
                            parkViewModel.currentZoneReservationZone = mReservationZone
                            parkViewModel.paymentOptionsResponse = mReservationZone!!.parkInfo.paymentOptions
                            parkViewModel.activeRequest.parkingActionType = PARKING_ACTION_TYPE
                            parkViewModel.activeRequest.internalZoneCode = internalCode
                            this@BookReservationFragment.startTime = startTime
                            this@BookReservationFragment.endTime = endTime
                            parkViewModel.activeRequest.parkingStartTimeUtc = utcSourceFormat.format(dateStartTime)
                            parkViewModel.activeRequest.parkingStopTimeUtc = utcSourceFormat.format(dateEndTime)
                            mLotQuote = mReservationZone!!.reservationZoneInfo.lotQuote
                            parkViewModel.currentZoneReservationZone = mReservationZone
                            init()
                        }

                        dismissLoadingDialog()
                    }

                    override fun onError(error: String) {
                        dismissLoadingDialog()
                        Timber.e("Reservation zone query failed: %s", error)
                        context?.let { Toast.makeText(it, error, Toast.LENGTH_LONG).show() }
                    }
                }
            )
        } ?: run {
            dismissLoadingDialog()
        }
    }

    /** Shows the loaded vehicles and payment methods once the zone is there; init() does it otherwise. */
    internal fun showBookingOptions(view: View) {
        if (mReservationZone != null) setupFields(vehicles)
    }

    private fun dismissLoadingDialog() {
        binding.reservationDetailProgress.visibility = View.GONE
    }

    private fun init() {
        if (!isAdded) return

        if (mReservationZone!!.locationName != null) {
            binding.collapsingToolbar.title = mReservationZone!!.locationName
            binding.reservationLocationName.text = mReservationZone!!.locationName

            if (mReservationZone!!.reservationZoneInfo != null) {
                var street = mReservationZone!!.reservationZoneInfo.street
                val city = mReservationZone!!.reservationZoneInfo.city
                var state = mReservationZone!!.reservationZoneInfo.state
                var zipCode = mReservationZone!!.reservationZoneInfo.zipCode

                if (street != null && city != null && street.isNotEmpty() && city.isNotEmpty()) {
                    street += ", $city"
                } else if (city != null && city.isNotEmpty()) {
                    street = city
                }

                if (street != null && state != null && street.isNotEmpty() && state.isNotEmpty()) {
                    state = "$street, $state"
                } else if (state == null || state.isEmpty()) {
                    state = street
                }

                if (state != null && zipCode != null && state.isNotEmpty() && zipCode.isNotEmpty()) {
                    zipCode = "$state, $zipCode"
                } else if (zipCode == null || zipCode.isEmpty()) {
                    zipCode = state
                }

                binding.reservationLocationAddress.text = zipCode

                if (mReservationZone!!.reservationZoneInfo.description != null &&
                    !(mReservationZone!!.reservationZoneInfo.description!!).equals("", ignoreCase = true)
                ) {
                    val result: Spanned
                    result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(mReservationZone!!.reservationZoneInfo.description, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(mReservationZone!!.reservationZoneInfo.description)
                    }

                    binding.bookReservationDescription.text = result
                    binding.bookReservationDescriptionLabel.visibility = View.VISIBLE
                    binding.bookReservationDescription.visibility = View.VISIBLE
                } else {
                    binding.bookReservationDescriptionLabel.visibility = View.GONE
                    binding.bookReservationDescription.visibility = View.GONE
                }
            }
        }

        if (mReservationZone!!.reservationZoneInfo != null &&
            mReservationZone!!.reservationZoneInfo.zoneEntranceImageUrl != null
        ) {
            Picasso.get()
                .load(mReservationZone!!.reservationZoneInfo.zoneEntranceImageUrl)
                .placeholder(R.mipmap.defaut_header_image_bg)
                .fit()
                .centerCrop()
                .into(
                    binding.header, object : Callback {

                        override fun onSuccess() {
                            binding.eventVeil.eventVeilActual.visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {
                        }
                    }
                )
        }

        // Setup pieces
        setupFields(vehicles)
    }

    private fun setupFields(vehicles: List<Vehicle>) {
        if (!isAdded) return

        // CHECK for login state
        // Registration View
        if (parkViewModel.isNotLoggedIn()) {
            binding.registrationViewDetailPage?.visibility = View.VISIBLE
            binding.buttonBookReservation.visibility = View.GONE
            binding.registrationViewDetailPage?.setListener(object : RegistrationView.RegistrationViewListener {

                override fun onSignIn() {
                    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                        findNavController().safelyNavigate(
                            EntryGlobalGraphDirections.actionGlobalLogin()
                        )
                    } else {
                        findNavController().safelyNavigate(
                            LoginGraphDirections
                                .actionGlobalLoginGraph(RegistrationType.ACCOUNT_LOGIN.typeName)
                        )
                    }
                }

                override fun onCreateAccount() {
                    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                        findNavController().safelyNavigate(
                            EntryGlobalGraphDirections.actionGlobalNewRegistration()
                        )
                    } else {
                        findNavController().safelyNavigate(
                            LoginGraphDirections
                                .actionGlobalLoginGraph(RegistrationType.ACCOUNT_CREATION.typeName)
                        )
                    }
                }
            })
        } else {
            binding.buttonBookReservation.visibility = View.VISIBLE
        }

        if (!parkViewModel.isLoggedIn()) { // NOT logged in
            binding.vehicleSection.visibility = View.GONE
            binding.paymentSection.visibility = View.GONE
        } else { // logged in

            // Set up the click listeners
            bindClicks()

            // Book button enabled
            binding.buttonBookReservation.isEnabled = true
            // Set the selectedBillingMethod
            val selectedBillingMethod = parkViewModel.selectedBillingMethod
            if (billingMethods.isEmpty()) {
                binding.paymentSection.setAddPayment()
            } else if (selectedBillingMethod == null) {
                val billingMethod = billingMethods.first()

                if (PaymentUtils.paymentAllowed(parkViewModel.paymentOptionsResponse, billingMethod)) {
                    parkViewModel.selectedBillingMethod = billingMethod
                    binding.paymentSection.setupBillingInfo(billingMethod)
                } else {
                    binding.paymentSection.paymentNotAllowed()
                    binding.buttonBookReservation.isEnabled = false
                }
            } else {
                if (PaymentUtils.paymentAllowed(parkViewModel.paymentOptionsResponse, selectedBillingMethod)) {
                    parkViewModel.selectedBillingMethod = selectedBillingMethod
                    binding.paymentSection.setupBillingInfo(selectedBillingMethod)
                } else {
                    binding.paymentSection.paymentNotAllowed()
                    binding.buttonBookReservation.isEnabled = false
                }
            }

            // Set the selectedVehicle
            val selectedVehicle = parkViewModel.selectedVehicle
            if (vehicles.isEmpty()) {
                binding.vehicleSection.setAddVehicle()
                binding.buttonBookReservation.isEnabled = false
            } else if (selectedVehicle == null) {
                val vehicle = vehicles.first()
                parkViewModel.selectedVehicle = vehicle
                binding.vehicleSection.setVehicle(vehicle)
                parkViewModel.activeRequest.internalVehicleRecord = vehicle
                parkViewModel.activeRequest.vehicleId = vehicle.vehicleId
            } else {
                binding.vehicleSection.setVehicle(selectedVehicle)
                parkViewModel.activeRequest.internalVehicleRecord = selectedVehicle
                parkViewModel.activeRequest.vehicleId = selectedVehicle.vehicleId
            }
        }

        if (mReservationZone!!.reservationZoneInfo != null &&
            mReservationZone!!.reservationZoneInfo.lotQuote.totalCost != null
        ) {
            val value = mReservationZone!!.reservationZoneInfo.lotQuote.totalCost
            val number = value!!.toDouble()
            val numberOfCurrency = NumberFormat.getCurrencyInstance(Locale.US).format(number)
            binding.bookReservationTotalCostValue.text = numberOfCurrency
            binding.bookReservationTotalCostValue.visibility = View.VISIBLE
            binding.bookReservationCostContainerDivider.visibility = View.VISIBLE
            binding.bookReservationCostContainer.visibility = View.VISIBLE

            // Discounts
            if (mReservationZone?.reservationZoneInfo?.lotQuote?.pricingLines != null) {

                var discountAmount: BigDecimal? = null
                mReservationZone?.reservationZoneInfo?.lotQuote?.let {
                    it.pricingLines?.let { lines ->
                        for (i in 0 until lines.size) {
                            if (lines[i]!!.type.equals("discount", ignoreCase = true)) {
                                if (discountAmount == null) {
                                    discountAmount = BigDecimal(lines[i]!!.value)
                                } else {
                                    discountAmount = discountAmount?.add(BigDecimal(lines[i]!!.value))
                                }
                            }
                        }
                    }
                }

                if (discountAmount != null) {
                    if (discountAmount?.signum() != 0) {
                        binding.bookReservationDicountPriceContainer.visibility = View.VISIBLE
                        val totalCost = BigDecimal(mReservationZone!!.reservationZoneInfo.lotQuote.totalCost)
                        discountAmount?.let {
                            binding.bookReservationOriginalValue.text = formatPrice(totalCost.subtract(it))
                            binding.bookReservationTotalDiscountValue.text = formatPrice(it)
                        }
                    }
                } else {
                    binding.bookReservationDicountPriceContainer.visibility = View.GONE
                }
            }
        } else { // set to make sure it's not displaying anything in the view
            binding.bookReservationCostContainerDivider.visibility = View.GONE
            binding.bookReservationCostContainer.visibility = View.GONE
        }

        displayAmenities()

        if (mReservationZone!!.reservationZoneInfo != null &&
            mReservationZone!!.reservationZoneInfo.hoursOfOperation != null
        ) {
            binding.bookReservationHoursContainerDivider.visibility = View.VISIBLE
            binding.bookReservationHoursContainer.visibility = View.VISIBLE
            binding.bookReservationHours.visibility = View.VISIBLE
            val resultString = mReservationZone!!.reservationZoneInfo.hoursOfOperation
            val finalString = resultString!!.replace(",".toRegex(), "\n")
            binding.bookReservationHours.text = finalString
        } else { // set to make sure it's not displaying anything in the view
            binding.bookReservationHoursContainerDivider.visibility = View.GONE
            binding.bookReservationHoursContainer.visibility = View.GONE
        }
    }

    private fun displayAmenities() {
        binding.amenityCoveredParking.visibility = View.GONE
        binding.amenityCoveredParkingLabel.visibility = View.GONE

        binding.amenityEvCharging.visibility = View.GONE
        binding.amenityEvChargingLabel.visibility = View.GONE

        binding.amenityHandicapAccessible.visibility = View.GONE
        binding.amenityHandicapAccessibleLabel.visibility = View.GONE

        binding.amenityInAndOut.visibility = View.GONE
        binding.amenityInAndOutLabel.visibility = View.GONE

        binding.amenityMobilePermit.visibility = View.GONE
        binding.amenityMobilePermitLabel.visibility = View.GONE

        binding.amenitySelfParking.visibility = View.GONE
        binding.amenitySelfParkingLabel.visibility = View.GONE

        binding.amenityPaved.visibility = View.GONE
        binding.amenityPavedLabel.visibility = View.GONE

        binding.amenityOversizedVehicle.visibility = View.GONE
        binding.amenityOversizedVehicleLabel.visibility = View.GONE

        binding.amenitySecurity.visibility = View.GONE
        binding.amenitySecurityLabel.visibility = View.GONE

        binding.amenityTailgate.visibility = View.GONE
        binding.amenityTailgateLabel.visibility = View.GONE

        binding.amenityValet.visibility = View.GONE
        binding.amenityValetLabel.visibility = View.GONE

        binding.amenityMotorcycleParking.visibility = View.GONE
        binding.amenityMotorcycleParkingLabel.visibility = View.GONE

        binding.amenityAirportShuttle.visibility = View.GONE
        binding.amenityAirportShuttleLabel.visibility = View.GONE

        var isSplit = false
        var showLeftColumn = false

        for (i in 0 until mReservationZone!!.zoneServices.size) {
            if (mReservationZone!!.zoneServices[i].code != null) {
                isSplit = setAmenity(mReservationZone!!.zoneServices[i].code!!)
            }

            if (isSplit && !showLeftColumn) {
                showLeftColumn = true
            }
        }

        if (mReservationZone!!.zoneServices.size > 0) {
            binding.bookReservationAmenitiesContainer.visibility = View.VISIBLE
            if (showLeftColumn) {
                binding.amenitiesLeftColumn.visibility = View.VISIBLE
            } else {
                binding.amenitiesLeftColumn.visibility = View.GONE
            }
        } else {
            binding.bookReservationAmenitiesContainerDivider.visibility = View.GONE
            binding.bookReservationAmenitiesContainer.visibility = View.GONE
        }
    }

    fun showLoadingDialog() {
        binding.reservationDetailProgress.visibility = View.VISIBLE
    }

    /**
     * Set the aminity icon and determine if list should be split
     */

    private fun setAmenity(code: ZoneServices.ZoneServicesCode): Boolean {

        if (code == ZoneServices.ZoneServicesCode.COVERED ||
            code == ZoneServices.ZoneServicesCode.COVERED_ALTERNATIVE
        ) {
            binding.amenityCoveredParking.visibility = View.VISIBLE
            binding.amenityCoveredParkingLabel.visibility = View.VISIBLE
            return true
        } else if (code == ZoneServices.ZoneServicesCode.CHARGE) {
            binding.amenityEvCharging.visibility = View.VISIBLE
            binding.amenityEvChargingLabel.visibility = View.VISIBLE
            return true
        } else if (code == ZoneServices.ZoneServicesCode.HANDICAP_ACCESSIBLE ||
            code == ZoneServices.ZoneServicesCode.DISABLED
        ) {
            binding.amenityHandicapAccessible.visibility = View.VISIBLE
            binding.amenityHandicapAccessibleLabel.visibility = View.VISIBLE
            return true
        } else if (code == ZoneServices.ZoneServicesCode.INOUT) {
            binding.amenityInAndOut.visibility = View.VISIBLE
            binding.amenityInAndOutLabel.visibility = View.VISIBLE
            return true
        } else if (code == ZoneServices.ZoneServicesCode.MOBILE_ACCEPTED) {
            binding.amenityMobilePermit.visibility = View.VISIBLE
            binding.amenityMobilePermitLabel.visibility = View.VISIBLE
            return true
        } else if (code == ZoneServices.ZoneServicesCode.SELF_PARK) {
            binding.amenitySelfParking.visibility = View.VISIBLE
            binding.amenitySelfParkingLabel.visibility = View.VISIBLE
            return true
        } else if (code == ZoneServices.ZoneServicesCode.MOTOR) {
            binding.amenityMotorcycleParking.visibility = View.VISIBLE
            binding.amenityMotorcycleParkingLabel.visibility = View.VISIBLE
            return true
        } else if (code == ZoneServices.ZoneServicesCode.PAVED) {
            binding.amenityPaved.visibility = View.VISIBLE
            binding.amenityPavedLabel.visibility = View.VISIBLE
            return false
        } else if (code == ZoneServices.ZoneServicesCode.OVERSIZED_VEHICLES) {
            binding.amenityOversizedVehicle.visibility = View.VISIBLE
            binding.amenityOversizedVehicleLabel.visibility = View.VISIBLE
            return false
        } else if (code == ZoneServices.ZoneServicesCode.SECURE) {
            binding.amenitySecurity.visibility = View.VISIBLE
            binding.amenitySecurityLabel.visibility = View.VISIBLE
            return false
        } else if (code == ZoneServices.ZoneServicesCode.TAILGATE_ALLOWED) {
            binding.amenityTailgate.visibility = View.VISIBLE
            binding.amenityTailgateLabel.visibility = View.VISIBLE
            return false
        } else if (code == ZoneServices.ZoneServicesCode.VALET) {
            binding.amenityValet.visibility = View.VISIBLE
            binding.amenityValetLabel.visibility = View.VISIBLE
            return false
        } else if (code == ZoneServices.ZoneServicesCode.AIRPORT_SHUTTLE) {
            binding.amenityAirportShuttle.visibility = View.VISIBLE
            binding.amenityAirportShuttleLabel.visibility = View.VISIBLE
            return false
        } else if (code == ZoneServices.ZoneServicesCode.MUST_PRINT_PERMIT) {
            binding.bannerLayout.mustPrintBanner.visibility = View.VISIBLE
        }
        return false
    }

    fun onVehicleAdd() {
        val bundle = bundleOf("vehicleMode" to 0)
        findNavController().safelyNavigate(R.id.vehicle_graph, bundle)
    }

    fun onPaymentAdd() {
        if (billingMethods.isEmpty()) {
            val bundle = bundleOf(
                "paymentMode" to 0,
                "paymentOptions" to parkViewModel.paymentOptionsResponse
            )
            findNavController().navigate(R.id.payment_graph, bundle)
        } else {
            // Create dialog
            paymentsBottomSheet = PaymentsBottomSheet(
                this,
                object : PaymentsBottomSheet.ClickSaveAndContinue {
                    override fun onClick() {
                        // update payment section
                        if (parkViewModel.selectedBillingMethod != null) {
                            binding.paymentSection.setupBillingInfo(parkViewModel.selectedBillingMethod!!)
                        }
                    }
                }
            )
            // show bottom sheet
            if (activity != null) {
                paymentsBottomSheet?.let { sheet ->
                    activity?.supportFragmentManager?.let { manager ->
                        sheet.show(manager, "payment bottom sheet")
                    }
                }
            }
        }
    }

    fun onBookReservation() {
        parkViewModel.activeRequest.selectedBillingMethodId =
            parkViewModel.selectedBillingMethod?.billingMethodId ?: 0

        if (!mReservationZone!!.reservationZoneInfo.lotQuote.available ||
            !mReservationZone!!.reservationZoneInfo.lotQuote.hasInventory ||
            parkViewModel.selectedVehicle!!.vehicleId == 0 ||
            parkViewModel.activeRequest.selectedBillingMethodId == 0
        ) {
            Toast.makeText(
                context, getString(R.string.error_missing_vehicle_payment), Toast.LENGTH_LONG
            ).show()
        } else {
            if (activity != null) {
                findNavController().navigate(
                    BookReservationFragmentDirections.actionBookReservationFragmentToReservationConfirmFragment(
                        startTime!!,
                        endTime!!,
                        dateStartTime.toInstant().toEpochMilli(),
                        dateEndTime.toInstant().toEpochMilli(),
                        timeZoneAbbr!!,
                        timeZoneId!!
                    )
                )
            }
        }
    }

    // Go Google navigation
    fun goToNavigation() {
        Timber.d("BookReservation", "Google Navigation")
        if (mReservationZone != null) {
            val geoUri = "http://maps.google.com/maps?daddr=" + mReservationZone!!.gpsPoints[0].latitude + ", " + mReservationZone!!.gpsPoints[0].longitude
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
            startActivity(mapIntent)
        }
    }

    // Update Duration
    fun updateDuration() {
        val diff = dateEndTime.toInstant().toEpochMilli() - dateStartTime.toInstant().toEpochMilli()

        val minutes: Long = 60 * 1000L
        val hours: Long = 60 * minutes
        val days: Long = 24 * hours

        var diffDays: Long = diff / days
        var sessionDuration: String = ""
        val remaining = diff % days
        if (diffDays > 0) {
            sessionDuration += "$diffDays" + "d "
        }

        var diffHours = remaining / hours
        val minutesRemaining = remaining % hours
        if (diffHours > 0) {
            sessionDuration += "$diffHours" + "h "
        }

        var diffMinutes = minutesRemaining / minutes
        if (diffMinutes > 0) {
            sessionDuration += "$diffMinutes" + "m"
        }

        binding.bookReservationDuration.text = sessionDuration
    }

    fun setAddPaymentView(billingMethod: BillingMethod) {
        binding.paymentSection.setupBillingInfo(billingMethod)
    }

    override fun listPaymentClick(billingMethod: BillingMethod?) {
        parkViewModel.selectedBillingMethod = billingMethod
        paymentsBottomSheet!!.dismiss()
        setAddPaymentView(billingMethod!!)
        if (parkViewModel.selectedVehicle != null) {
            binding.buttonBookReservation.isEnabled = true
        }
    }

    private fun onStartTimeClick() {
        val rightNowTime = ZonedDateTime.now().withZoneSameInstant(ZoneId.of(timeZoneId)).withZoneSameLocal(ZoneId.systemDefault())
        val defaultStart = dateStartTime.withZoneSameLocal(ZoneId.systemDefault())
        val context = context ?: return
        SingleDateAndTimePickerDialog.Builder(context)
            .mainColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .titleTextColor(Color.WHITE)
            .minutesStep(15)
            .mustBeOnFuture()
            .defaultDate(Date(defaultStart.toInstant().toEpochMilli()))
            .minDateRange(Date(rightNowTime.toInstant().toEpochMilli()))
            .displayListener(SingleDateAndTimePickerDialog.DisplayListener { picker ->
                picker.minuteSpinner.visibility = View.VISIBLE
            })
            .title(getString(R.string.dialog_select_start_time))
            .listener(SingleDateAndTimePickerDialog.Listener {
                var selectedTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.time), ZoneId.systemDefault()).withZoneSameLocal(ZoneId.of(timeZoneId)).withZoneSameInstant(ZoneId.systemDefault())
                // check a few edge cases for valid time selection i.e. in context of now and in context of end time
                // fix start time selection is inbetween now and end time
                if (selectedTime.isBefore(rightNowTime)) {
                    selectedTime = rightNowTime.plusMinutes(15)
                }
                if (defaultStart.equals(selectedTime) || selectedTime.isAfter(dateEndTime.minusMinutes(15).withZoneSameInstant(ZoneId.systemDefault()))) {
                    Toast.makeText(context, context.getString(R.string.dialog_start_time_not_valid), Toast.LENGTH_SHORT).show()
                    return@Listener
                }

                dateStartTime = selectedTime
                val startString = String.format(
                    getString(R.string.book_reservation_country_format),
                    DateUtils.formatDateTime(getActivity(), it.time, DateUtils.FORMAT_ABBREV_TIME)
                )
                binding.bookReservationStartTime.text = startString
                updateDuration()
                loadPickedTimes()
            })
            .display()
    }

    private fun onEndTimeClick() {
        // If the endTime is less than the start time then default to the startTime
        if (dateEndTime.isBefore(dateStartTime)) {
            dateEndTime = dateStartTime
        }

        val defaultEndTime = dateEndTime.withZoneSameLocal(ZoneId.systemDefault())
        val context = context ?: return
        SingleDateAndTimePickerDialog.Builder(context)
            .mainColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .titleTextColor(Color.WHITE)
            .minutesStep(15)
            .mustBeOnFuture()
            .defaultDate(Date(defaultEndTime.toInstant().toEpochMilli()))
            // A reservation must be at least a 15-minute segment
            .minDateRange(Date(dateStartTime.plusMinutes(15).withZoneSameLocal(ZoneId.systemDefault()).toInstant().toEpochMilli()))
            .displayListener(SingleDateAndTimePickerDialog.DisplayListener { picker ->
                picker.minuteSpinner.visibility = View.VISIBLE
            })
            .title(getString(R.string.dialog_select_end_time))
            .listener(SingleDateAndTimePickerDialog.Listener {
                val selectedTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.time), ZoneId.systemDefault()).withZoneSameLocal(ZoneId.of(timeZoneId)).withZoneSameInstant(ZoneId.systemDefault())
                // check a few edge cases for valid time selection i.e. in context of start time
                if (defaultEndTime.equals(selectedTime) || selectedTime.isBefore(dateStartTime.plusMinutes(15).withZoneSameInstant(ZoneId.systemDefault()))) {
                    Toast.makeText(context, context.getString(R.string.dialog_end_time_not_valid), Toast.LENGTH_SHORT).show()
                    return@Listener
                }

                dateEndTime = selectedTime
                val endString = String.format(
                    getString(R.string.book_reservation_country_format),
                    DateUtils.formatDateTime(
                        getActivity(), it.time, DateUtils.FORMAT_ABBREV_TIME
                    )
                )
                binding.bookReservationEndTime.text = endString
                updateDuration()
                loadPickedTimes()
            })
            .display()
    }

    private fun bindClicks() {
        binding.paymentSection.setOnClickListener(this)
        binding.buttonBookReservation.setOnClickListener(this)
        binding.vehicleSection.setOnClickListener(this)

        binding.bookReservationEndTime.setOnClickListener(this)
        binding.bookReservationStartTime.setOnClickListener(this)

        binding.navContainer.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.payment_section -> {
                    onPaymentAdd()
                }
                R.id.button_book_reservation -> {
                    onBookReservation()
                }
                R.id.vehicle_section -> {
                    onVehicleAdd()
                }
                R.id.book_reservation_end_time -> {
                    onEndTimeClick()
                }
                R.id.book_reservation_start_time -> {
                    onStartTimeClick()
                }
                R.id.nav_container -> {
                    goToNavigation()
                }
            }
        }
    }

    companion object {
        const val TAG = "BookReservation"
        private const val PARKING_ACTION_TYPE = 2

        private fun formatPrice(number: BigDecimal?): String {
            return number?.let {
                NumberFormat.getCurrencyInstance(Locale.US).format(number)
            } ?: ""
        }
    }
}
