package com.mitavik.android.client.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.google.android.gms.wallet.AutoResolveHelper
import com.mitavik.android.client.LoginGraphDirections
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.api.ReservationOrderRequest
import com.mitavik.android.client.api.VenueLotDetailResponse
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.databinding.FragmentBookReservationEventBinding
import com.mitavik.android.client.fragment.payments.CPSBottomSheet
import com.mitavik.android.client.fragment.payments.PaymentsBottomSheet
import com.mitavik.android.client.holders.BottomPaymentHolder
import com.mitavik.android.client.models.EventLotReservationCart
import com.mitavik.android.client.models.EventLotReservationRequest
import com.mitavik.android.client.models.RegistrationType
import com.mitavik.android.client.models.VenueLotOrder
import com.mitavik.android.client.models.VenueLotOrderEntry
import com.mitavik.android.client.models.VenueLotOrderVehicleInfo
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.client.views.RegistrationView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.logReservationEvent
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.reservation.wire.venue.CustomImage
import io.mitavik.api.shared.models.VenueEvent
import io.mitavik.api.shared.models.VenueEventLot
import io.mitavik.api.shared.models.VenueEventParkingQuote
import io.mitavik.api.shared.models.ZoneServices
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.GPayUtils
import io.mitavik.routes.EntryGlobalGraphDirections
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.location.CityState
import io.mitavik.utils.utils.DateFormatHelper

