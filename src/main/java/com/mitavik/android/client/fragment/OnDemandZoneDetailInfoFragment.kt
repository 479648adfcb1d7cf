/*
 * Shows one on-demand zone and prices a parking session for it, using ParkViewModel both as the
 * data source and as shared state. onViewCreated fetches the vehicles and billing methods when the
 * user is logged in, then loadZone asks for the zone with this fragment as callback. A loaded zone
 * fills currentZone and builds the duration sheet and the layout scenes. Picking a duration calls
 * requestPrice, whose answer shows the price and the Continue button. The zone, minutes, times and
 * price gathered on parkViewModel.activeRequest are what onContinue hands to the confirmation
 * screen.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Scene
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import com.mitavik.android.client.activity.NewScanner
import com.mitavik.android.client.adapter.AmenitiesAdapter
import com.mitavik.android.client.api.dataobjects.AmenitiesJSON
import com.mitavik.android.client.api.dataobjects.RestrictionsJSON
import com.mitavik.android.client.databinding.ActivityOnDemandZoneInfoBinding
import com.mitavik.android.client.fragment.ondemand.ZoneDetailBottomSheet
import com.mitavik.android.client.fragment.payments.PaymentsBottomSheet
import com.mitavik.android.client.holders.BottomPaymentHolder
import com.mitavik.android.client.interfaces.ZoneDetailInfoCallback
import com.mitavik.android.client.interfaces.ZonePriceCallback
import com.mitavik.android.client.models.RegistrationType
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.client.views.ActiveSessionTime
import com.mitavik.location.getCityState
import com.mitavik.ondemand.api.ParkingZonePriceUnauthenticatedResponse
import com.mitavik.ondemand.api.ZoneResponse
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.ParkingZonePriceResponse
import io.mitavik.api.shared.models.zone.TimeBlock
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.utils.DurationUtil
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * Zone detail of an on-demand session: the zone, the vehicle, the duration and the payment method.
 * A chosen duration is priced through ParkViewModel; Continue opens the confirmation, or in a gated
 * garage the ticket scan or the parking code.
 */
