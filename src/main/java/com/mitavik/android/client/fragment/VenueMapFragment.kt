package com.mitavik.android.client.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.VenueEventParkingRecyclerViewAdapter
import com.mitavik.android.client.api.ReservationVenueDetailResponse
import com.mitavik.android.client.databinding.FragmentVenueMapBinding
import com.mitavik.android.client.helpers.Globals
import com.mitavik.android.client.interfaces.EventVenueDetailCallback
import com.mitavik.android.client.service.location.LocationService
import com.mitavik.android.client.utils.MapItem
import com.mitavik.android.client.utils.MapItemRenderer
import com.mitavik.android.client.utils.mapstatemanager.ReservationMapStateManager
import com.mitavik.location.fusedLocationFlow
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.mitavik.api.reservation.wire.venue.ReservationVenue
import io.mitavik.api.extensions.getFilterCount
import io.mitavik.api.shared.models.ReservationZone
import io.mitavik.api.shared.models.VenueEvent
import io.mitavik.api.shared.models.VenueEventLot
import io.mitavik.api.shared.models.ZoneServices
import io.mitavik.database.core.TinyDB
import io.mitavik.permissions.utils.PermissionUtils
import io.mitavik.routes.MapGlobalGraphDirections
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.utils.DateFormatHelper
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.launch

