/*
 * Shows a map of reservation zones and venues, with a reservation time-frame picker and a sliding
 * list sheet, and forwards user input, map callbacks and activity results to ReserveViewModel as
 * ReserveViewAction values. View states arrive through the internal suspend function render, which
 * rebuilds the date pickers, fills the time labels and redraws venue pins. One-off view effects
 * arrive through effect, which toggles panels, navigates or opens sheets. Markers are kept in
 * three id-to-marker bimaps that the pin methods fill and onMarkerClick reads back. The MapView
 * only works if every fragment lifecycle call is forwarded to it, which the overrides below do.
 */
package com.mitavik.android.features.planned.reservation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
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
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.FacebookSdk
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.mitavik.android.client.fragment.ActiveReservationBottomDialogFragment
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.utils.DividerItemDecoration
import com.mitavik.android.client.utils.MapItem
import com.mitavik.android.client.utils.mapstatemanager.ReservationMapStateManager
import com.mitavik.android.client.views.ParkSearchBar
import com.mitavik.android.features.planned.reservation.repo.usecase.SyncReservationResult
import com.mitavik.android.features.utils.extensions.createReservationZoneBitmapDescriptor
import com.mitavik.android.features.utils.extensions.createVenueBitmapDescriptor

import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.database.core.TinyDB
import io.mitavik.permissions.utils.PermissionUtils
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.utils.MutableBiMap
import io.mitavik.utils.utils.mutableBiMapOf

import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

import net.cytenix.milwaukeev2.R

/**
 * The map listener interfaces take effect only once onMapReady registers this fragment on the
 * GoogleMap, and OnOptionsClickListener is used when effect passes this fragment to
 * ActiveReservationBottomDialogFragment.newInstance.
 */