class OnDemandZoneDetailInfoFragment : AppBaseFragment(), ZoneDetailInfoCallback,
    ZonePriceCallback, ZoneDetailBottomSheet.TimeChosen,
    BottomPaymentHolder.BottomPaymentClickListener {

    /** The host shows the free parking notice when a chosen duration costs nothing. */
    interface ShowFreeParkingDialog {
        fun showFreeParkingDialog()
    }

    /**
     * Read from the fragment arguments on first use; a missing or null internalZoneCode makes
     * OnDemandZoneDetailInfoFragmentArgs.fromBundle throw.
     */
    private val args: OnDemandZoneDetailInfoFragmentArgs by navArgs()
    var binding: ActivityOnDemandZoneInfoBinding by viewLifecycle()

    /**
     * Assigned only in onZoneDetailInfoSuccess. setupScenes, showPayment and onContinue read it,
     * so they need a successful zone load first, or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var currentZone: Zone
    lateinit var continueButton: Button
    lateinit var parkingLabelPrice: TextView
    /**
     * initStartStop uses whether this is initialized to tell if the duration row exists yet.
     */
    lateinit var durationContainer: ConstraintLayout
    lateinit var activeSessionTime: ActiveSessionTime
    lateinit var selectLabelGroup: Group
    lateinit var selectDuration: TextView
    /**
     * requestPrice, showPrice and onError touch priceLoader, parkingLabelPrice and selectDuration,
     * so these must be assigned before any price is requested.
     */
    lateinit var priceLoader: ProgressBar
    lateinit var parkingRow: ConstraintLayout
    /**
     * Rebuilt on each zone load, with this fragment as its TimeChosen listener, so picks come back
     * through timeChosen or predefinedChosen.
     */
    lateinit var zoneDetailBottomDialogFragment: ZoneDetailBottomSheet
    lateinit var showMoreVehiclesButton: ToggleButton
    lateinit var amenitiesAdapter: AmenitiesAdapter
    /**
     * May never be assigned; listPaymentClick checks before dismissing it.
     */
    lateinit var paymentBottomSheet: PaymentsBottomSheet

    /**
     * Both lists stay empty for a logged-out user; an empty vehicle list makes setupScenes show
     * the add-vehicle layout.
     */
    var vehicles: List<Vehicle> = emptyList()
    var billingMethods: List<BillingMethod> = emptyList()
    var showMoreButtonClicked = false
    var vehicleHasError = false
    var isGatedContinue = false
    /**
     * amenitiesLongList keeps every amenity, and amenities is the copy the adapter shows, either
     * all of them or the first four.
     */
    var amenities: ArrayList<AmenitiesJSON> = arrayListOf()
    var restrictions: ArrayList<RestrictionsJSON> = arrayListOf()
    val amenitiesLongList: ArrayList<AmenitiesJSON> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityOnDemandZoneInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = binding.includeDetailContent
        continueButton = content.continueButton
        // Hidden until a price is shown, or until setupScenes finds a gated garage, which needs no
        // price.
        continueButton.visibility = View.GONE
        continueButton.setOnClickListener { onContinue() }
        content.findAnotherSpot.setOnClickListener { findNavController().navigateUp() }
        content.zoneDetailsProgress.visibility = View.VISIBLE
        // The repository reads finish before loadZone so that setupScenes, reached through the
        // zone callback, sees the real vehicle list.
        lifecycleScope.launch {
            if (parkViewModel.isLoggedIn()) {
                vehicles = parkViewModel.getRepoVehicles()
                billingMethods = parkViewModel.getRepoBillingMethods()
            }
            loadZone()
        }
    }

    private fun loadZone() {
        val request = parkViewModel.activeRequest
        // Written to the shared request so that later price requests and the confirmation use the
        // same zone.
        request.internalZoneCode = args.internalZoneCode
        // A vehicle picked on the view model wins over the one on the request; the answer arrives
        // at onZoneDetailInfoSuccess or onZoneDetailInfoError.
        parkViewModel.getZoneWithVehicle(
            parkViewModel.selectedVehicle?.vehicleId ?: request.vehicleId,
            args.internalZoneCode,
            request.spaceNumber,
            request.accessCode,
            this
        )
    }

    override fun onZoneDetailInfoSuccess(zoneResponse: ZoneResponse) {
        // The callback can arrive after the fragment is detached; returning here keeps binding and
        // requireContext from being used then.
        if (!isAdded) return
        // Only the first zone is used; an empty list is reported through the error path with its
        // own message.
        val zone = zoneResponse.zones.firstOrNull()
        if (zone == null) {
            onZoneDetailInfoError(getString(R.string.error_no_zone_options))
            return
        }
        currentZone = zone
        parkViewModel.currentZoneSelected = zone
        parkViewModel.activeRequest.zone = zone
        val content = binding.includeDetailContent
        content.zoneDetailsProgress.visibility = View.GONE
        binding.includeTopBar.header.viewSessionHeaderLocation.text = zone.locationName
        binding.includeTopBar.header.zoneNumber.text = zone.signageCode
        // The duration options come from the zone's parkInfo.
        zoneDetailBottomDialogFragment =
            ZoneDetailBottomSheet(this, DurationUtil.getDurationOptions(zone.parkInfo), zone.parkInfo)
        // Amenities are requested only when the zone has an internal code; a missing supplier id
        // is sent as an empty string.
        zone.internalZoneCode?.let {
            parkViewModel.getAmenitiesRestrictions(zone.supplierId ?: "", it, FragmentAmenitiesCallback(this))
        }
        // Runs after currentZone is assigned, because setupScenes reads it.
        setupScenes()
        // Captured once, so the collector below never calls requireContext after the fragment
        // detaches.
        val safeContext = requireContext()
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            safeContext.getCityState().collect { result ->
                if (result.hasResult) ZoneDetailsPageObserver(safeContext, zone).onChanged(result.result)
            }
        }
    }

    override fun onZoneDetailInfoError(errorMessage: String) {
        if (!isAdded) return
        // The progress hides, but Continue stays hidden, because no zone means nothing to price.
        binding.includeDetailContent.zoneDetailsProgress.visibility = View.GONE
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    private fun setupScenes() {
        val content = binding.includeDetailContent
        val context = requireContext()
        // Entering a scene inflates its layout into the container and then runs its enter action.
        // For example, a logged-in user with one vehicle gets the vehicle layout, and a logged-out
        // user gets the add-vehicle layout.
        val vehicleScene = if (parkViewModel.isLoggedIn() && vehicles.isNotEmpty()) {
            Scene.getSceneForLayout(content.vehicleScene, R.layout.show_vehicle_zone_layout, context)
                .apply { setEnterAction(VehicleSetupRunnable(this@OnDemandZoneDetailInfoFragment, content.vehicleScene)) }
        } else {
            Scene.getSceneForLayout(content.vehicleScene, R.layout.add_vehicle_zone_layout, context)
                .apply { setEnterAction(VehicleContainerClickRunnable(this@OnDemandZoneDetailInfoFragment, content.vehicleScene)) }
        }
        vehicleScene.enter()

        // Cleared first so that another pass through setupScenes does not stack a second billing
        // row.
        content.zoneDetails.removeAllViews()
        // A gated garage gets the special parking layout and an immediate Continue, with no
        // duration or billing row.
        if (!currentZone.garageImplementations.isNullOrEmpty()) {
            Scene.getSceneForLayout(content.zoneTypeContainer, R.layout.special_parking_layout, context)
                .apply { setEnterAction(SpecialParkingRunnable(this@OnDemandZoneDetailInfoFragment, content.zoneTypeContainer)) }
                .enter()
            continueButton.visibility = View.VISIBLE
        } else {
            Scene.getSceneForLayout(content.zoneTypeContainer, R.layout.parking_duration_layout, context)
                .apply {
                    // The duration row is built before the scene-enter events are set up, which
                    // keeps these two runnables in this order.
                    setEnterAction {
                        DurationRowRunnable(this@OnDemandZoneDetailInfoFragment, content.zoneTypeContainer).run()
                        SetupOnSceneEnterEventsRunnable(this@OnDemandZoneDetailInfoFragment).run()
                    }
                }
                .enter()
            // Inflated without attaching and then added, so the row takes zoneDetails' layout
            // params.
            val billingView = layoutInflater.inflate(R.layout.zone_billing_layout, content.zoneDetails, false)
            content.zoneDetails.addView(billingView)
            showPayment(billingView)
        }
    }

    /**
     * BillingViewsRunnable words the payment row for a method the zone does not take; a method it
     * takes shows as itself.
     */
    private fun showPayment(root: View) {
        // With no selected billing method, only the runnable's wording is shown.
        BillingViewsRunnable(this, root).run()
        val method = parkViewModel.selectedBillingMethod ?: return
        if (PaymentUtils.paymentAllowed(currentZone.parkInfo?.paymentOptions, method)) {
            root.findViewById<TextView>(R.id.warning_msg).text = method.getBillingDescription(resources)
        }
    }

    /** Called once the zone's promotions are known: the duration row becomes usable. */
    fun initStartStop() {
        // A call that comes before the duration layout exists does nothing.
        if (!::durationContainer.isInitialized) return
        selectLabelGroup.visibility = View.VISIBLE
        parkingRow.visibility = View.VISIBLE
    }

    override fun timeChosen(timeSelected: Long) {
        // The Long minutes are cut to Int. For example, 90 shows as PMUtil's wording for 90
        // minutes and requests the price for 90.
        selectDuration.text = PMUtil.timeIntoMinutes(timeSelected.toInt(), resources)
        requestPrice(timeSelected.toInt())
    }

    override fun predefinedChosen(name: String, timeSelected: Long) {
        selectDuration.text = name
        requestPrice(timeSelected.toInt())
    }

    /** Asks ParkViewModel for the price of the chosen minutes with the current vehicle and payment. */
    fun requestPrice(minutes: Int) {
        // For 90 minutes the request holds durationInMinutes 90, timeBlockUnit "Minutes" and
        // timeBlockQuantity "90"; listPaymentClick later reuses durationInMinutes.
        val request = parkViewModel.activeRequest
        request.durationInMinutes = minutes
        request.timeBlockUnit = "Minutes"
        request.timeBlockQuantity = minutes.toString()
        // Continue stays hidden while a price is pending, so the user cannot continue on an old
        // price. showPrice or onError hides the loader again.
        priceLoader.visibility = View.VISIBLE
        continueButton.visibility = View.GONE
        // Missing discount and time block ids are sent as empty strings. The answer comes back as
        // onSuccess, onUnauthSuccess or onError.
        parkViewModel.getZonePrice(
            args.internalZoneCode,
            TimeBlock.TimeBlockUnit.MINUTES,
            minutes.toString(),
            request.spaceNumber,
            parkViewModel.getActiveDiscountList() ?: "",
            request.timeBlockId ?: "",
            request.selectedBillingMethodId.toString(),
            request.vehicleId.toString(),
            request.accessCode,
            getString(R.string.price_error),
            this
        )
    }

    /**
     * The authenticated answer carries all four start and stop times; the unauthenticated one
     * below sets only the local stop time.
     */
    override fun onSuccess(priceResponse: ParkingZonePriceResponse) {
        val request = parkViewModel.activeRequest
        request.parkingStartTimeLocal = priceResponse.parkingStartTimeLocal
        request.parkingStopTimeLocal = priceResponse.parkingStopTimeLocal
        request.parkingStartTimeUtc = priceResponse.parkingStartTimeUtc
        request.parkingStopTimeUtc = priceResponse.parkingStopTimeUtc
        showPrice(priceResponse.price)
    }

    override fun onUnauthSuccess(priceResponse: ParkingZonePriceUnauthenticatedResponse) {
        parkViewModel.activeRequest.parkingStopTimeLocal = priceResponse.parkingStopTimeLocal
        // The unauthenticated answer holds a list of prices and only the first is used. An empty
        // list gives null, which showPrice treats as a total of zero.
        showPrice(priceResponse.price?.firstOrNull())
    }

    override fun onError(errorMessage: String) {
        if (!isAdded) return
        priceLoader.visibility = View.GONE
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    private fun showPrice(price: PriceDetail?) {
        // The price is stored before the isAdded check, so the request keeps it even when the view
        // is gone.
        parkViewModel.activeRequest.priceDetail = price
        if (!isAdded) return
        priceLoader.visibility = View.GONE
        val total = price?.totalPrice ?: BigDecimal.ZERO
        parkingLabelPrice.text = PMUtil.formatPrice(total)
        continueButton.visibility = View.VISIBLE
        // signum is used rather than equals because BigDecimal equals also compares scale, so 0.00
        // would not equal ZERO. Any zero total asks the host for the free parking notice.
        if (total.signum() == 0) {
            (activity as? ShowFreeParkingDialog)?.showFreeParkingDialog()
        }
    }

    private fun onContinue() {
        // The gated branch comes before the login check, so a gated garage opens without logging
        // in.
        if (isGatedContinue || !currentZone.garageImplementations.isNullOrEmpty()) {
            openGatedParking(currentZone.garageImplementations!![0], currentZone.isNewGarageImplementation)
            return
        }
        // A logged-out user goes to account creation instead of the confirmation.
        if (!parkViewModel.isLoggedIn()) {
            findNavController().safelyNavigate(
                NavGraphDirections.actionGlobalLoginGraph(RegistrationType.ACCOUNT_CREATION.typeName)
            )
            return
        }
        val request = parkViewModel.activeRequest
        // The confirmation gets everything from the shared request, plus the count of active
        // promotion codes and the loaded zone.
        findNavController().safelyNavigate(
            OnDemandZoneDetailInfoFragmentDirections.actionOnDemandZoneDetailInfoFragmentToParkConfirmationFragment(
                request.priceDetail,
                request.durationInMinutes,
                request.parkingStopTimeLocal,
                parkViewModel.activePromotionCodes.size,
                currentZone,
                request.vehicleId,
                request.selectedBillingMethodId
            )
        )
    }

    /**
     * A parking code garage (AMANO, older implementation) gets a generated code; every other gated
     * garage opens the ticket scanner.
     */
    fun openGatedParking(featureName: Zone.GatedType, isNewGarageImplementation: Boolean) {
        // For example, AMANO with isNewGarageImplementation false goes to the parking code screen,
        // while AMANO with true falls through to the scanner branches.
        if (featureName == Zone.GatedType.AMANO && !isNewGarageImplementation) {
            findNavController().safelyNavigate(
                OnDemandZoneDetailInfoFragmentDirections.actionOnDemandZoneDetailInfoFragmentToGenerateParkingCodeFragment()
            )
        } else if (ConfigBehavior.isFeatureEnabled(FeatureFlag.USE_CAMERA_ANALYZER_LIB)) {
            findNavController().safelyNavigate(NavGraphDirections.actionGlobalNewScanner(NewScanner.SCANNER_GATED))
        } else {
            findNavController().safelyNavigate(NavGraphDirections.actionGlobalScanner(NewScanner.SCANNER_GATED))
        }
    }

    fun showMoreAmenities() {
        // Each toggle copies the long list into a new adapter instead of changing the current one.
        amenities = ArrayList(amenitiesLongList)
        amenitiesAdapter = AmenitiesAdapter(amenities)
        binding.includeDetailContent.includeAmenity.amenitiesRecycler.adapter = amenitiesAdapter
    }

    fun showLessAmenities() {
        // take(4) keeps all amenities when there are fewer than four.
        amenities = ArrayList(amenitiesLongList.take(4))
        amenitiesAdapter = AmenitiesAdapter(amenities)
        binding.includeDetailContent.includeAmenity.amenitiesRecycler.adapter = amenitiesAdapter
    }

    override fun listPaymentClick(billingMethod: BillingMethod?) {
        // The row is redrawn for the new method, and the price is asked again only once a duration
        // has been chosen; with durationInMinutes 0, no request is made.
        parkViewModel.selectedBillingMethod = billingMethod
        if (::paymentBottomSheet.isInitialized) paymentBottomSheet.dismiss()
        view?.let { showPayment(it) }
        if (parkViewModel.activeRequest.durationInMinutes > 0) {
            requestPrice(parkViewModel.activeRequest.durationInMinutes)
        }
    }
}