import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class BookReservationEventFragment : AppBaseFragment(), BottomPaymentHolder.BottomPaymentClickListener {
    internal var binding: FragmentBookReservationEventBinding by viewLifecycle()
        private set
    private var time: String? = null
    private var eventMonthString: String? = null
    private var eventYear: Int = 0
    private var eventDay: Int = 0
    private var productId: String? = null
    private var reservationOrderRequest: ReservationOrderRequest? = null
    internal var parkingNotificationProvider: ParkingNotificationProvider? = null
    internal lateinit var dateStartTime: ZonedDateTime
    private var mVenueEvent: VenueEvent? = null
    private var mVenueLot: VenueEventLot? = null
    private lateinit var dateEndTime: ZonedDateTime
    private var reservationCreateSessionCallback: MitaVikRepo.Companion.ReservationCreateSessionCallback? = null
    internal var paymentsBottomSheet: PaymentsBottomSheet? = null

    interface DoneBooking {
        fun onDoneBooking()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parkingNotificationProvider =
            ParkingNotificationProvider(requireContext(), ConfigBehavior, requireContext().UserSharedPrefs)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookReservationEventBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // disabling for unregistered user
        if (parkViewModel.isNotLoggedIn()) {
            binding.registrationViewEventPage.visibility = View.VISIBLE
            binding.vehicleSection.visibility = View.GONE
            binding.paymentSection.visibility = View.GONE
            binding.buttonBookReservation.visibility = View.GONE

            binding.registrationViewEventPage.setListener(object : RegistrationView.RegistrationViewListener {
                override fun onSignIn() {
                    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                        findNavController().safelyNavigate(EntryGlobalGraphDirections.actionGlobalLogin())
                    } else {
                        findNavController().safelyNavigate(
                            LoginGraphDirections.actionGlobalLoginGraph(RegistrationType.ACCOUNT_LOGIN.typeName)
                        )
                    }
                }

                override fun onCreateAccount() {
                    if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_ENTRY_FLOW_ENABLED)) {
                        findNavController().safelyNavigate(EntryGlobalGraphDirections.actionGlobalNewRegistration())
                    } else {
                        findNavController().safelyNavigate(
                            LoginGraphDirections.actionGlobalLoginGraph(RegistrationType.ACCOUNT_CREATION.typeName)
                        )
                    }
                }
            })
        } else {
            binding.navContainer.setOnClickListener {
                goToNavigation()
            }

            binding.vehicleAdd.setOnClickListener {
                onVehicleAdd()
            }

            binding.vehicleChange.setOnClickListener {
                onVehicleAdd()
            }

            binding.vehicleSection.setOnClickListener {
                onVehicleAdd()
            }

            binding.buttonBookReservation.setOnClickListener {
                onBookReservation()
            }

            binding.googlepayButton.root.setOnClickListener {
                onBookReservation()
            }

            binding.paymentSection.setAddPayment()
            updateCheckoutState(CheckoutState.BLOCKED)
        }

        activity?.let { activity ->
            val navController: NavController =
                Navigation.findNavController(activity, R.id.nav_host_fragment)
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
            NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        }

        val venueEvent = parkViewModel.selectedVenueEvent
        venueEvent?.let {
            mVenueEvent = it
        }

        val eventLot = parkViewModel.selectedVenueEventLot
        eventLot?.let {
            mVenueLot = it
        }

        val lotId = eventLot!!.id.toString()
        val lotLocationName = eventLot.name
        binding.reservationLocationName.text = lotLocationName
        productId = eventLot.products[0].quote.productId.toString()

        mVenueLot?.let {
            val formatter = DateFormatHelper.getSimpleFormat("E MMM dd HH:mm:ss z yyyy", Locale.US)
            val dateString = venueEvent!!.parkingStartAt
            val startString = venueEvent.startAt
            var nativeDate =
                ZonedDateTime.now()
            try {
                nativeDate = ZonedDateTime.parse(dateString, formatter)
            } catch (e: DateTimeParseException) {
                Log.d("BookEvent", "Parse time error!")
            }

            eventYear =
                nativeDate.year
            eventDay =
                nativeDate.dayOfMonth
            eventMonthString =
                DateFormatHelper.getSimpleFormat("MMM", Locale.getDefault()).format(nativeDate)
            time = startString
            val eventTimeFormat = DateFormatHelper.getSimpleFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US)
            try {
                dateStartTime =
                    ZonedDateTime.parse(venueEvent.parkingStartAt, eventTimeFormat)
                dateEndTime =
                    ZonedDateTime.parse(venueEvent.parkingStopAt, eventTimeFormat)
            } catch (e: DateTimeParseException) {
                Log.d("BookEvent", "Error retrieving start/end times")
                dateStartTime = ZonedDateTime.now()
                dateEndTime = ZonedDateTime.now()
            }
            val eventTimeText = "$eventMonthString $eventDay, $eventYear $time"
            binding.eventTime.text = eventTimeText

            val today = PMUtil.convertTodayDate(
                view.resources.getString(R.string.today),
                dateStartTime.toInstant(), dateStartTime.zone
            )

            if (mVenueEvent!!.name != null) {
                binding.eventName.text = mVenueEvent!!.name
                binding.collapsingToolbar.title = mVenueEvent!!.name
            }
            if (parkViewModel.eventVenueDetailData!!.name != null) {
                binding.venueLocation.text = parkViewModel.eventVenueDetailData!!.name
            }

            val timeFormat = DateFormatHelper.getSimpleFormat("h:mm a z", Locale.getDefault())
            val startTime: String = timeFormat.format(dateStartTime)
            val endTime: String = timeFormat.format(dateEndTime)

            binding.venueEventStartDate.text = today
            binding.venueEventStartTime.text = startTime
            val todayEnd = PMUtil.convertTodayDate(
                view.resources.getString(R.string.today),
                dateEndTime.toInstant(), TimeZone.getTimeZone(dateStartTime.zone.id)
            )
            binding.venueEventEndDate.text = todayEnd
            binding.venueEventEndTime.text = endTime

            val bookingFormatter =
                DateFormatHelper.getSimpleFormat("yyyy-MM-dd hh:mm a", Locale.getDefault())
            val startFullTime: String = bookingFormatter.format(dateStartTime)
            val endFullTime: String = bookingFormatter.format(dateEndTime)
            updateDuration()
            if (!TextUtils.isEmpty(lotId)) {
                loadLotData(lotId, startFullTime, endFullTime)
            }
        }

        binding.paymentSection.setAddPayment()

        lifecycleScope.launch {
            loadVenueData()
        }
    }

    private fun loadLotData(id: String?, startTime: String, stopTime: String) {
        if (id != null) {
            reservationOrderRequest = ReservationOrderRequest()
            parkViewModel.getVenueLotDetails(id)
            parkViewModel.lotDetails().observe(viewLifecycleOwner, object : Observer<VenueLotDetailResponse> {
                override fun onChanged(venueLotDetailResponse: VenueLotDetailResponse) {
                    venueLotDetailResponse?.let {

                        mVenueLot = parkViewModel.selectedVenueEventLot
                        setupFields(it)
                        reservationOrderRequest!!.startDate = startTime
                        reservationOrderRequest!!.stopDate = stopTime
                        reservationOrderRequest!!.internalZoneCode = id

                        setupPricingQuote(mVenueLot!!.products[0].quote)
                    }
                }
            })
        }
    }

    private fun setupPricingQuote(lotQuote: VenueEventParkingQuote?) {
        if (lotQuote?.totalCost != null) {
            val totalDouble = lotQuote.totalCost.toDouble()
            val total = NumberFormat.getCurrencyInstance(Locale.US).format(totalDouble)
            binding.bookReservationTotalCostValue.text = total

            binding.bookReservationTotalCostValue.visibility = View.VISIBLE
            binding.bookReservationCostContainerDivider.visibility = View.VISIBLE
            binding.bookReservationCostContainer.visibility = View.VISIBLE

            val pricingLines = lotQuote.pricingLines
            if (pricingLines != null) {
                var discountTotal: BigDecimal? = null
                for (i in pricingLines.indices) {
                    if (pricingLines[i].type.equals("discount", ignoreCase = true)) {
                        if (discountTotal == null) {
                            discountTotal = BigDecimal(pricingLines[i].value)
                        } else {
                            discountTotal = discountTotal.add(BigDecimal(pricingLines[i].value))
                        }
                    }
                }

                // A zero discount is not shown
                if (discountTotal != null && discountTotal.signum() == 0) {
                    discountTotal = null
                }

                if (discountTotal != null) {
                    binding.bookReservationDicountPriceContainer.visibility = View.VISIBLE
                    val original = BigDecimal(lotQuote.totalCost)
                    binding.bookReservationOriginalValue.text =
                        formatPrice(original.subtract(discountTotal))
                    binding.bookReservationTotalDiscountValue.text = formatPrice(discountTotal)
                } else {
                    binding.bookReservationDicountPriceContainer.visibility = View.GONE
                }
            }

            if (lotQuote.available || lotQuote.hasInventory) {
                // Something is available
            } else {
                updateCheckoutState(CheckoutState.BLOCKED)
            }
        } else {
            binding.bookReservationCostContainerDivider.visibility = View.GONE
            binding.bookReservationCostContainer.visibility = View.GONE
        }
    }

    private fun buildEventForCart() {
        updateUIState(UIState.LOADING)
        val vehicleInfo = VenueLotOrderVehicleInfo().apply {
            vehicle_make = "Cadillac"
            vehicle_model = "CTS"
            vehicle_color = "Blue"
            vehicle_plate = parkViewModel.selectedVehicle!!.vrn
            vehicle_state = parkViewModel.selectedVehicle!!.state
            number_of_passengers = "2"
        }

        val venueLotEntry: ArrayList<VenueLotOrderEntry> = arrayListOf(
            VenueLotOrderEntry().apply {
                product_id = productId
                event_id = mVenueEvent!!.id.toString()
                quantity = "1"
                vehicle_info = vehicleInfo
            }
        )

        val venueLotOrder = VenueLotOrder().apply {
            entry = venueLotEntry
        }

        val eventLotReservationRequest = EventLotReservationRequest()
        eventLotReservationRequest.apply {
            order = venueLotOrder
            newCart = true
            vehicleId = parkViewModel.selectedVehicle!!.vehicleId
        }

        // Runs once the reservation has been confirmed
        reservationCreateSessionCallback = BuildEventForCartCallback(this)

        parkViewModel.orderLotEvent(eventLotReservationRequest, object :
            MitaVikRepo.Companion.OrderLotEventCallback {
            override fun onSuccess(eventLotReservationCart: EventLotReservationCart) {
                if (!isAdded) {
                    return
                }
                eventLotReservationCart?.let {
                    parkViewModel.activeRequest.apply {
                        parkingActionType = PARKING_ACTION_TYPE
                        vehicleVrn = parkViewModel.selectedVehicle!!.vrn
                        vehicleVrnState = parkViewModel.selectedVehicle!!.state
                        orderId = it.id.toString()
                        selectedBillingMethodId = parkViewModel.selectedBillingMethod!!.billingMethodId
                    }
                    // Is this a Google Pay or not
                    val isGooglePaySelected = parkViewModel.selectedBillingMethod?.billingType == BillingMethod.Types.GOOGLE_PAY.type
                    if (isGooglePaySelected) {
                        launchGooglePaySheet(it)
                    } else {
                        reservationCreateSessionCallback?.let { callback ->
                            parkViewModel.confirmReservation(parkViewModel.activeRequest, callback)
                        }
                    }
                } ?: run {
                    if (!isAdded) {
                        return
                    }
                    updateUIState(UIState.NOT_LOADING)
                    val errorMsg = R.string.error_generic_something_wrong
                    zoneViewModel.value.toastLiveData.value = getString(errorMsg)
                }
            }

            override fun onError(errorMessage: String) {
                updateUIState(UIState.NOT_LOADING)
                zoneViewModel.value.toastLiveData.value = errorMessage
            }
        })
    }

    internal fun logReservationEvent() {
        context?.let {
            BrazeCustomEvents.logReservationEvent(
                it,
                mVenueLot?.products?.first()?.quote?.totalCost ?: "",
                mVenueLot?.products?.first()?.name ?: "",
                mVenueEvent?.name ?: "",
                CityState(
                    mVenueLot?.address?.city ?: "",
                    mVenueLot?.address?.state ?: "",
                    mVenueLot?.address?.zipcode ?: ""
                ))
        }
    }

    private fun setAmenity(code: ZoneServices.ZoneServicesCode): Boolean {
         when (code) {
            ZoneServices.ZoneServicesCode.COVERED, ZoneServices.ZoneServicesCode.COVERED_ALTERNATIVE -> {
                binding.amenityCoveredParking.visibility = View.VISIBLE
                binding.amenityCoveredParkingLabel.visibility = View.VISIBLE
                return true
            }
            ZoneServices.ZoneServicesCode.CHARGE -> {
                binding.amenityEvCharging.visibility = View.VISIBLE
                binding.amenityEvChargingLabel.visibility = View.VISIBLE
                return true
            }
            ZoneServices.ZoneServicesCode.HANDICAP_ACCESSIBLE, ZoneServices.ZoneServicesCode.DISABLED -> {
                binding.amenityHandicapAccessible.visibility = View.VISIBLE
                binding.amenityHandicapAccessibleLabel.visibility = View.VISIBLE
                return true
            }
            ZoneServices.ZoneServicesCode.INOUT -> {
                binding.amenityInAndOut.visibility = View.VISIBLE
                binding.amenityInAndOutLabel.visibility = View.VISIBLE
                return true
            }
            ZoneServices.ZoneServicesCode.MOBILE_ACCEPTED -> {
                binding.amenityMobilePermit.visibility = View.VISIBLE
                binding.amenityMobilePermitLabel.visibility = View.VISIBLE
                return true
            }
            ZoneServices.ZoneServicesCode.SELF_PARK -> {
                binding.amenitySelfParking.visibility = View.VISIBLE
                binding.amenitySelfParkingLabel.visibility = View.VISIBLE
                return true
            }
            ZoneServices.ZoneServicesCode.MOTOR -> {
                binding.amenityMotorcycleParking.visibility = View.VISIBLE
                binding.amenityMotorcycleParkingLabel.visibility = View.VISIBLE
                return true
            }
            ZoneServices.ZoneServicesCode.PAVED -> {
                binding.amenityPaved.visibility = View.VISIBLE
                binding.amenityPavedLabel.visibility = View.VISIBLE
            }
            ZoneServices.ZoneServicesCode.OVERSIZED_VEHICLES -> {
                binding.amenityOversizedVehicle.visibility = View.VISIBLE
                binding.amenityOversizedVehicleLabel.visibility = View.VISIBLE
            }
            ZoneServices.ZoneServicesCode.SECURE -> {
                binding.amenitySecurity.visibility = View.VISIBLE
                binding.amenitySecurityLabel.visibility = View.VISIBLE
            }
            ZoneServices.ZoneServicesCode.TAILGATE_ALLOWED -> {
                binding.amenityTailgate.visibility = View.VISIBLE
                binding.amenityTailgateLabel.visibility = View.VISIBLE
            }
            ZoneServices.ZoneServicesCode.VALET -> {
                binding.amenityValet.visibility = View.VISIBLE
                binding.amenityValetLabel.visibility = View.VISIBLE
            }
            ZoneServices.ZoneServicesCode.AIRPORT_SHUTTLE -> {
                binding.amenityAirportShuttle.visibility = View.VISIBLE
                binding.amenityAirportShuttleLabel.visibility = View.VISIBLE
            }
            ZoneServices.ZoneServicesCode.MUST_PRINT_PERMIT ->
                binding.bannerLayout.mustPrintBanner.visibility = View.VISIBLE
            else -> {}
        }
        return false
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

        var mustSeparate = false
        // Becomes true once any amenity of the left column has been shown
        var showLeftColumn = false
        for (j in mVenueLot!!.services.indices) {
            if (mVenueLot!!.services[j].code != null) {
                val code = mVenueLot!!.services[j].code
                mustSeparate = setAmenity(code!!)
            }
            if (mustSeparate && !showLeftColumn) {
                showLeftColumn = true
            }
        }
        if (mVenueLot!!.services.size > 0) {
            binding.bookReservationAmenitiesContainer.visibility =
                View.VISIBLE
            binding.amenitiesLeftColumn.visibility =
                if (showLeftColumn) View.VISIBLE else View.GONE
        } else {
            binding.bookReservationAmenitiesContainerDivider.visibility =
                View.GONE
            binding.bookReservationAmenitiesContainer.visibility = View.GONE
        }
    }

    private fun setupFields(venueResponse: VenueLotDetailResponse) {
        if (venueResponse.description.isEmpty()) {
            // Set both the data and the labels as GONE
            binding.bookReservationDescription.visibility = View.GONE
            binding.bookReservationDescriptionLabel.visibility = View.GONE
        } else {
            binding.bookReservationDescription.text =
                Html.fromHtml(venueResponse.description)
        }

        if (venueResponse.hours.isNotEmpty()) {
            val hours = venueResponse.hours.replace(",".toRegex(), "\n")
            binding.bookReservationHours.text = hours
        } else {
            binding.bookReservationHoursContainerDivider.visibility = View.GONE
        }

        displayAmenities()
        if (mVenueLot!!.customImages != null && !mVenueLot!!.customImages.isEmpty()) {
            Picasso.get()
                .load((mVenueLot!!.customImages[0] as CustomImage).s3Url)
                .placeholder(R.mipmap.defaut_header_image_bg)
                .fit()
                .centerCrop()
                .into(binding.header, object : Callback {
                    override fun onSuccess() {
                        binding.eventVeil.eventVeilActual.visibility = View.VISIBLE
                    }

                    override fun onError(e: Exception) {

                    }
                })
        }
    }

    fun onVehicleAdd() {
        findNavController().safelyNavigate(
            R.id.vehicle_graph,
            bundleOf("vehicleMode" to 0)
        )
    }

    fun onBookReservation() {
        if (parkViewModel.selectedBillingMethod?.cpsWallet != null &&
            parkViewModel.activeRequest.digitalPayPaymentInfo == null
        ) {
            val cpsBottomSheet = CPSBottomSheet()
            val ft = parentFragmentManager
            cpsBottomSheet.setTargetFragment(this, CPSBottomSheet.CPS_WALLET_CHOICE)
            cpsBottomSheet.show(ft, "CPS Bottom Sheet")
        } else {
            updateCheckoutState(CheckoutState.BLOCKED)
            buildEventForCart()
        }
    }

    fun goToNavigation() {
        Log.d("BookEvent", "Google Navigation")
        if (mVenueLot != null) {
            val uri =
                Uri.parse("http://maps.google.com/maps?daddr=" + mVenueLot?.latitude + ", " + mVenueLot?.longitude)

            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun updateDuration() {
        var timeDiff: Long =
            dateEndTime.toInstant().toEpochMilli() - dateStartTime.toInstant()
                .toEpochMilli()

        val msInHour = 1000 * 60 * 60.toLong()
        val msInDay = msInHour * 24
        val days = timeDiff / msInDay
        timeDiff %= msInDay
        val hours = timeDiff / msInHour
        timeDiff %= msInHour
        val minutes = timeDiff / (1000 * 60)

        var durationText = ""
        if (days > 0) {
            durationText += "$days" + "d "
        }
        if (hours > 0) {
            durationText += "$hours" + "h "
        }
        if (minutes > 0) {
            durationText += "$minutes" + "m"
        }

        binding.bookReservationDuration.text = durationText
    }

    override fun listPaymentClick(billingMethod: BillingMethod?) {
        parkViewModel.selectedBillingMethod = billingMethod
        binding.paymentSection.setupBillingInfo(billingMethod!!)
        paymentsBottomSheet!!.dismiss()

        if (parkViewModel.selectedVehicle != null) {
            // Update if vehicle was not null
            updateCheckoutState(CheckoutState.READY)
        }
    }

    private fun launchGooglePaySheet(eventLotReservationCart: EventLotReservationCart) {
        context?.let {
            val gpayUtils = GPayUtils(false, it, APIInjectorUtils.getGson())

            val total = eventLotReservationCart.total_price
            if (total != null) {
                val countryCode = parkViewModel.activeRequest.zone?.countryCode ?: "USD"
                val totalExactWithTax = BigDecimal(total).setScale(2, RoundingMode.CEILING).toString()
                val request = gpayUtils.loadPaymentRequest(
                    totalExactWithTax,
                    countryCode,
                    parkViewModel.paymentOptionsResponse?.creditCardTypesAccepted ?: listOf()
                )
                AutoResolveHelper.resolveTask(request, requireActivity(), 991)
            } else {
                zoneViewModel.value.toastLiveData.value = "Unable to load total price for GPay. Please reload page."
                timber.log.Timber.e("GPay error, reservations totalPrice is null")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> data?.let { intent ->
                val googlePayToken = GPayUtils.handlePaymentSuccess(intent)
                parkViewModel.activeRequest.digitalPayPaymentInfo = googlePayToken
                reservationCreateSessionCallback?.let { callback ->
                    parkViewModel.confirmGooglePayReservation(parkViewModel.activeRequest, callback)
                }
            }
            Activity.RESULT_CANCELED -> {
                Timber.e("GPay checkout cancelled")
                updateUIState(UIState.NOT_LOADING)
            }
            AutoResolveHelper.RESULT_ERROR -> {
                AutoResolveHelper.getStatusFromIntent(data)?.let { status ->
                    Timber.e("GPay checkout error: ${status.statusCode} ${status.statusMessage}")
                    zoneViewModel.value.toastLiveData.value = status.statusMessage
                }
                updateUIState(UIState.NOT_LOADING)
            }
        }
    }

    internal fun updateUIState(uiState: UIState) {
        when(uiState) {
            UIState.LOADING -> {
                updateCheckoutState(CheckoutState.BLOCKED)
                binding.progressBarReserveBooking.visibility = View.VISIBLE
            }
            UIState.NOT_LOADING -> {
                updateCheckoutState(CheckoutState.READY)
                binding.progressBarReserveBooking.visibility = View.GONE
            }
        }
    }

    internal fun updateCheckoutState(checkoutState: CheckoutState) {
        // Shows the correct button based on the selected billing method
        val isGooglePaySelected = parkViewModel.selectedBillingMethod?.billingType == BillingMethod.Types.GOOGLE_PAY.type
        binding.googlepayButton.root.isVisible = isGooglePaySelected
        binding.buttonBookReservation.isVisible = !isGooglePaySelected

        when (checkoutState) {
            CheckoutState.READY -> {
                binding.googlepayButton.root.isEnabled = true
                binding.buttonBookReservation.isEnabled = true
            }
            CheckoutState.BLOCKED -> {
                binding.googlepayButton.root.isEnabled = false
                binding.buttonBookReservation.isEnabled = false
            }
        }
    }

    internal fun handlePaymentSuccessNavigation() {
        val paymentSuccessSheet = PaymentSuccessBottomDialogFragment.newInstance()
        val manager: FragmentManager = requireActivity().supportFragmentManager
        paymentSuccessSheet.show(
            manager,
            "PaymentSuccessBottomDialogFragment"
        )
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000L)
            findNavController().safelyNavigate(
                NavGraphDirections.actionGlobalParkingSessionFragment()
            )
        }
        updateUIState(UIState.LOADING)
    }

    companion object {
        private const val TAG = "BookEvent"
        private const val PARKING_ACTION_TYPE = 2
        private const val EXTRA_PRODUCT_ID = "productId"
        private fun formatPrice(number: BigDecimal?): String {
            return if (number != null) {
                NumberFormat.getCurrencyInstance(Locale.US).format(number)
            } else ""
        }
    }
}
