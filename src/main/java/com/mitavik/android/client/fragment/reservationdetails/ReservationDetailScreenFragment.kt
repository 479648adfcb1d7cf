package com.mitavik.android.client.fragment.reservationdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.api.TimeZoneResponse
import com.mitavik.android.client.api.interfaces.getPhxxApi
import com.mitavik.android.client.databinding.FragmentReservationDetailNewBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.model.GlobalData
import com.mitavik.android.client.service.ReservationService
import com.mitavik.android.client.service.location.GoogleMapsService
import com.mitavik.android.client.utils.MapItem
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.features.sessions.models.Permit
import com.mitavik.android.features.sessions.models.QRCodeStyle
import com.mitavik.android.features.sessions.models.mapPermit
import com.mitavik.android.features.sessions.utils.setupRecyclerViewForStaticSizeWithInConstraintLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.BrazeProperties
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.ReservationZone
import io.mitavik.api.shared.models.ZoneRedemptionInstructions
import io.mitavik.api.shared.models.ZoneServices
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.payments.utils.getLogo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.utils.DateFormatHelper
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import timber.log.Timber

class ReservationDetailScreenFragment : AppBaseFragment() {

    // objects
    internal var data: GlobalData = GlobalData
    private var context: Activity? = null
    var reservationService: ReservationService? = null
    var googleMapsService: GoogleMapsService? = null
    private var parkingNotificationProvider: ParkingNotificationProvider? = null
    private var countDownTimer: CountDownTimer? = null
    private var binding: FragmentReservationDetailNewBinding by viewLifecycle()

    // business logic data entries
    private var mapItem: MapItem? = null
    private var mReservationActionInfo: ActionInfo? = null
    private var mReservationZone: ReservationZone? = null
    private var internalZoneCode: String? = null
    private var locationName: String? = null
    private var locationAddress: String? = null
    private var latitude: BigDecimal? = null
    private var longitude: BigDecimal? = null
    private var discount: BigDecimal? = null
    private var totalAmount: BigDecimal? = null
    private var parkingFee: BigDecimal? = null
    private var sessionTime: String? = null
    private var sessionDateStart: String? = null
    private var sessionDateEnd: String? = null
    private var description: String? = null
    private var hrsOfOperation: String? = null
    private var zoneEntranceImageUrl: String? = null
    private var redeemInstructions: List<ZoneRedemptionInstructions>? = null
    private var isMustPrintPermit: Boolean = false
    private var zoneServices: List<ZoneServices>? = null
    private var zoneServicesCodes: ArrayList<ZoneServices.ZoneServicesCode>? = null
    private var qrCodeNumber: String? = null
    private var timeDifference: Long = 0
    var redeemInstructionsListView: RecyclerView? = null
    private var isReservedZone: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val phxxApi = APIInjectorUtils.getPhxxApi(context)
        reservationService = ReservationService(phxxApi)
        googleMapsService = GoogleMapsService(context)
        parkingNotificationProvider = ParkingNotificationProvider(
            context,
            ConfigBehavior,
            context.UserSharedPrefs
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReservationDetailNewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val navController = Navigation.findNavController(it, R.id.nav_host_fragment)
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
            NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        }
        val parkViewModel = parkViewModel
        mapItem = parkViewModel.mapItem
        setHasOptionsMenu(true)

        val localTimeFormatter = DateFormatHelper.getSimpleFormat(
            "MMM dd h:mm a",
            Locale.getDefault()
        )
        val startDateFormatter = DateFormatHelper.getSimpleFormat(
            "MMM dd",
            Locale.getDefault()
        )
        val endDateFormatter = DateFormatHelper.getSimpleFormat(
            "MMM dd",
            Locale.getDefault()
        )