class VenueMapFragment():
    AppBaseFragment(),
    OnMapReadyCallback {

    internal var hostActivity: Activity? = null
    internal var reservationMapStateManager: ReservationMapStateManager? = null

    private var mMap: GoogleMap? = null
    internal var mClusterManager: ClusterManager<MapItem>? = null

    internal var eventParkingAdapter: VenueEventParkingRecyclerViewAdapter? = null

    internal var searchedLocation: LatLng? = null

    internal var tinyDB: TinyDB? = null

    internal var venueEvent: VenueEvent? = null

    private var dateStartTime = LocalDateTime.now()
    private var dateEndTime = LocalDateTime.now()

    internal var venues: ArrayList<ReservationVenue>? = null

    internal var firstTrackLocation = true

    internal var filteredLots = ArrayList<VenueEventLot>()

    internal var binding: FragmentVenueMapBinding by viewLifecycle()
        private set

    internal val currentLatLng = Location("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchedLocation = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVenueMapBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.venueMap.onCreate(savedInstanceState)

        tinyDB = TinyDB(requireContext())

        binding.venueBack.setOnClickListener {
            findNavController().navigateUp()
        }

        venueEvent = parkViewModel.selectedVenueEvent

        arguments?.let { bundle ->
            val eventId = VenueMapFragmentArgs.fromBundle(bundle).eventId
            val venueId = VenueMapFragmentArgs.fromBundle(bundle).venueId
            if (eventId > 0 && venueId > 0) {
                binding.venueMap.visibility = View.INVISIBLE
                parkViewModel.getEventVenueDetail(
                    venueId,
                    object : EventVenueDetailCallback {
                        override fun onError(error: String) {
                            Toast.makeText(
                                context,
                                getString(R.string.error_occurred),
                                Toast.LENGTH_SHORT
                            ).show()
                            findNavController().navigate(
                                MapGlobalGraphDirections.actionGlobalPark(),
                                NavOptions.Builder().setPopUpTo(R.id.parkFragment, true).build()
                            )
                        }

                        override fun onSuccess(body: ReservationVenueDetailResponse?) {
                            parkViewModel.eventVenueDetailData = body
                            body?.events?.let { events ->
                                if (events.isNotEmpty()) {
                                    for (event in events) {
                                        if (event.id == eventId) {
                                            venueEvent = event
                                            break
                                        }
                                    }
                                }
                            }
                            init()
                            binding.venueMap.visibility = View.VISIBLE
                        }
                    }
                )
            } else {
                init()
            }
        } ?: run {
            init()
        }
    }

    internal fun init() {
        if (venueEvent != null) {
            initStartEndDates()
        }

        binding.listButtonLayout.setOnClickListener { view ->
            if (binding.bottomSheetLayout.visibility == View.GONE) {
                binding.bottomSheetLayout.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.slide_up_fast
                )
                binding.bottomSheetLayout.startAnimation(animation)
                binding.listButtonLabel.setText(R.string.label_map_button)
                binding.listButtonToggle.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        requireContext().resources,
                        R.drawable.ic_map,
                        null
                    )
                )
            } else {
                val animation = AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.slide_down_fast
                )
                binding.bottomSheetLayout.visibility = View.GONE
                binding.bottomSheetLayout.startAnimation(animation)
                binding.listButtonLabel.setText(R.string.label_list_button)
                binding.listButtonToggle.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        requireContext().resources,
                        R.drawable.ic_list,
                        null
                    )
                )
            }
        }
        binding.venueBack.setOnContextClickListener { view ->
            findNavController().popBackStack()
        }
        binding.filterButton.setOnClickListener { showReservationEventFilters() }

        binding.requestPermission.setOnClickListener { promptForLocationPermission() }

        initMap()

        setNoResultsFoundMessage()

        setFilterBadgeCount()
    }

    private fun initMap() {
        if (PermissionUtils.areLocationServicesAllowed(requireContext())) {
            parkViewModel.getLocationFromFlow()

            viewLifecycleOwner.lifecycleScope.launch {
                var mapRequested = false
                requireContext().fusedLocationFlow().collect { lastLocation ->
                    lastLocation?.let { location ->
                        enabledMap()

                        currentLatLng.latitude = location.latitude
                        currentLatLng.longitude = location.longitude

                        CameraPosition.Builder()
                            .target(
                                LatLng(
                                    location.latitude,
                                    location.longitude
                                )
                            )
                            .zoom(
                                MAP_ZOOM_LEVEL.toFloat()
                            )
                            .build()

                        reservationMapStateManager = ReservationMapStateManager.getInstance(
                            requireActivity()
                        )
                    } ?: run {
                        // Create a default location
                        CameraPosition.Builder()
                            .target(
                                LocationService.DEFAULT_LAT_LNG
                            )
                            .zoom(
                                MAP_ZOOM_LEVEL.toFloat()
                            )
                            .build()

                        reservationMapStateManager = ReservationMapStateManager.getInstance(
                            requireActivity()
                        )
                    }
                    // The map fragment is swapped in on the first location only, known or not.
                    if (!mapRequested) {
                        mapRequested = true
                        swapFragment()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.venueMap.onResume()

        if (!PermissionUtils.areLocationServicesAllowed(requireContext())) {
            disableMap()
        } else {
            if (mMap != null) {
                parkViewModel.locationService!!.connect()
            }
        }

        setFilterBadgeCount()
    }

    override fun onPause() {
        super.onPause()
        binding.venueMap.onPause()
        if (mMap != null) {
            reservationMapStateManager!!.saveMapState(mMap)
        }

        tinyDB?.putListObject("marker_list", ArrayList<MapItem>())
        Globals.setReservationPinsLoading(false)
    }

    override fun onStop() {
        super.onStop()
        binding.venueMap.onStop()
        parkViewModel.locationService!!.disconnect()
    }

    private fun showReservationEventFilters() {
        findNavController().navigate(
            VenueMapFragmentDirections
                .actionVenueMapFragmentToReservationFilterFragment()
        )
    }

    fun promptForLocationPermission() {
        val permissionsToRequest: Array<String> = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        requestPermissions(permissionsToRequest, PermissionUtils.REQUEST_LOCATION)
        PermissionUtils.requestLocationPermission(requireActivity())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PermissionUtils.REQUEST_LOCATION) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enabledMap()
                initMap()
            } else {
                if (permissions.isEmpty()) {
                    Log.d(TAG, "No permissions requested... not sure how we got here.")
                    return
                }
                if (shouldShowRequestPermissionRationale(permissions[0])) {
                    Log.d(TAG, "Not Granted.")
                } else {
                    Log.d(TAG, "Not Granted. Never Ask Again.")
                    val intent = Intent()
                    intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(intent)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun enabledMap() {
        binding.venueMap.visibility = View.VISIBLE
        binding.locationServicesError.visibility = View.GONE
    }

    fun disableMap() {
        binding.venueMap.visibility = View.INVISIBLE
        binding.locationServicesError.visibility = View.VISIBLE
    }

    private fun setupFields() {
        venueEvent?.let { event ->
            if (event.venueId != null && event.venueId!! > 0) {
                Log.d(TAG, "Look up events for a given venue id ${event.venueId}")
                binding.eventName.text = event.name

                val format: DateTimeFormatter = DateFormatHelper.getSimpleFormat(
                    "E MMM dd HH:mm:ss zzz yyyy", Locale.US
                )
                var startTime = event.parkingStartAt
                var endTime = event.startAt

                var dateStartTime = ZonedDateTime.now()
                try {
                    dateStartTime = ZonedDateTime.parse(startTime, format)
                } catch (p: DateTimeParseException) {
                    Log.d(TAG, "Parse time error!")
                    return
                }

                val formatter = DateFormatHelper.getSimpleFormat(
                    "MMM dd, yyyy hh:mm a zzz",
                    Locale.getDefault(), TimeZone.getTimeZone(dateStartTime.zone.id)
                )
                val dateString = formatter.format(dateStartTime)
                binding.eventTime.text = dateString
            }
        }
    }

    internal fun swapFragment() {
        binding.venueMap.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        setupFields()

        // Initialise with the user requested venue
        var locationLatLng = LatLng(
            parkViewModel.eventVenueDetailData!!.latitude.toDouble(),
            parkViewModel.eventVenueDetailData!!.longitude.toDouble()
        )

        val cameraPosition =
            CameraPosition(
                locationLatLng, MAP_ZOOM_LEVEL.toFloat(), mMap!!.cameraPosition.bearing,
                mMap!!.cameraPosition.tilt
            )

        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)

        mMap!!.moveCamera(cameraUpdate)
        mMap!!.mapType = reservationMapStateManager!!.savedMapType

        searchZonesAndVenues()

        var locationService = parkViewModel.locationService

        mClusterManager = ClusterManager(
            requireContext(), mMap
        )
        val renderer =
            MapItemRenderer(requireActivity(), mMap, mClusterManager, PARKING_ACTION_TYPE)
        if (mClusterManager != null) {
            mClusterManager!!.renderer = renderer
        }
        renderer.setMarkersToCluster(false)

        mMap?.setOnCameraIdleListener {
            reservationMapStateManager!!.saveMapState(mMap)
            mClusterManager!!.onCameraIdle()

            searchZonesAndVenues()
        }

        mMap?.setOnMarkerClickListener(mClusterManager)

        mClusterManager?.setOnClusterClickListener { cluster ->
            if (cluster != null) {
                val builder = LatLngBounds.builder()
                for (item: MapItem? in cluster.items) {
                    item?.let { clusterItem ->
                        builder.include(clusterItem.position)
                    }
                }
                val bounds = builder.build()
                try {
                    mMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            100
                        )
                    )

                    searchZonesAndVenues()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            true
        }

        mClusterManager?.setOnClusterItemClickListener { item ->
            binding.progressBarSearching.visibility = View.INVISIBLE
            item?.let { mapItem ->
                if (!mapItem.isActive) {
                    openBookReservationDetailMarker(mapItem)
                }
            }
            true
        }
    }

    internal fun calculateDistance(
        currentLatLng: LatLng,
        destinationLatLng: LatLng
    ): BigDecimal {
        val distance = Location("")
        distance.latitude = currentLatLng!!.latitude
        distance.longitude = currentLatLng.longitude

        val dest = Location("")
        dest.latitude = destinationLatLng!!.latitude
        dest.longitude = destinationLatLng.longitude
        val distanceResults = distance.distanceTo(dest)
        val distanceInMiles = distanceResults * 0.0006213712

        return BigDecimal(distanceInMiles).setScale(2, RoundingMode.HALF_UP)
    }

    override fun onStart() {
        super.onStart()
        binding.venueMap.onStart()
        parkViewModel.locationService!!.connect()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.venueMap.onLowMemory()
    }

    internal fun computeCentroid(points: MutableList<LatLng>): LatLng {
        var latitude = 0.0
        var longitude = 0.0
        val n = points.size

        for (point in points) {
            latitude += point.latitude
            longitude += point.longitude
        }

        return LatLng(latitude / n, longitude / n)
    }

    internal fun fixZoom(points: MutableList<LatLng>, venueLocation: LatLng?) {
        val builder = LatLngBounds.Builder()

        var furthestSouth = points[0]
        var furthestNorth = points[0]
        var furthestWest = points[0]
        var furthestEast = points[0]

        for (point in points) {
            if (point.latitude < furthestSouth.latitude) {
                furthestSouth = point
            } else if (point.latitude > furthestNorth.latitude) {
                furthestNorth = point
            }

            if (point.longitude < furthestWest.longitude) {
                furthestWest = point
            } else if (point.longitude > furthestEast.longitude) {
                furthestEast = point
            }

            builder.include(point)
        }

        val diffX = furthestNorth.latitude - furthestSouth.latitude
        val diffY = furthestEast.longitude - furthestWest.longitude

        // Add diff to the bounds
        builder.include(
            LatLng(
                furthestSouth.latitude - diffX / 2.0,
                furthestSouth.longitude
            )
        )
        builder.include(
            LatLng(
                furthestWest.latitude,
                furthestWest.longitude - diffY / 2.0
            )
        )
        builder.include(
            LatLng(
                furthestNorth.latitude + diffX / 2.0,
                furthestNorth.longitude
            )
        )
        builder.include(
            LatLng(
                furthestEast.latitude,
                furthestEast.longitude + diffY / 2.0
            )
        )

        val bounds = builder.build()
        val cu = CameraUpdateFactory.newLatLngBounds(
            bounds,
            100
        )
        mMap?.moveCamera(cu)
        mMap?.animateCamera(cu)

        val update: CameraUpdate = CameraUpdateFactory.newLatLng(
            LatLng(
                venueLocation!!.latitude + diffX / 2.0,
                venueLocation.longitude
            )
        )
        mMap?.animateCamera(update)
    }

    private fun initStartEndDates() {
        var startTime = venueEvent!!.parkingStartAt
        var endTime = venueEvent!!.parkingStopAt

        val format: DateTimeFormatter = DateFormatHelper.getSimpleFormat(
            "EEE MMM dd HH:mm:ss zzz yyyy", Locale.getDefault()
        )

        try {
            dateStartTime = LocalDateTime.parse(startTime, format)
            dateEndTime = LocalDateTime.parse(endTime, format)
        } catch (p: DateTimeParseException) {
        }
    }

    private fun setNoResultsFoundMessage() {
        // Create the SpannableStringBuilder to concatenate the strings
        val spannableStringBuilder = SpannableStringBuilder()

        // Get the first string from string resources and set its color
        val message1 = getString(R.string.no_event_lots_begin)
        val spannable1 = SpannableString(message1)
        val greyColor = ContextCompat.getColor(requireContext(), R.color.grey)
        spannable1.setSpan(ForegroundColorSpan(greyColor), 0, message1.length, 0)
        spannableStringBuilder.append(spannable1)

        // Get the second string from string resources and set its bold style
        val message2 = getString(R.string.no_results_park)
        val spannable2 = SpannableString(message2)
        spannable2.setSpan(StyleSpan(Typeface.BOLD), 0, message2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannable2)

        // Get the third string from string resources and set its color
        val message3 = getString(R.string.event_reservation_no_results_end)
        val spannable3 = SpannableString(message3)
        spannable3.setSpan(ForegroundColorSpan(greyColor), 0, message3.length, 0)
        spannableStringBuilder.append(spannable3)

        // Set the formatted text to the TextView
        binding.messageText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun searchZonesAndVenues() {
        if (!isAdded) {
            return
        }

        // Set a visual to show workin on it
        binding.progressBarSearching.visibility = View.VISIBLE

        searchZones()
    }

    // Look up zones near the current venue of this event
    private fun searchZones() {
        if (mMap == null) return

        binding.recyclerViewReservations.adapter = null
        binding.messageNoLots.visibility = View.VISIBLE

        val venueId = venueEvent!!.id!!
        parkViewModel.getVenueEventParking(venueId).observe(viewLifecycleOwner) { result ->

            result.success?.let {
                filteredLots = ArrayList()
                it.lots?.let { lots ->
                    for (lot in lots) {
                        if (isLotFiltered(lot)) continue

                        if (lot.latitude != null && lot.longitude != null) {
                            val lotLatLng = LatLng(
                                lot.latitude!!.toDouble(),
                                lot.longitude!!.toDouble()
                            )

                            if (searchedLocation != null) {
                                lot.distanceMiles = calculateDistance(
                                    lotLatLng,
                                    searchedLocation!!
                                )
                            }

                            filteredLots.add(lot)
                        }
                    }
                }
                val latLngList = ArrayList<LatLng>()

                // Remove the lots that don't have price information
                for (index in filteredLots.size - 1 downTo 0) {
                    if (filteredLots[index].products != null &&
                        filteredLots[index].products.size > 0 &&
                        filteredLots[index].products[0].quote != null &&
                        filteredLots[index].products[0].quote.totalCost != null &&
                        filteredLots[index].products[0].quote.totalCost.length > 0
                    ) {
                        if (filteredLots[index].latitude != null &&
                            filteredLots[index].longitude != null
                        ) {
                            latLngList.add(
                                LatLng(
                                    filteredLots[index].latitude!!.toDouble(),
                                    filteredLots[index].longitude!!.toDouble()
                                )
                            )
                        }
                    } else {
                        filteredLots.remove(filteredLots[index])
                    }
                }

                // If there are results to be displayed then center mMap based on provided location or centroid of search results
                if (filteredLots.size > 0) {

                    searchedLocation?.let { latLngList.add(it) }

                    // The venue's location is read below, so on the first results a single lot is
                    // centred on itself.
                    val venueLocation = if (latLngList.size > 1) computeCentroid(latLngList) else searchedLocation ?: latLngList.firstOrNull()
                    if (firstTrackLocation) {
                        // Zoom to be able to see all results
                        fixZoom(latLngList, venueLocation)

                        firstTrackLocation = false
                    }

                    eventParkingAdapter =
                        VenueEventParkingRecyclerViewAdapter(
                            venueEvent!!,
                            filteredLots,
                            object :
                                VenueEventParkingRecyclerViewAdapter.VenueEventParkingDetailListener {
                                override fun onClick(
                                    event: VenueEvent,
                                    lot: VenueEventLot
                                ) {
                                    if (lot!!.products != null && lot.products[0] != null && lot.products[0].quote != null) {
                                        openBookReservationDetailMarker(event, lot)
                                    }
                                }
                            }
                        )

                    val lm = LinearLayoutManager(context)

                    binding.recyclerViewReservations.isNestedScrollingEnabled = false

                    binding.recyclerViewReservations.layoutManager = lm
                    if (binding.recyclerViewReservations.itemDecorationCount == 0) {
                        binding.recyclerViewReservations.addItemDecoration(
                            DividerItemDecoration(
                                requireContext(), LinearLayoutManager.VERTICAL
                            )
                        )
                    }
                    binding.recyclerViewReservations.adapter = eventParkingAdapter
                    eventParkingAdapter!!.notifyDataSetChanged()

                    binding.messageNoLots.visibility = View.GONE

                    plotReservationPins(venueEvent, filteredLots)

                    mClusterManager!!.cluster()
                } else {
                    binding.messageNoLots.visibility = View.VISIBLE
                }

                // Get Venue details and images
                parkViewModel.eventVenueDetailData?.let {
                    it.customImages?.let { images ->
                        if (images.size > 0) {
                            var selectedImageIndex = -1
                            for (i in images.indices) {
                                if (it.customImages[i].name?.contains("main") == true) {
                                    selectedImageIndex = i
                                }
                            }

                            var imageUrl: String? = ""
                            if (selectedImageIndex > -1 && it.customImages[selectedImageIndex] != null) {
                                imageUrl = it.customImages[selectedImageIndex].s3Url
                            }

                            if (imageUrl != null && imageUrl.length > 0) {
                                Picasso.get().load(imageUrl)
                                    .into(binding.header, object : Callback {
                                        override fun onSuccess() {
                                            binding.veilDouble.veilGroup.visibility = View.VISIBLE
                                        }

                                        override fun onError(e: Exception) {
                                        }
                                    })
                            } else {
                                com.squareup.picasso.Picasso.get().load(R.mipmap.defaut_header_image_bg)
                                    .fit().centerCrop()
                                    .into(binding.header)
                            }
                        }
                    }

                    it.name?.let { name ->
                        binding.venueLocation.text = name
                    }

                    if (it.longitude != null && it.latitude != null) {
                        val latitude = it.latitude.toDouble()
                        val longitude = it.longitude.toDouble()

                        searchedLocation = LatLng(latitude, longitude)

                        venues = ArrayList()
                        val venue = ReservationVenue()
                        venue.latitude = latitude.toString()
                        venue.longitude = longitude.toString()
                        venue.id = it.id
                        venue.address = it.address
                        venue.name = it.name
                        venue.location = venueEvent!!.name
                        venues!!.add(venue)

                        val savedVenues = tinyDB!!.getListObject(
                            "venue_list",
                            ReservationZone::class.java
                        )
                        if (savedVenues.contains(venues!!)) {
                            plotVenuePins(venues)
                            mClusterManager!!.cluster()
                        } else {
                            tinyDB!!.putListObject("venue_list", venues)
                            plotVenuePins(venues)
                            mClusterManager!!.cluster()
                        }
                    }
                } ?: run {
                    Toast.makeText(
                        hostActivity,
                        getString(R.string.error_loading_venue_info),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    internal fun isLotFiltered(parkingLot: VenueEventLot): Boolean {
        parkingLot.services?.let {
            return !shouldIncludeZone(it)
        }
        return false
    }

    private fun shouldIncludeZone(zoneServices: List<ZoneServices>): Boolean {
        val criteriaSatisfied: ArrayList<Boolean?> =
            ArrayList(Arrays.asList(*arrayOfNulls<Boolean>(11)))
        Collections.fill(criteriaSatisfied, false)

        // Security guard
        if (parkViewModel.pmPreferences.filterSecurityGuardPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    zoneService.code == ZoneServices.ZoneServicesCode.SECURE
                ) {
                    criteriaSatisfied[0] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[0] = true
        }

        // PM covered
        if (parkViewModel.pmPreferences.filterCoveredParkingPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    (
                            zoneService.code == ZoneServices.ZoneServicesCode.COVERED ||
                                    zoneService.code == ZoneServices.ZoneServicesCode.COVERED_ALTERNATIVE
                            )
                ) {
                    criteriaSatisfied[1] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[1] = true
        }

        // PM EV charging units available
        if (parkViewModel.pmPreferences.filterEvChargingPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    zoneService.code == ZoneServices.ZoneServicesCode.CHARGE
                ) {
                    criteriaSatisfied[2] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[2] = true
        }

        // Handicap accessible
        if (parkViewModel.pmPreferences.filterHandicapAccessiblePreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    (
                            zoneService.code == ZoneServices.ZoneServicesCode.HANDICAP_ACCESSIBLE ||
                                    zoneService.code == ZoneServices.ZoneServicesCode.DISABLED
                            )
                ) {
                    criteriaSatisfied[3] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[3] = true
        }

        // PM in and out allowed
        if (parkViewModel.pmPreferences.filterInAndOutAllowedPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    zoneService.code == ZoneServices.ZoneServicesCode.INOUT
                ) {
                    criteriaSatisfied[4] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[4] = true
        }

        // PM mobile permit accepted
        if (parkViewModel.pmPreferences.filterMobilePermitPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    zoneService.code == ZoneServices.ZoneServicesCode.MOBILE_ACCEPTED
                ) {
                    criteriaSatisfied[5] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[5] = true
        }

        // PM must print
        if (parkViewModel.pmPreferences.filterMustPrintPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    zoneService.code == ZoneServices.ZoneServicesCode.MUST_PRINT_PERMIT
                ) {
                    criteriaSatisfied[6] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[6] = true
        }

        // PM paved zone
        if (parkViewModel.pmPreferences.filterPavedPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    zoneService.code == ZoneServices.ZoneServicesCode.PAVED
                ) {
                    criteriaSatisfied[7] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[7] = true
        }

        // PM self park
        if (parkViewModel.pmPreferences.filterSelfParkPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    zoneService.code == ZoneServices.ZoneServicesCode.SELF_PARK
                ) {
                    criteriaSatisfied[8] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[8] = true
        }

        // PM tailgating allowed
        if (parkViewModel.pmPreferences.filterTailgatingAllowedPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    zoneService.code == ZoneServices.ZoneServicesCode.TAILGATE_ALLOWED
                ) {
                    criteriaSatisfied[9] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[9] = true
        }

        // PM valet
        if (parkViewModel.pmPreferences.filterValetPreference) {
            for (zoneService in zoneServices) {
                if (zoneService.code != null &&
                    zoneService.code == ZoneServices.ZoneServicesCode.VALET
                ) {
                    criteriaSatisfied[10] = true
                    break
                }
            }
        } else {
            criteriaSatisfied[10] = true
        }

        for (i in criteriaSatisfied.indices) {
            if (!criteriaSatisfied[i]!!) {
                return false
            }
        }
        return true
    }

    private fun openBookReservationDetailMarker(mapItem: MapItem) {
        if (mapItem.eventLot != null && mapItem.eventLot.id != null) {
            openBookReservationDetailMarker(mapItem.event, mapItem.eventLot)
        }
    }

    internal fun openBookReservationDetailMarker(
        event: VenueEvent?,
        lot: VenueEventLot?
    ) {
        parkViewModel.selectedVenueEvent = event
        parkViewModel.selectedVenueEventLot = lot
        parkViewModel.selectedBillingMethod = null
        if (parkViewModel.selectedVenueEventLot != null) {
            findNavController().navigate(
                VenueMapFragmentDirections.actionVenueMapFragmentToBookReservationEventFragment(
                    parkViewModel.selectedVenueEventLot!!.id!!.toInt().toString()
                )
            )
        } else {
            hostActivity?.let {
                Toast.makeText(
                    it,
                    getString(R.string.error_lot_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    internal fun plotReservationPins(
        event: VenueEvent?,
        parkingLotsSearchResult: List<VenueEventLot?>?
    ) {
        parkingLotsSearchResult?.let { eventLots ->
            val itemsList = ArrayList<MapItem>()

            val savedMarkers = tinyDB!!.getListObject(
                "marker_list",
                MapItem::class.java
            )

            for (eventLot in eventLots) {
                if (eventLot!!.latitude != null && eventLot.longitude != null && eventLot.products != null && eventLot.products.size > 0 && eventLot.products[0] != null && eventLot.products[0].quote != null && eventLot.products[0].quote.pricingLines != null && eventLot.products[0].quote.pricingLines.size > 0 && eventLot.products[0].quote.pricingLines[0] != null && eventLot.products[0].quote.pricingLines[0].value != null) {
                    val item = MapItem(
                        eventLot.latitude!!.toDouble(),
                        eventLot.longitude!!.toDouble(),
                        event,
                        eventLot,
                        false
                    )
                    itemsList.add(item)
                    if (!savedMarkers!!.contains(item)) {
                        mClusterManager!!.addItem(item)
                    }
                }
            }
            tinyDB!!.putListObject("marker_list", itemsList)
        }
    }

    internal fun plotVenuePins(venues: List<ReservationVenue>?) {

        venues?.let { venues ->
            binding.progressBarSearching.visibility = View.INVISIBLE
            for (venue in venues) {
                val latStr = venue.latitude
                val lngStr = venue.longitude
                var mapItem: MapItem

                if (latStr == null || lngStr == null) {
                    continue
                }
                val zoom = mMap!!.cameraPosition.zoom
                mapItem = if (zoom < 13.0f) MapItem(
                    latStr.toDouble(),
                    lngStr.toDouble(),
                    venue,
                    "",
                    false
                ) else MapItem(
                    latStr.toDouble(),
                    lngStr.toDouble(),
                    venue,
                    venue.name,
                    false
                )
                mClusterManager!!.removeItem(mapItem)
                mClusterManager!!.addItem(mapItem)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    private fun setFilterBadgeCount() {
        binding.filtersActiveIcon.visibility =
            if (parkViewModel.pmPreferences.getFilterCount() > 0) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "VenueMapFragment"

        private const val PARKING_ACTION_TYPE = 2
        private const val MAP_ZOOM_LEVEL = 15
    }
}