class ReserveFragment : AppBaseFragment(),
        OnMapReadyCallback,
        ActiveReservationBottomDialogFragment.OnOptionsClickListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener {

    /**
     * Assigned in bind and set back to null in onDestroyView, so lifecycle forwarding after that
     * point does nothing.
     */
    private var mapView: MapView? = null
    private var locationMarker: Marker? = null
    /**
     * Stays null until onMapReady runs. Code that reads it with ?. skips its work before then, and
     * updateVenuePins treats a null map as zoom 0.
     */
    internal var mMap: GoogleMap? = null
    /**
     * Holds -1 until onCameraMoveStarted reports the first camera movement. onCameraIdle uses -1
     * to skip both the zoom update and the search for an idle that no reported move started.
     */
    private var cameraMovementReason = -1

    private lateinit var parkSearchBar: ParkSearchBar

    private lateinit var bottomSheet: RelativeLayout
    internal lateinit var messageNoLots: LinearLayout
    internal lateinit var reservationAdapter: ReservationDetailRecyclerViewAdapter
    private lateinit var recyclerReservations: RecyclerView
    private lateinit var noResultsFoundMessage: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var currentLocationImage: ImageView
    private lateinit var locationServicesError: View
    private lateinit var listButtonLabel: TextView
    private lateinit var listButtonToggle: ImageView
    private lateinit var enablePermissionButton: Button
    private lateinit var searchPanel: View
    private lateinit var searchDatePanel: View

    private lateinit var labelStartTime: TextView
    private lateinit var labelStartDate: TextView
    private lateinit var labelEndTime: TextView
    private lateinit var labelEndDate: TextView
    private lateinit var labelTotalTime: TextView
    private lateinit var locationErrorTitle: TextView
    private lateinit var locationErrorDetail: TextView
    private lateinit var editStartTime: TextView
    private lateinit var editEndTime: TextView

    /**
     * Both are rebuilt on every render. Until the first render they are null, so taps on the edit
     * fields open nothing.
     */
    private var editStartTimeDateAndTimePicker: SingleDateAndTimePickerDialog? = null
    private var editEndTimeDateAndTimePicker: SingleDateAndTimePickerDialog? = null

    internal lateinit var tinyDB: TinyDB

    private var activeReservationBottomDialogFragment:
            ActiveReservationBottomDialogFragment? = null

    /**
     * Zoom used by centerView and sent with map-bounds searches. It starts at MAP_ZOOM_LEVEL, can
     * be replaced by the saved camera zoom in onCreate, is reset to MAP_ZOOM_LEVEL by the
     * current-location button, and otherwise follows the zoom at each camera idle.
     */
    private var previousZoomLevel = MAP_ZOOM_LEVEL

    /**
     * Bimaps from zone or venue id to marker. They are looked up forward by id when adding or
     * removing pins, and backward by marker in onMarkerClick.
     */
    private var _mapOfZoneMarkers: MutableBiMap<Int, Marker> = mutableBiMapOf()
    /**
     * The getter reads the backing map while holding a lock on that same map object.
     */
    internal var mapOfZoneMarkers: MutableBiMap<Int, Marker>
        get() = synchronized(_mapOfZoneMarkers) { _mapOfZoneMarkers }
        private set(value) = synchronized(_mapOfZoneMarkers) { _mapOfZoneMarkers = value }

    private var _mapOfVenueMarkers: MutableBiMap<Int, Marker> = mutableBiMapOf()
    internal var mapOfVenueMarkers: MutableBiMap<Int, Marker>
        get() = synchronized(_mapOfVenueMarkers) { _mapOfVenueMarkers }
        private set(value) = synchronized(_mapOfVenueMarkers) { _mapOfVenueMarkers = value }
    private var _mapOfActiveZoneMarkers: MutableBiMap<Int, Marker> = mutableBiMapOf()
    internal var mapOfActiveZoneMarkers: MutableBiMap<Int, Marker>
        get() = synchronized(_mapOfActiveZoneMarkers) { _mapOfActiveZoneMarkers }
        private set(value) = synchronized(_mapOfActiveZoneMarkers) { _mapOfActiveZoneMarkers = value }

    /**
     * The view model owner and factory come from the two provider objects built with this
     * fragment, so it is created lazily on first use.
     */
    internal val viewModel: ReserveViewModel by viewModels(ReserveFragmentProvider(this), factoryProducer = ReserveViewModelFactoryProvider(this))

    private var reservationMapStateManager: ReservationMapStateManager? = null

    /**
     * Zoom seen by the previous updateVenuePins call. Starting at 17 means the first call compares
     * against a zoomed-in state.
     */
    private var previousVenueZoomLevel = MAP_ZOOM_LEVEL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tinyDB = TinyDB(requireContext())
        MapsInitializer.initialize(FacebookSdk.getApplicationContext())

        val latitude = arguments?.getString("latitude")?.toDouble()
        val longitude = arguments?.getString("longitude")?.toDouble()
        if (latitude != null && longitude != null) {
            viewModel.action(ReserveViewAction.SearchAtLocation(LatLng(latitude, longitude)))
        }

        reservationMapStateManager =
                ReservationMapStateManager.getInstance(requireActivity())
        // The saved camera is used only when the fragment has no arguments or empty ones. Its zoom
        // seeds previousZoomLevel, and its target is written into a fresh arguments bundle.
        reservationMapStateManager?.savedCameraPosition?.apply {
            if (arguments == null || requireArguments().isEmpty) {
                previousZoomLevel = zoom
                arguments = Bundle()
                requireArguments().putString("EXTRA_LATITUDE", target.latitude.toString())
                requireArguments().putString("EXTRA_LONGITUDE", target.longitude.toString())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each collector runs in its own coroutine on the fragment lifecycle scope.
        // launchWhenStarted suspends the block while the fragment is below STARTED, so nothing is
        // collected between onStop and the next onStart.
        lifecycleScope.launchWhenStarted {
            collectViewStates()
        }
        lifecycleScope.launchWhenStarted {
            collectPins()
        }
        lifecycleScope.launchWhenStarted {
            collectViewEffects()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tells the view model the map is not ready for this new view. onMapReady later sends
        // MapReady(true) once the asynchronous map callback fires.
        viewModel.action(ReserveViewAction.MapReady(false))
        return inflater.inflate(R.layout.fragment_reserve, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // bind must come first because it assigns mapView. The map's onCreate must then come
        // before getMapAsync in initMap.
        bind(v)
        mapView?.onCreate(savedInstanceState)
        initMap()
    }

    private fun bind(v: View) {
        progressBar = v.findViewById(R.id.progress_bar_searching)
        mapView = v.findViewById(R.id.reserve_map_view)
        locationServicesError = v.findViewById(R.id.location_services_error)
        searchPanel = v.findViewById(R.id.reservation_search_panel)
        searchDatePanel = v.findViewById(R.id.reservation_search_date_panel)

        locationErrorTitle = v.findViewById(R.id.location_services_error_title)
        locationErrorDetail = v.findViewById(R.id.location_services_error_detail)

        editStartTime = v.findViewById(R.id.edit_start_time)
        editEndTime = v.findViewById(R.id.edit_end_time)

        // labels
        labelStartTime = v.findViewById(R.id.text_start_time)
        labelStartDate = v.findViewById(R.id.text_start_date)
        labelEndTime = v.findViewById(R.id.text_end_time)
        labelEndDate = v.findViewById(R.id.text_end_date)
        labelTotalTime = v.findViewById(R.id.text_total_time)

        noResultsFoundMessage= v.findViewById(R.id.message_text)
        listButtonLabel = v.findViewById(R.id.list_button_label)

        enablePermissionButton = v.findViewById(R.id.request_permission)

        messageNoLots = v.findViewById(R.id.message_no_lots)
        bottomSheet = v.findViewById(R.id.bottom_sheet_layout)

        recyclerReservations = v.findViewById(R.id.recycler_view_reservations)
        listButtonToggle = v.findViewById(R.id.list_button_toggle)
        currentLocationImage = v.findViewById(R.id.current_location)
        parkSearchBar = v.findViewById(R.id.park_search_bar)

        enablePermissionButton.setOnClickListener {
            viewModel.action(ReserveViewAction.RequestGrantPermission)
        }
        // Resetting the zoom means the following CenterOnLocation effect centers at zoom 17, not
        // at the last user zoom. A null location asks the view model for a search at the current
        // position.
        currentLocationImage.setOnClickListener {
            previousZoomLevel = MAP_ZOOM_LEVEL
            viewModel.action(ReserveViewAction.SearchAtLocation(null))
        }
        parkSearchBar.setOnClickListener {
            viewModel.action(ReserveViewAction.SelectGoogleSearchForLocation)
        }
        v.findViewById<View>(R.id.filter_button).setOnClickListener {
            findNavController().safelyNavigate(
                    ReserveFragmentDirections.actionReserveFragmentToReservationFilterFragment())
        }
        // Passes whether the sheet is visible now, so the view model can pick ShowList or HideList
        // for the toggle.
        v.findViewById<View>(R.id.list_button_layout).setOnClickListener {
            viewModel.action(ReserveViewAction.UpdateListState(bottomSheet.visibility == View.VISIBLE))
        }

        editStartTime.setOnClickListener {
            editStartTimeDateAndTimePicker?.display()
        }
        editEndTime.setOnClickListener {
            editEndTimeDateAndTimePicker?.display()
        }
        searchPanel.setOnClickListener {
            viewModel.action(ReserveViewAction.SelectChangeTimeFrameOptions)
        }

        parkSearchBar.reservationsMode()
        parkSearchBar.enableFiltering(true)

        // Returns to the compact search panel and searches the visible region. The zoom sent is
        // the fixed MAP_ZOOM_LEVEL, 17, and not the camera's current zoom.
        v.findViewById<View>(R.id.button_find_parking).setOnClickListener {
            searchPanel.visibility = View.VISIBLE
            searchDatePanel.visibility = View.GONE

            mMap?.let { map ->
                viewModel.action(ReserveViewAction.MapBoundsChanged(
                        map.projection.visibleRegion.latLngBounds,
                        MAP_ZOOM_LEVEL.toInt())
                )
            }
        }

        messageNoLots.visibility = View.VISIBLE

        // recyclerview for the bottom sheet
        val reservationLayoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list scrolls inside the bottom sheet without passing
        // scroll events to a parent.
        recyclerReservations.isNestedScrollingEnabled = false
        recyclerReservations.layoutManager = reservationLayoutManager
        recyclerReservations.addItemDecoration(
            DividerItemDecoration(R.drawable.recyclerview_line_divider, context)
        )
        reservationAdapter = ReservationDetailRecyclerViewAdapter(object : ReservationDetailRecyclerViewAdapter.ReservationDetailListener {
            override fun onClick(reservationZone: ReservationZone, position: Int) {
                // Rows without a lot quote are ignored, so only quoted zones open the booking
                // flow.
                if (reservationZone != null && reservationZone.zoneInfo?.lotQuote != null) {
                    viewModel.action(ReserveViewAction.RequestBookReservationSheet(reservationZone.zoneId))
                }
            }
        })
        recyclerReservations.adapter = reservationAdapter
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // Runs on every resume, so returning from the settings screen with location allowed
        // re-enables the map.
        when {
            PermissionUtils.areLocationServicesAllowed(requireActivity()) -> viewModel.action(ReserveViewAction.GPSEnabled)
            else -> viewModel.action(ReserveViewAction.DisableMap)
        }
    }

    /**
     * PLACE_AUTOCOMPLETE_REQUEST_CODE results start a search at the chosen place.
     * ON_RESULT_VENUE_PIN_LOCATION results start a search at returned coordinates. Any other
     * result code, such as a cancel, is ignored.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PLACE_AUTOCOMPLETE_REQUEST_CODE -> {
                when(resultCode) {
                    Activity.RESULT_OK -> {
                        // A successful pick gives the place's coordinates, which become the new
                        // search location.
                        val place = PlaceAutocomplete.getPlace(context, data)
                        viewModel.action(ReserveViewAction.SearchAtLocation(place.latLng))
                        Log.d(TAG, "Place: " + place.name)
                    }
                    PlaceAutocomplete.RESULT_ERROR -> {
                        //Check the status
                        val status = PlaceAutocomplete.getStatus(context, data)
                        Log.d(TAG, status.statusMessage)
                    }
                }
            }
            ON_RESULT_VENUE_PIN_LOCATION -> {
                if(resultCode == Activity.RESULT_OK && data != null) {
                    val latitude = data.getStringExtra("VENUE_LOCATION_LATITUDE") ?: ""
                    val longitude = data.getStringExtra("VENUE_LOCATION_LONGITUDE") ?: ""

                    if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
                        val latitudeDouble = latitude.toDouble()
                        val longitudeDouble = longitude.toDouble()
                        viewModel.action(ReserveViewAction.SearchAtLocation(LatLng(latitudeDouble, longitudeDouble)))
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Permission request 1 goes through these cases in order. If location is now allowed,
            // the map is enabled. An empty permissions array is only logged. If a rationale should
            // be shown, the permission is requested again. Otherwise the user refused without
            // further prompts, and the view model is told so.
            1 -> when {
                PermissionUtils.areLocationServicesAllowed(requireContext()) -> {
                    Log.d(TAG, "Granted")
                    viewModel.action(ReserveViewAction.GPSEnabled)
                }
                permissions.isEmpty() -> Log.d(TAG, "No permissions requested... not sure how we got here.")
                shouldShowRequestPermissionRationale(permissions[0]) -> {
                    viewModel.action(ReserveViewAction.RequestGrantPermission)
                    Log.d(TAG, "Not Granted.")
                }
                else -> viewModel.action(ReserveViewAction.RequestNotGrantPermission)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Applies one view state. It rebuilds both date pickers from the state's times, sets the
     * start, end and total labels, flags active filters on the search bar, and then redraws venue
     * pins, which can suspend.
     */
    internal suspend fun render(viewState: ReserveViewState) {

        // withZoneSameLocal keeps the clock time and swaps the zone. For example, 10:00 in the
        // reservation's zone becomes 10:00 on the device, so the picker shows the same wall-clock
        // time the reservation uses.
        val startDate = viewState.timeInfo.startDate.withZoneSameLocal(ZoneId.systemDefault())
        val startTimeZone = viewState.timeInfo.startDate.zone

        editStartTimeDateAndTimePicker = SingleDateAndTimePickerDialog.Builder(requireContext())
            .mainColor(ContextCompat.getColor(requireContext(), io.mitavik.ui.R.color.colorPrimary))
            .titleTextColor(Color.WHITE)
            .minutesStep(15)
            .mustBeOnFuture()
            .defaultDate(Date(startDate.toInstant().toEpochMilli()))
            .minDateRange(Date(startDate.toInstant().toEpochMilli()))
            .title(getString(R.string.dialog_select_start_time))
            .listener(object : SingleDateAndTimePickerDialog.Listener{
                // Reverses the conversion above. The picked instant is read as device-local clock
                // time and then reattached to the reservation's zone. With a device set to New
                // York and a Chicago reservation, picking 11:00 yields 11:00 Chicago time.
                override fun onDateSelected(date: Date) {
                    val resultStartDate = ZonedDateTime
                        .ofInstant(date.toInstant(), ZoneId.systemDefault())
                        .withZoneSameLocal(startTimeZone)
                    viewModel.action(ReserveViewAction.UpdateStartTime(resultStartDate))
                }
            })
            .build()

        // An end time earlier than the start is clamped to the start, so the end picker never
        // opens before its own minimum.
        val endDate = viewState.timeInfo.endDate.let {
            if (it.isBefore(viewState.timeInfo.startDate)) viewState.timeInfo.startDate
            else it
        }.withZoneSameLocal(ZoneId.systemDefault())

        // The end picker is limited to dates on or after the start. Its result is also put in the
        // start time's zone, so both times share one zone.
        editEndTimeDateAndTimePicker = SingleDateAndTimePickerDialog.Builder(context)
            .mainColor(ContextCompat.getColor(requireContext(), io.mitavik.ui.R.color.colorPrimary))
            .titleTextColor(Color.WHITE)
            .minutesStep(15)
            .defaultDate(Date(endDate.toInstant().toEpochMilli()))
            .minDateRange(Date(startDate.toInstant().toEpochMilli()))
            .title(getString(R.string.dialog_select_end_time))
            .listener(object : SingleDateAndTimePickerDialog.Listener{
                override fun onDateSelected(date: Date) {
                    val resultEndDate = ZonedDateTime
                        .ofInstant(date.toInstant(), ZoneId.systemDefault())
                        .withZoneSameLocal(startTimeZone)
                    viewModel.action(ReserveViewAction.UpdateEndTime(resultEndDate))
                }
            }).build()


        // The date label reads as today when the state marks the day as today. Otherwise it shows
        // the day text.
        if (viewState.timeInfo.startIsToday) {
            labelStartDate.setText(R.string.label_today)
        } else {
            labelStartDate.text = viewState.timeInfo.startDay
        }

        labelStartTime.text = viewState.timeInfo.startTime
        labelTotalTime.text = viewState.timeInfo.totalTime
        if (viewState.timeInfo.endIsToday) {
            labelEndDate.setText(R.string.label_today)
        } else {
            labelEndDate.text = viewState.timeInfo.endDay
        }
        labelEndTime.text = viewState.timeInfo.endTime

        // The edit fields show only the time for today, and "day, time" for other days, for
        // example "Fri, 10:00".
        if (viewState.timeInfo.startIsToday) {
            editStartTime.text = viewState.timeInfo.startTime
        } else {
            editStartTime.text = viewState.timeInfo.startDay + ", " + viewState.timeInfo.startTime
        }

        if (viewState.timeInfo.endIsToday) {
            editEndTime.text = viewState.timeInfo.endTime
        } else {
            editEndTime.text = viewState.timeInfo.endDay + ", " + viewState.timeInfo.endTime
        }

        // Any filter count above zero turns the search bar's filter indicator on.
        parkSearchBar.setFilterState(viewState.filterCount > 0)

        updateVenuePins(viewState.venueInfo)
    }

    /**
     * Handles one-off effects from the view model. Each branch changes panels or map visibility,
     * starts another screen or sheet, or forwards to a helper.
     */
    internal suspend fun effect(viewEffect: ReserveViewEffect) {
        when(viewEffect) {
            is ReserveViewEffect.CenterOnLocation -> {
                // Without a map there is nothing to center, so the effect is dropped. Otherwise
                // the map views are made visible and the camera jumps to the location at
                // previousZoomLevel.
                mMap?.let {
                    enabledMap()
                    centerView(viewEffect.location)
                }
            }
            is ReserveViewEffect.GoogleSearchForLocation -> {
                searchPanel.visibility = View.VISIBLE
                searchDatePanel.visibility = View.GONE

                // Autocomplete type filter
                val typeFilter = 34
                val autocompleteFilter: AutocompleteFilter = AutocompleteFilter.Builder()
                    .setTypeFilter(typeFilter)
                    .build()

                // Building the autocomplete intent needs Google Play services. If the services can
                // be repaired, a system dialog is shown. If they are unavailable, a toast shows
                // the services' error text.
                try {
                    val intent =
                        PlaceAutocomplete.IntentBuilder(PLACE_AUTOCOMPLETE_REQUEST_CODE)
                            .setFilter(autocompleteFilter)
                            .build(requireActivity())
                    startActivityForResult(intent,PLACE_AUTOCOMPLETE_REQUEST_CODE)
                }
                catch (e: GooglePlayServicesRepairableException) {
                    GoogleApiAvailability.getInstance().getErrorDialog(
                        requireActivity(),
                        e.connectionStatusCode,
                        0
                    )?.show()
                }
                catch (e: GooglePlayServicesNotAvailableException) {
                    val message =
                        getString(R.string.error_no_google_play_services) +
                        GoogleApiAvailability.getInstance().getErrorString(e.errorCode)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    Log.e(TAG, message)
                }
            }
            is ReserveViewEffect.ShowPermissionSettings -> {
                disableMap()
                Log.d(TAG, "Not Granted. Never Ask Again.")
                // Opens this app's details page in system settings. There the user can grant
                // location after refusing further prompts.
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val package_uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = package_uri
                startActivity(intent)
            }
            ReserveViewEffect.ShowPermissionModal -> {
                PermissionUtils.requestLocationPermission(requireActivity())
            }
            ReserveViewEffect.ShowMapDisabled -> {
                disableMap()
            }
            ReserveViewEffect.HideList -> {
                hideList()
            }
            ReserveViewEffect.ShowList -> {
                showList()
            }
            is ReserveViewEffect.Loading -> {
                // The bar only switches between VISIBLE and INVISIBLE. If it is in any other
                // state, such as GONE, this effect leaves it unchanged.
                if (progressBar.visibility == View.VISIBLE && !viewEffect.isLoading) {
                    progressBar.visibility = View.INVISIBLE
                } else if (progressBar.visibility == View.INVISIBLE && viewEffect.isLoading) {
                    progressBar.visibility = View.VISIBLE
                }
            }
            ReserveViewEffect.ShowSearchAreaError -> setNoResultsFoundMessage()
            ReserveViewEffect.ShowChangeTimeFrameOptions -> {
                searchDatePanel.visibility = View.VISIBLE
                searchPanel.visibility = View.GONE
            }
            is ReserveViewEffect.ShowReservationSheet -> {
                // The sheet receives this fragment as its options listener. Its view and book
                // buttons come back through OnViewReservationClickListener and
                // OnBookReservationClickListener.
                activeReservationBottomDialogFragment = ActiveReservationBottomDialogFragment.newInstance(
                    viewEffect.mapItem.zoneId,
                    this)

                activeReservationBottomDialogFragment?.show(
                    requireActivity().supportFragmentManager,
                    "ActiveReservationBottomDialogFragment")
            }
            is ReserveViewEffect.ShowVenueDetailSheet -> {
                val venue = viewEffect.venue
                // Venue ids of zero or below do not navigate.
                if (venue.id > 0) {
                    findNavController().navigate(
                        ReserveFragmentDirections.actionReserveFragmentToVenueDetailScreenFragment(venue.id))
                }
            }
            is ReserveViewEffect.ShowBookReservationSheet-> {
                parkViewModel.clearReservations()
                Log.d(TAG, "NOT ACTIVE")
                findNavController().safelyNavigate(ReserveFragmentDirections.actionReserveFragmentToBookReservationFragment(
                    viewEffect.internalZoneCode,
                    viewEffect.startTime,
                    viewEffect.dateStartTime,
                    viewEffect.dateEndTime,
                    viewEffect.endTime,
                    viewEffect.timeZoneAbbr,
                    viewEffect.timeZoneId)
                )
                // The booking screen replaces the options sheet, so the sheet opened by
                // ShowReservationSheet is dismissed after navigating.
                activeReservationBottomDialogFragment?.dismiss()
            }
            is ReserveViewEffect.ShowReservationDetailsScreen -> {
                parkViewModel.clearReservations()
                // The MapItem is built from the zone's info and action info. The !! calls require
                // zoneInfo and both of its coordinates to be present, or this throws.
                parkViewModel.mapItem = MapItem(
                    viewEffect.reservationZoneInfo.zoneInfo!!.latitude!!,
                    viewEffect.reservationZoneInfo.zoneInfo!!.longitude!!,
                    io.mitavik.api.shared.models.ReservationZone(viewEffect.reservationZoneInfo),
                    ActionInfo(viewEffect.actionInfo),
                    viewEffect.actionInfo.isActiveSession
                )

                findNavController().safelyNavigate(
                    ReserveFragmentDirections.actionReserveFragmentToReservationDetailScreenFragment())
                // Only a sheet that is currently shown is dismissed.
                activeReservationBottomDialogFragment?.let {
                    if (it.isVisible) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Can run each time a new view requests the map. Each run stores the map and registers this
     * fragment for camera and marker events.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnMarkerClickListener(this)

        // A tap on empty map collapses the date panel back to the search panel.
        googleMap.setOnMapClickListener {
            searchPanel.visibility = View.VISIBLE
            searchDatePanel.visibility = View.GONE
        }
        viewModel.action(ReserveViewAction.MapReady(true))
    }

    override fun onCameraMoveStarted(reason: Int) {
        cameraMovementReason = reason
        // Any camera movement cancels the view model's running jobs, so a search for the old
        // region does not finish after the user moves on.
        viewModel.cancelJobs()
    }

    /**
     * Searches the visible region once the camera stops. Below MAP_MAX_ZOOM_LEVEL (8) it records
     * the zoom but searches nothing. At zoom 12.7, for example, it sends the bounds with zoom 12
     * after truncation to an Int.
     */
    override fun onCameraIdle() {
        AnalyticsUtil.logFirebase(requireContext(), "Reserve_Tab_Search_Area")

        mMap?.also {
            if(cameraMovementReason != -1) {
                previousZoomLevel = it.cameraPosition.zoom
            }
            if (it.cameraPosition.zoom < MAP_MAX_ZOOM_LEVEL) {
                return@also
            }
            if (cameraMovementReason != -1) {
                viewModel.action(ReserveViewAction.MapBoundsChanged(
                    it.projection.visibleRegion.latLngBounds,
                    previousZoomLevel.toInt()))
            }
        }
    }

    /**
     * Restores the map and location button and hides the location error panel.
     */
    private fun enabledMap() {
        mapView?.visibility = View.VISIBLE
        currentLocationImage.visibility = View.VISIBLE
        locationServicesError.visibility = View.GONE
    }

    /**
     * The map is made invisible, not removed, so its markers and camera remain for when enabledMap
     * shows it again.
     */
    private fun disableMap() {
        currentLocationImage.visibility = View.GONE
        mapView?.visibility = View.INVISIBLE
        enablePermissionButton.visibility = View.VISIBLE
        locationErrorDetail.text = getString(R.string.enable_location_services_detail)
        locationErrorTitle.text = getString(R.string.location_permission_button_enable)
        locationServicesError.visibility = View.VISIBLE
    }

    /**
     * Moves the camera with no animation, using the zoom kept in previousZoomLevel.
     */
    private fun centerView(currentLocation: LatLng) {
        // Center the map on the current location
        val update = CameraUpdateFactory.newLatLngZoom(currentLocation, previousZoomLevel)
        mMap?.moveCamera(update)
    }

    /**
     * onMapReady runs when the map is delivered, which happens after this method has returned.
     */
    private fun initMap() {
        mapView?.getMapAsync {
            onMapReady(it)
        }
    }

    /**
     * Finds which bimap holds the tapped marker and asks for that id's venue, booking or
     * reservation sheet. The maps are checked in the order venue, zone, active zone, so a marker
     * found in an earlier map is never looked up in a later one. Returning true consumes the tap.
     * Returning false leaves the map's default marker handling in place.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        marker?.also {
            when {
                mapOfVenueMarkers.containsValue(it) -> {
                    mapOfVenueMarkers.getKey(it)?.apply {
                        viewModel.action(ReserveViewAction.RequestVenueDetailSheet(this))
                    } ?: return false
                }
                mapOfZoneMarkers.containsValue(it) -> {
                    mapOfZoneMarkers.getKey(it)?.apply {
                        viewModel.action(ReserveViewAction.RequestBookReservationSheet(this))
                    } ?: return false
                }
                mapOfActiveZoneMarkers.containsValue(it) -> {
                    mapOfActiveZoneMarkers.getKey(it)?.apply {
                        viewModel.action(ReserveViewAction.RequestReservationSheet(this))
                    } ?: return false
                }
                else -> return false
            }
            return true
        }
        return false
    }

    /**
     * Callback from the options sheet. It asks for the details screen of the given zone id.
     */
    override fun OnViewReservationClickListener(reservationZone: Int) {
        viewModel.action(ReserveViewAction.RequestReservationDetails(reservationZone))
    }

    override fun OnBookReservationClickListener(reservationZone: Int) {
        viewModel.action(ReserveViewAction.RequestBookReservationSheet(reservationZone))
    }

    /**
     * Keeps venue markers in step with venueInfo. Icons have a zoomed-in and a zoomed-out form
     * split at zoom 13, so crossing that line in either direction replaces every venue marker.
     * With no map, zoom counts as 0.
     */
    internal suspend fun updateVenuePins(venueInfo: VenueInfo) {

        // Example: the previous call saw zoom 12 and the camera now shows 14. wasZoomedIn is false
        // and isZoomedIn is true, so every venue is redrawn with the zoomed-in icon.
        val wasZoomedIn = previousVenueZoomLevel > 13f
        val currentZoom = mMap?.cameraPosition?.zoom ?: 0f
        val isZoomedIn = currentZoom > 13f
        previousVenueZoomLevel = currentZoom

        // Crossing the zoom threshold redraws every venue pin with the matching icon
        val venuesToAdd = when {
            // Existing markers of all venues are removed on the main thread. The list to draw is
            // then added plus all venues, with duplicate ids dropped so no venue gets two markers.
            wasZoomedIn != isZoomedIn -> {
                venueInfo.allVenues.forEach { venue ->
                    withContext(Dispatchers.Main) {
                        mapOfVenueMarkers.get(venue.id)?.remove()
                    }
                }
                (venueInfo.added + venueInfo.allVenues).distinctBy { it.id }
            }
            else -> venueInfo.added
        }

        // put stores the new marker under the venue id, replacing any previous entry for that id.
        venuesToAdd.forEach { venue ->
            val markerOptions = MarkerOptions()
                .position(LatLng(venue.latitude.toDouble(), venue.longitude.toDouble()))
                .icon(venue.createVenueBitmapDescriptor(requireActivity(),
                    isZoomedIn))

            mapOfVenueMarkers.put(venue.id, mMap!!.addMarker(markerOptions)!!)
        }

        // Only the markers of removed venues are taken off the map here.
        venueInfo.removed.forEach { venue ->
            mapOfVenueMarkers.get(venue.id)?.remove()
        }
    }

    /**
     * Adds a marker for each zone whose id has no marker yet. The marker is created and stored
     * when the posted runnable runs on the UI thread, not when this method returns.
     */
    internal fun addReservationPins(added: List<ReservationZone>) {
        added.forEach { zone ->
            if (mapOfZoneMarkers.get(zone.zoneId) == null) {
                val markerOptions = MarkerOptions()
                    .position(LatLng(zone.latitude!!, zone.longitude!!))
                    .icon(zone.createReservationZoneBitmapDescriptor(requireActivity()))

                // A null activity or a null map skips the marker. The id stays out of the bimap,
                // so a later call tries again.
                activity?.runOnUiThread {
                    mMap?.addMarker(markerOptions)?.let { marker ->
                        mapOfZoneMarkers.put(zone.zoneId, marker)
                    }
                }
            }
        }
    }

    /**
     * Same flow as addReservationPins but fills mapOfActiveZoneMarkers, so taps on these markers
     * open the reservation sheet instead of the booking sheet.
     */
    internal suspend fun addActiveReservationPins(added: List<ReservationZone>) {
        added.forEach { zone ->
           zone.activeSession.let {
               if (mapOfActiveZoneMarkers.get(zone.zoneId) == null) {
                   val markerOptions = MarkerOptions()
                       .position(LatLng(zone.latitude!!, zone.longitude!!))
                       .icon(zone.createReservationZoneBitmapDescriptor(requireActivity()))

                   activity?.runOnUiThread {
                       mMap?.addMarker(markerOptions)?.let { marker ->
                           mapOfActiveZoneMarkers.put(zone.zoneId, marker)
                       }
                   }
               }
           }
        }
    }

    internal fun removedReservationPins(removed: List<ReservationZone>) {
        // Each zone is removed from the active map and then from the plain map. The entry leaves
        // the bimap at once, and its marker leaves the map later on the UI thread. An id missing
        // from a map yields null, and nothing is removed for it.
        removed.forEach { zone ->
            val marker = mapOfActiveZoneMarkers.remove(zone.zoneId)
            activity?.runOnUiThread { marker?.remove() }
        }
        removed.forEach { zone ->
            val marker = mapOfZoneMarkers.remove(zone.zoneId)
            activity?.runOnUiThread { marker?.remove() }
        }
    }

    /**
     * Shows the sheet before animating it in, and switches the toggle to offer the map view.
     */
    private fun showList() {
        bottomSheet.visibility = View.VISIBLE
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up_fast)
        bottomSheet.startAnimation(animation)
        listButtonLabel.setText(R.string.label_map_button)
        listButtonToggle.setImageDrawable(ContextCompat.getDrawable(requireActivity(),
                com.mitavik.android.client.R.drawable.ic_map))
    }

    /**
     * Hides the sheet and plays the slide-down animation, and switches the toggle to offer the
     * list view.
     */
    private fun hideList() {
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.slide_down_fast)
        bottomSheet.visibility = View.GONE
        bottomSheet.startAnimation(animation)
        listButtonLabel.setText(R.string.label_list_button)
        listButtonToggle.setImageDrawable(ContextCompat.getDrawable(requireActivity(),
                com.mitavik.android.client.R.drawable.ic_list))
    }

    /**
     * Builds the no-results text from three strings: the first and last are grey and the middle
     * one is bold. Each span covers its whole piece and is kept when appended to the builder.
     */
    private fun setNoResultsFoundMessage() {
        val builder = SpannableStringBuilder()

        var beginString : SpannableString = SpannableString(getString(R.string.no_event_lots_begin))
        beginString.setSpan(ForegroundColorSpan(resources.getColor(io.mitavik.ui.R.color.grey)), 0, beginString.length, 0)
        builder.append(beginString)

        var finalParkString : SpannableString = SpannableString(getString(R.string.no_results_park))
        finalParkString.setSpan(StyleSpan(Typeface.BOLD), 0, finalParkString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(finalParkString)

        var endString : SpannableString = SpannableString(getString(R.string.event_reservation_no_results_end))
        endString.setSpan(ForegroundColorSpan(resources.getColor(io.mitavik.ui.R.color.grey)), 0, endString.length, 0)
        builder.append(endString)

        noResultsFoundMessage.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * The map view saves its own state into the same bundle that onViewCreated later passes to
     * mapView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()

        // The camera is saved so onCreate can restore it next time. The markers stay on the map
        // and in the maps, so a resume finds them as they were.
        mMap?.let { reservationMapStateManager?.saveMapState(it) }

        viewModel.cancelJobs()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onDestroyView() {
        // The markers go with this map view. Emptying the maps means the add calls for the next
        // map find no existing marker and add a fresh one.
        mapOfVenueMarkers.clear()
        mapOfActiveZoneMarkers.clear()
        mapOfZoneMarkers.clear()

        mapView?.onDestroy()
        // Dropping the reference makes the later onDestroy and onLowMemory calls do nothing for
        // this view.
        mapView = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    companion object {
        val TAG: String = ReserveFragment::class.java.canonicalName
        /**
         * Request code for the autocomplete activity, matched in onActivityResult.
         */
        private const val PLACE_AUTOCOMPLETE_REQUEST_CODE = 1

        private const val ON_RESULT_VENUE_PIN_LOCATION : Int = 2

        /**
         * Lowest zoom at which a camera idle sends a map-bounds search. MAP_ZOOM_LEVEL is the
         * default and reset zoom.
         */
        private const val MAP_MAX_ZOOM_LEVEL = 8f
        const val MAP_ZOOM_LEVEL = 17f

        /**
         * Whatever the bundle holds becomes the fragment's arguments, which onCreate reads for a
         * start location.
         */
        fun newInstance(bundle: Bundle): ReserveFragment {
            val reserveFragment = ReserveFragment()
            reserveFragment.arguments = bundle
            return reserveFragment
        }
    }
}