        if (mapItem?.reservation != null && mapItem?.actionInfo != null) {
            run {
                mReservationActionInfo = mapItem?.actionInfo
                isReservedZone = false
                mReservationZone = mapItem?.reservation
                internalZoneCode = mReservationZone?.internalZoneCode
                locationName = mReservationZone?.locationName
                var address = mReservationZone!!.reservationZoneInfo.street
                val city = mReservationZone!!.reservationZoneInfo.city
                val state = mReservationZone!!.reservationZoneInfo.state
                val zipCode = mReservationZone!!.reservationZoneInfo.zipCode
                address?.let {
                    if (it.isNotEmpty() && city.isNotEmpty()) {
                        address += ", $city"
                    } else if (city.isNotEmpty()) {
                        address = city
                    }
                    if (address?.isNotEmpty() == true && state.isNotEmpty()) {
                        address += ", $state"
                    } else if (state.isNotEmpty()) {
                        address = state
                    }
                    if (address?.isNotEmpty() == true && zipCode.isNotEmpty()) {
                        address += ", $zipCode"
                    } else if (zipCode.isNotEmpty()) {
                        address = zipCode
                    }
                }
                locationAddress = address
                zoneEntranceImageUrl = mReservationZone!!.reservationZoneInfo!!.zoneEntranceImageUrl
                description = mReservationZone!!.reservationZoneInfo.description
                hrsOfOperation = mReservationZone!!.reservationZoneInfo.hoursOfOperation
                redeemInstructions = mReservationZone!!.zoneRedemptionInstructions
                zoneServices = mReservationZone!!.zoneServices
                latitude = mReservationZone!!.gpsPoints!![0].latitude
                longitude = mReservationZone!!.gpsPoints!![0].longitude
                if (mReservationActionInfo?.eventName == null) {
                    if (mReservationActionInfo!!.priceDetail != null &&
                        mReservationZone!!.reservationZoneInfo.lotQuote != null
                    ) {
                        if (mReservationZone!!.reservationZoneInfo.lotQuote.totalCost != null) {
                            totalAmount = mReservationActionInfo!!.priceDetail?.totalPrice
                        }
                        val pricingLines = mReservationZone!!.reservationZoneInfo.lotQuote.pricingLines
                        if (pricingLines != null) {
                            for (i in pricingLines.indices) {
                                val pricingLine = pricingLines[i]
                                if (pricingLine!!.type.equals("discount", ignoreCase = true)) {
                                    if (discount == null) {
                                        discount = BigDecimal(pricingLine.value)
                                    } else {
                                        discount = discount!!.add(BigDecimal(pricingLine.value))
                                    }
                                }
                            }
                            if (discount?.signum() == 0) {
                                discount = null
                            }
                            parkingFee = mReservationActionInfo!!.priceDetail!!.parkingPrice
                        }
                    }
                } else {
                    totalAmount = BigDecimal(mReservationActionInfo!!.priceDetail!!.parkingPrice.toString())
                }

                sessionTime = PMUtil.getFormattedTimeString(
                    (
                        (mReservationActionInfo!!.stopDateUtc.toInstant().toEpochMilli() -
                            mReservationActionInfo!!.startDateUtc.toInstant().toEpochMilli()) / 1000 / 60
                        ).toInt(),
                    resources
                ) +
                    " | " + localTimeFormatter.format(mReservationActionInfo!!.getStartDateLocal()) +
                    " - " + localTimeFormatter.format(mReservationActionInfo!!.getStopDateLocal())
                sessionDateStart = startDateFormatter.format(mReservationActionInfo!!.getStartDateLocal())
                sessionDateEnd = endDateFormatter.format(mReservationActionInfo!!.getStopDateLocal())
                timeDifference = mReservationActionInfo!!.stopDateUtc.toInstant().toEpochMilli() -
                    mReservationActionInfo!!.nowDateUtc.toInstant().toEpochMilli()
            }
        } else if (mapItem?.actionInfo != null) {
            mReservationActionInfo = mapItem?.actionInfo
            if (mReservationActionInfo!!.zone != null && mReservationActionInfo!!.zone!!.zoneInfo != null) {
                isReservedZone = true
                internalZoneCode = mReservationActionInfo!!.zone?.internalZoneCode
                locationName = mReservationActionInfo!!.zone?.locationName
                val street = mReservationActionInfo!!.zone?.zoneInfo?.street
                val city = mReservationActionInfo!!.zone?.zoneInfo?.city
                val state = mReservationActionInfo!!.zone?.zoneInfo?.state
                val zipCode = mReservationActionInfo!!.zone?.zoneInfo?.zipCode
                if (city != null && state != null && zipCode != null) {
                    var address = street
                    address?.let {
                        if (it.isNotEmpty() && city.isNotEmpty()) {
                            address += ", $city"
                        } else if (city.isNotEmpty()) {
                            address = city
                        }
                        if (address?.isNotEmpty() == true && state.isNotEmpty()) {
                            address += ", $state"
                        } else if (state.isNotEmpty()) {
                            address = state
                        }
                        if (address?.isNotEmpty() == true && zipCode.isNotEmpty()) {
                            address += ", $zipCode"
                        } else if (zipCode.isNotEmpty()) {
                            address = zipCode
                        }
                    }
                    locationAddress = address
                }

                zoneEntranceImageUrl =
                    mReservationActionInfo!!.zone?.zoneInfo?.zoneEntranceImageUrl
                description = mReservationActionInfo!!.zone?.zoneInfo?.description
                hrsOfOperation = mReservationActionInfo!!.zone?.zoneInfo?.hoursOfOperation
                redeemInstructions = mReservationActionInfo!!.zone?.zoneRedemptionInstructions
                zoneServices = mReservationActionInfo!!.zone?.zoneServices
                latitude = mReservationActionInfo!!.zone?.gpsPoints!![0].latitude
                longitude = mReservationActionInfo!!.zone?.gpsPoints!![0].longitude
                if (mReservationActionInfo!!.priceDetail != null) {
                    totalAmount = mReservationActionInfo!!.priceDetail!!.parkingPrice
                    if (mReservationActionInfo!!.priceDetail!!.serviceFee != null &&
                        mReservationActionInfo!!.priceDetail!!.parkingDiscount != null
                    ) {
                        discount = mReservationActionInfo!!.priceDetail!!.parkingDiscount
                        if (discount!!.add(mReservationActionInfo!!.priceDetail!!.serviceFeeDiscount).negate().signum() == 0) {
                            discount = null
                        }
                        parkingFee = mReservationActionInfo!!.priceDetail!!.parkingPrice
                    }
                }
                sessionTime = PMUtil.getFormattedTimeString(
                    (
                        (mReservationActionInfo!!.stopDateUtc.toInstant().toEpochMilli() -
                            mReservationActionInfo!!.startDateUtc.toInstant().toEpochMilli()) / 1000 / 60
                        ).toInt(),
                    resources
                ) +
                    " | " + localTimeFormatter.format(mReservationActionInfo!!.getStartDateLocal()) +
                    " - " + localTimeFormatter.format(mReservationActionInfo!!.getStopDateLocal())
                sessionDateStart = startDateFormatter.format(mReservationActionInfo!!.getStartDateLocal())
                sessionDateEnd = endDateFormatter.format(mReservationActionInfo!!.getStopDateLocal())
                timeDifference = mReservationActionInfo!!.stopDateUtc.toInstant().toEpochMilli() -
                    mReservationActionInfo!!.nowDateUtc.toInstant().toEpochMilli()
            }
        }
        if (mReservationActionInfo != null) {
            qrCodeNumber = mReservationActionInfo!!.identifier?.number
        }
        lifecycleScope.launch { loadBillingMethodsAndVehicles() }
    }

    internal fun setupFields(billingMethods: List<BillingMethod>, vehicles: List<Vehicle>) {
        if (!isAdded) return
        binding.includeReservationPanel.root.setOnClickListener {
            directions()
        }
        binding.pastSessionDetailCancelReservation.setOnClickListener {
            cancelReservationClick()
        }
        binding.pastSessionDetailReserveAgain.setOnClickListener {
            reserveAgain()
        }

        binding.includeNeedHelpPanel.emailMitavik.setOnClickListener {
            emailMitavik()
        }
        binding.includeNeedHelpPanel.callMitavik.setOnClickListener {
            callMitavik()
        }
        val permit = mapPermit(
            mReservationActionInfo,
            mReservationZone?.zoneServices ?: mReservationActionInfo?.zone?.zoneServices.orEmpty()
        )
        (binding.includeQrCodePanel as? ConstraintLayout)?.setOnClickListener {
            expandQRCode(permit)
        }
        if (discount != null) {
            binding.includeTotalCostPanel.reservationDetailCostPriceDiscountContainer.visibility = View.VISIBLE
            binding.includeTotalCostPanel.reservationDetailCostParkingValue.text = PMUtil.formatPrice(parkingFee)
            binding.includeTotalCostPanel.reservationDetailCostDiscountValue.text = PMUtil.formatPrice(discount)
        } else {
            binding.includeTotalCostPanel.reservationDetailCostParkingValue.text = PMUtil.formatPrice(totalAmount)
            binding.includeTotalCostPanel.reservationDetailCostPriceDiscountContainer.visibility = View.GONE
        }
        zoneServicesCodes = ArrayList()
        for (i in zoneServices.orEmpty().indices) {
            zoneServicesCodes!!.add(zoneServices!![i].code!!)
        }
        // Check if Venue info should be shown
        if (mReservationActionInfo!!.eventName != null) {
            binding.includeVenuePanel.venueInfoPanel.visibility = View.VISIBLE
            binding.includeVenuePanel.venueInfoDivider.visibility = View.VISIBLE

            val timeZoneAbbreviation = if (mReservationActionInfo!!.timeZoneStandardName != null &&
                mReservationActionInfo!!.timeZoneStandardName!!.isNotEmpty()
            ) {
                PMUtil.getTimeZoneAbbreviation(mReservationActionInfo!!.timeZoneStandardName)
            } else {
                ""
            }

            binding.includeVenuePanel.eventName.text = mReservationActionInfo!!.eventName
            binding.includeVenuePanel.venueLocation.text = mReservationActionInfo!!.venueName

            val arrivalTime: LocalDateTime = try {
                val eventDate = mReservationActionInfo!!.eventStartDateLocal!!
                val inputFormatter =
                    DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                LocalDateTime.parse(eventDate.value, inputFormatter)
            } catch (e: DateTimeParseException) {
                e.printStackTrace()
                LocalDateTime.now()
            }
            val year = arrivalTime.year
            val day = arrivalTime.dayOfMonth
            val month =
                DateFormatHelper.getSimpleFormat("MMM", Locale.getDefault()).format(arrivalTime)
            val startTime =
                DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault()).format(arrivalTime)

            val startDate = DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault())
                .format(mReservationActionInfo!!.getStartDateLocal())
            val endDate = DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault())
                .format(mReservationActionInfo!!.getStopDateLocal())
            binding.includeVenuePanel.eventTime.text =
                month + " " + day + ", " + year + " " + startTime + " " + timeZoneAbbreviation
            binding.activeSessionTime.visibility = View.GONE
            binding.includeParkingTimePanel.root.apply {
                visibility = View.VISIBLE
            }
            binding.includeParkingTimePanel.venueEventStartDate.text =
                sessionDateStart
            binding.includeParkingTimePanel.venueEventStartTime.text =
                startDate + " " + timeZoneAbbreviation
            binding.includeParkingTimePanel.venueEventEndDate.text =
                sessionDateEnd
            binding.includeParkingTimePanel.venueEventEndTime.text =
                endDate + " " + timeZoneAbbreviation

            mReservationActionInfo?.let {
                updateDuration(it.startDateUtc, it.stopDateUtc)
            }
        } else {
            binding.includeVenuePanel.venueInfoPanel.visibility = View.GONE
            binding.includeVenuePanel.venueInfoDivider.visibility = View.GONE
            binding.includeParkingTimePanel.root.visibility = View.GONE
        }

        binding.includeReservationPanel.reservationLocationName.text = locationName
        binding.collapsingToolbar.title = locationName
        binding.includeReservationPanel.reservationLocationAddress.text = locationAddress

        // Load Header Image
        if (zoneEntranceImageUrl != null) {
            Picasso.get().load(zoneEntranceImageUrl).into(binding.header, object : Callback {
                override fun onSuccess() {
                    binding.eventVeil.eventVeilActual.visibility = View.VISIBLE
                }

                override fun onError(e: Exception) {
                }
            })
        }

        // Location Description
        if (description != null && !description!!.equals("", ignoreCase = true)) {
            binding.includeAmenityPanel.locationDescriptionLayout.visibility = View.VISIBLE
            var styledInfo: android.text.Spanned? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                styledInfo = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                styledInfo = Html.fromHtml(description)
            }

            binding.includeAmenityPanel.locationDescription.text = styledInfo
        } else {
            binding.includeAmenityPanel.locationDescriptionLayout.visibility = View.GONE
        }

        // Hours of Operation
        if (hrsOfOperation != null) {
            binding.includeHrsPanel.root.visibility = View.VISIBLE
            val hours = hrsOfOperation!!.replace(",", "\n")
            binding.includeHrsPanel.reservationHoursOfOperation.text = hours
        } else {
            binding.includeHrsPanel.root.visibility = View.GONE
        }

        redeemInstructionsListView =
            view?.findViewById(R.id.redeem_instructions_listview)

        if (redeemInstructions != null && redeemInstructions!!.size > 0 &&
            activity != null
        ) {
            binding.includeRedeemPanel.root.visibility = View.VISIBLE
            redeemInstructionsListView?.let { listView ->
                listView.setupRecyclerViewForStaticSizeWithInConstraintLayout(
                    requireActivity(),
                    redeemInstructions!!.size
                )
            }
            redeemInstructionsListView?.layoutManager = LinearLayoutManager(requireActivity())
            redeemInstructionsListView?.adapter =
                RedeemInstructionsListAdapter(redeemInstructions!!)
            redeemInstructionsListView?.adapter?.notifyDataSetChanged()
        } else {
            binding.includeRedeemPanel.root.visibility = View.GONE
        }

        // Amenity
        val amenityList = ArrayList<ZoneServices>(zoneServices.orEmpty())
        when {
            zoneServices != null && zoneServices!!.size > 0 -> {
                if (zoneServices!!.size == 1 &&
                    zoneServices!![0].code != null &&
                    zoneServices!![0].code ==
                    ZoneServices.ZoneServicesCode.MUST_PRINT_PERMIT
                ) {
                    binding.includeAmenityPanel.root.visibility = View.GONE
                    isMustPrintPermit = true
                }
                if (amenityList.isEmpty()) {
                    binding.includeAmenityPanel.root.visibility = View.GONE
                }
            }
            else -> {
                binding.includeAmenityPanel.root.visibility = View.GONE
            }
        }

        // Countdown timer for active sessions
        if (mReservationActionInfo!!.nowDateUtc.isBefore(mReservationActionInfo!!.stopDateUtc) &&
            mReservationActionInfo!!.nowDateUtc.isAfter(mReservationActionInfo!!.startDateUtc) &&
            !mReservationActionInfo!!.isCancelled
        ) {
            binding.activeSessionTime.visibility = View.VISIBLE
            countDownTimer = object : CountDownTimer(timeDifference, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (!isAdded) {
                        cancel()
                        return
                    }
                    val timeLeftMillis = mReservationActionInfo!!.stopDateUtc
                        .toInstant().toEpochMilli() - ZonedDateTime.now().toInstant().toEpochMilli()
                    if (timeLeftMillis > 0) {
                        binding.activeSessionTime.setTime(timeLeftMillis)
                    }
                }

                override fun onFinish() {
                    if (!isAdded) return
                    binding.activeSessionTime.setTime(0)
                    binding.activeSessionTime.visibility = View.GONE
                }
            }.start()
        }
        // Cancel & Reserve buttons
        val currentTime = ZonedDateTime.now()
        if (mReservationActionInfo!!.startDateUtc.toInstant()
            .toEpochMilli() - currentTime.toInstant().toEpochMilli() > 3 * 60 * 60 * 1000 &&
            !mReservationActionInfo!!.isCancelled &&
            !zoneServicesCodes!!.contains(ZoneServices.ZoneServicesCode.NOREFUND)
        ) {
            binding.pastSessionDetailCancelReservation.visibility = View.VISIBLE
            binding.pastSessionDetailReserveAgain.visibility = View.GONE
        } else if (currentTime.toInstant().toEpochMilli() -
            mReservationActionInfo!!.stopDateUtc.toInstant().toEpochMilli() > 0 ||
            mReservationActionInfo!!.isCancelled
        ) {
            binding.pastSessionDetailCancelReservation.visibility = View.GONE
            binding.pastSessionDetailReserveAgain.visibility = View.VISIBLE
        }

        // Total Cost
        if (totalAmount != null) {
            binding.includeTotalCostPanel.reservationTotalCost.text =
                "$" + String.format("%.2f", totalAmount)
        }

        // Total Time
        binding.includeParkingTimePanel.reservationTotalTime.text = sessionTime

        if (permit == Permit.MustPrint) {
            binding.bannerLayout.mustPrintBanner.visibility = View.VISIBLE
            binding.includeQrCodePanel.visibility = View.GONE
        } else if (permit == Permit.None) {
            binding.bannerLayout.mustPrintBanner.visibility = View.GONE
            binding.includeQrCodePanel.visibility = View.GONE
        } else if (permit is Permit.QRCode) {
            binding.includeQrCodePanel.setupView(permit)
            binding.includeQrCodePanel.visibility = View.VISIBLE
        }

        binding.includeVehicelPanel.root.visibility = View.GONE
        binding.includeBillingPanel.root.visibility = View.GONE

        // Vehicle
        val vehicle = mReservationActionInfo?.car
        if (vehicles.isNotEmpty() && vehicle != null) {
            binding.includeVehicelPanel.activeSessionDetailVehicleSection.visibility = View.VISIBLE
            binding.includeVehicelPanel.activeSessionDetailVehicleName.text =
                vehicle.description
            binding.includeVehicelPanel.reservationDetailVehicleTag.text =
                vehicle.getDescription(getString(R.string.vehicle_default_indicator), vehicle)
        } else {
            binding.includeVehicelPanel.activeSessionDetailVehicleSection.visibility = View.GONE
        }

        // Billing Method
        val billingId = mReservationActionInfo?.priceDetail?.billingMethodId
        if (billingMethods.isNotEmpty() && billingId != null) {
            binding.includeBillingPanel.activeSessionDetailPaymentSection.visibility = View.VISIBLE
            var billingMethod = PaymentUtils.getBillingMethodFromId(billingId, billingMethods)
            if (billingMethod == null) {
                billingMethod = billingMethods.first()
            }
            binding.includeBillingPanel.activeSessionDetailPaymentMethodIcon
                .setImageResource(billingMethod.getLogo())
            binding.includeBillingPanel.reservationDetailPaymentMethod.text =
                billingMethod.getBillingDescription(resources)
        } else {
            binding.includeBillingPanel.activeSessionDetailPaymentSection.visibility = View.GONE
        }
    }

    @SuppressLint("DefaultLocale")
    private fun updateDuration(time1: ZonedDateTime, time2: ZonedDateTime) {
        val diff = time2.toInstant().toEpochMilli() - time1.toInstant().toEpochMilli()
        var timeStr = ""
        val millisInHour = (60 * 60 * 1000).toLong()
        val millisInDay = millisInHour * 24
        val days = diff / millisInDay
        val daysRemainder = diff.rem(millisInDay)
        if (days > 0) {
            timeStr = String.format("%sd ", days)
        }
        val hours = daysRemainder / millisInHour
        val hoursRemainder = daysRemainder.rem(millisInHour)
        if (hours > 0) {
            timeStr += String.format("%sh ", hours)
        }
        val minutes = hoursRemainder / (60 * 1000)
        if (minutes > 0) {
            timeStr += String.format("%sm", minutes)
        }
        binding.includeParkingTimePanel.bookReservationDuration.text = timeStr
    }

    fun directions() {
        val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$latitude,$longitude"))
        startActivity(intent)
    }

    fun cancelReservationClick() {
        Timber.d("Cancel reservation")
        // The fragment's activity: the private context field is never set.
        activity?.let { activity ->
            val alert = AlertDialog.Builder(activity)
            alert.setTitle(getString(R.string.button_cancel_reservation))
            alert.setMessage(getString(R.string.dialog_cancel_reservation_confirm))
            alert.setPositiveButton(
                getString(R.string.cancel_yes)
            ) { di, i -> cancelReservation() }
            alert.setNegativeButton(getString(R.string.cancel_nevermind)) { dialog, _ -> dialog.dismiss() }
            (alert.create()).show()
        }
    }

    private fun cancelReservation() {
        showLoadingDialog()
        reservationService!!.cancelReservation(
            mReservationActionInfo!!.id,
            2,
            object : ReservationService.ReservationCancelCallback {
                public override fun onSuccess(response: ActionInfo?) {
                    parkingNotificationProvider?.cancelScheduledReservationNotification(
                        mReservationActionInfo!!.id
                    )
                    if (response!!.isEvent()) logCancelReservation() else logCancelTransientReservation()
                    findNavController().navigate(
                        NavGraphDirections.actionGlobalParkingSessionFragment()
                    )
                }

                public override fun onError(errorMessage: String) {
                    dismissLoadingDialog()
                    zoneViewModel.value.apply {
                        toastLiveData.value = resources
                            .getString(R.string.problem_cancel_reservation)
                    }
                }
            }
        )
    }

    private fun logCancelReservation() {
        context?.let {
            BrazeCustomEvents.CancelEventReservation(
                BrazeProperties.VenueName(mReservationActionInfo!!.venueName),
                BrazeProperties.EventName(mReservationActionInfo!!.eventName),
                BrazeProperties.CityState(
                    PMUtil.getCityState(
                        mReservationZone!!.reservationZoneInfo.city,
                        mReservationZone!!.reservationZoneInfo.state
                    )
                ),
                BrazeProperties.Prop_State(mReservationZone!!.reservationZoneInfo.state),
                BrazeProperties.SupplierID(mReservationActionInfo!!.id.toString()),
                BrazeProperties.SupplierName(mReservationZone!!.locationName),
                BrazeProperties.SignageCode(
                    mReservationActionInfo!!.zone!!.internalZoneCode.toString()
                ),
                BrazeProperties.ZipCode(mReservationZone!!.reservationZoneInfo.zipCode)
            ).logEvent(it)
        }
    }

    private fun logCancelTransientReservation() {
        context?.let {
            BrazeCustomEvents.CancelTransientEvent(
                BrazeProperties.CityState(
                    PMUtil.getCityState(
                        mReservationZone!!.reservationZoneInfo.city,
                        mReservationZone!!.reservationZoneInfo.state
                    )
                ),
                BrazeProperties.Prop_State(mReservationZone!!.reservationZoneInfo.state),
                BrazeProperties.SupplierID(mReservationActionInfo!!.id.toString()),
                BrazeProperties.SupplierName(mReservationZone!!.locationName),
                BrazeProperties.SignageCode(mReservationActionInfo!!.zone!!.internalZoneCode.toString()),
                BrazeProperties.ZipCode(mReservationZone!!.reservationZoneInfo.zipCode)
            ).logEvent(it)
        }
    }

    fun reserveAgain() {
        val nowStartTime = PMUtil.getNewReservationTime(0)
        val nowEndTime = PMUtil.getNewReservationTime(3 * 60 * 60 * 1000)
        val startDate = PMUtil.getNewReservationDate(0)
        val endDate = PMUtil.getNewReservationDate(3 * 60 * 60 * 1000)
        Log.d("ReservationDetailScreen", "Reserve reservation again")
        getTimeZone(
            mReservationActionInfo!!.zone!!.gpsPoints!![0].latitude.toString(),
            mReservationActionInfo!!.zone!!.gpsPoints!![0].longitude.toString(),
            nowStartTime,
            nowEndTime,
            startDate,
            endDate
        )
    }

    private fun getTimeZone(
        lat: String?,
        lng: String?,
        startDateTime: String,
        endDateTime: String,
        dateStart: Date,
        dateEnd: Date
    ) {
        if (lat != null && lng != null &&
            lat.isNotEmpty() && lng.isNotEmpty()
        ) {
            googleMapsService!!.getTimeZone(
                lat,
                lng,
                object : GoogleMapsService.GoogleTimeZoneCallback {
                    override fun onSuccess(response: TimeZoneResponse?) {
                        val calendar = Calendar.getInstance()
                        calendar.timeZone = TimeZone.getTimeZone(response!!.timeZoneId)
                        val timeZone =
                            calendar.timeZone.getDisplayName(false, TimeZone.SHORT)
                        val timeZoneId = response.timeZoneId
                        val timeZoneDefault =
                            TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
                        var timeZoneDisplay = ""
                        val timeZoneName = timeZone.split(" ".toRegex()).toTypedArray()
                        if (!timeZoneDefault.equals(timeZone, ignoreCase = true)) {
                            for (tz in timeZoneName) {
                                timeZoneDisplay += tz
                            }
                        }
                        data.timeZoneDisplay = timeZoneDisplay
                        if (mReservationActionInfo != null) {
                            val action =
                                ReservationDetailScreenFragmentDirections
                                    .actionReservationDetailScreenFragmentToBookReservationFragment(
                                        internalZoneCode!!,
                                        startDateTime,
                                        dateStart.time,
                                        dateEnd.time,
                                        endDateTime,
                                        timeZoneDisplay,
                                        timeZoneId
                                    )
                            NavHostFragment.findNavController(this@ReservationDetailScreenFragment)
                                .navigate(action)
                        }
                    }

                    override fun onError(errorMessage: String) {
                        data.timeZoneDisplay = ""
                        zoneViewModel.value.apply {
                            toastLiveData.value = errorMessage
                        }
                    }
                }
            )
        } else {
            data.timeZoneDisplay = ""
        }
    }

    fun get_Resized_Bitmap(bmp: Bitmap, newHeight: Int, newWidth: Int): Bitmap {
        val width = bmp.width
        val height = bmp.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap
            .createBitmap(bmp, 0, 0, width, height, matrix, false)
    }

    fun emailMitavik() {
        val uri = Uri.parse(resources.getString(R.string.help_email))
        val intent = Intent(android.content.Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    fun callMitavik() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + getString(R.string.help_phone_number))
        startActivity(intent)
    }

    fun expandQRCode(permit: Permit) {
        if (permit is Permit.QRCode) {
            val rootContainer = binding.includeQrCodePanel.getRootContainer()
            val boxContainer = binding.includeQrCodePanel.getBoxContainer()
            val lotColorView = binding.includeQrCodePanel.getLotColorView()
            val qrCodeView = binding.includeQrCodePanel.getQRCodeView()
            val qrCodeValueView = binding.includeQrCodePanel.getQRCodeValueView()

            if (rootContainer == null ||
                boxContainer == null ||
                lotColorView == null ||
                qrCodeView == null ||
                qrCodeValueView == null
            ) return

            val extras = FragmentNavigatorExtras(
                binding.includeQrCodePanel to "qr_code_view",
                rootContainer to "qr_code_root_container",
                boxContainer to "qr_code_container",
                lotColorView to "lot_color",
                qrCodeView to "reservation_zone_qrcode",
                qrCodeValueView to "qrCode_value"
            )

            val action =
                ReservationDetailScreenFragmentDirections
                    .actionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment()

            permit.style.forEach { qrCodeStyle ->
                when (qrCodeStyle) {
                    is QRCodeStyle.LotColor -> {
                        try {
                            action.setLotColorHex(qrCodeStyle.lotColor)
                        } catch (e: Exception) {
                        }
                    }
                    is QRCodeStyle.LotName -> {
                        action.setLotName(qrCodeStyle.name.capitalize())
                    }
                }
            }
            action.setQrCode(permit.number)
            findNavController().safelyNavigate(action, extras)
        }
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.reservation_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {}
            R.id.share -> {
                Log.d("ReservationDetailScreen", "Share")
                val intent = Intent()
                intent.action = android.content.Intent.ACTION_SEND
                intent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    getString(R.string.share_mitavik_reservation)
                )
                intent.type = "text/plain"
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.share_mitavik_title)
                    )
                )
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun showLoadingDialog() {
    }

    private fun dismissLoadingDialog() {
    }

    companion object {
        const val EXTRA_RESERVATION_INFO = "reservationInfo"
        private const val TAG = "ReservationDetailScreen"
        private const val EXTRA_RESERVATION_ZONE = "extra_reservation_zone"
    }
}
