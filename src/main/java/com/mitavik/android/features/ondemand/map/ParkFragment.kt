/*
 * Shows the on-demand parking map: a MapView whose zone markers, clusters, loading zones and user
 * location marker follow a MapViewModel, with a layer panel, a zone list sheet, a loading zone
 * sheet and a no-results snackbar around it. User input becomes MapActions sent to the view model.
 * The view model's states and effects come back through coroutines started in onCreate, and the
 * draw and update methods here apply them to the views. The GoogleMap arrives later in onMapReady,
 * which also builds the RenderManager that routes marker clicks back to this fragment, so map
 * drawing does nothing until then. Each fragment lifecycle callback forwards to the MapView.
 */
package com.mitavik.android.features.ondemand.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.Cluster
import com.mitavik.android.client.adapter.ClusterZonesAdapter
import com.mitavik.android.client.databinding.FragmentParkBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.fragment.gated.GatedParkingFragmentDirections
import com.mitavik.android.client.utils.AnimationBounceInterpolator
import com.mitavik.android.client.utils.BadgeDrawable
import com.mitavik.android.client.utils.DividerItemDecoration
import com.mitavik.android.client.views.ParkSearchBar

import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.map.MapActions
import io.mitavik.map.MapLayerViewState
import io.mitavik.map.MapRenderableUpdates
import io.mitavik.map.MapStyleState
import io.mitavik.map.MapViewEffects
import io.mitavik.map.MapViewModel
import io.mitavik.map.MapViewState
import io.mitavik.map.allOf
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.networking.models.display.MapZoneInfo
import io.mitavik.map.ui.rendering.RenderManager
import io.mitavik.map.ui.zone.MapItem
import io.mitavik.permissions.utils.PermissionUtils
import io.mitavik.routes.AvailabilityGlobalGraphDirections
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.getCompatColor
import io.mitavik.ui.extensions.getCompatDrawable
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.fragment.BaseFragment
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.functions.GuardHolder2

import java.util.EnumSet
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.collect

import net.cytenix.milwaukeev2.R

import timber.log.Timber

/**
 * Implements OnMapReadyCallback so getMapAsync can return the map here, and the cluster adapter's
 * callback so a tapped row in the zone list opens that zone.
 */
class ParkFragment : AppBaseFragment(), OnMapReadyCallback, ClusterZonesAdapter.SearchNearbyZoneCluster {

    /**
     * Null until onMapReady builds it from the GoogleMap. Every marker lookup and drawMap go
     * through a safe call, so renders or clicks that come before then do nothing.
     */
    var renderManager: RenderManager? = null // maintain and update zone list markers

    /**
     * Set in onCreateView and held through viewLifecycle, so it is only valid while the fragment
     * has a view.
     */
    private var binding: FragmentParkBinding by viewLifecycle()
    private var mMap: GoogleMap? = null
    private var locationMarker: Marker? = null
    /**
     * These two loading flags are combined in updateLoadingState. The progress bar stays visible
     * while either one is true.
     */
    private var isLoadingAvailability: Boolean = false
    private var isLoadingPins: Boolean = false
    private var animButtonBounce: Animation? = null
    /**
     * True when at least one of availability, transit or places is enabled.
     * updateMapLayerViewState writes it, and showMapLayersShrink reads it to redraw the badge once
     * the panel has closed.
     */
    private val badgeState: AtomicBoolean = AtomicBoolean(false)
    /**
     * Controls the cluster zone list sheet. initBottomSheet sets it and starts it hidden,
     * showClusterSheet brings it up, and map taps hide it again.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private lateinit var clusterZonesAdapter: ClusterZonesAdapter
    /**
     * Holds the last style set passed to setMapStyle. It starts as NONE.
     */
    private var currentState: EnumSet<MapStyleState> = EnumSet.of(MapStyleState.NONE)
    /**
     * Created by initSnackbar during onViewCreated, so updateSnackbar and its callbacks must not
     * run before the view exists.
     */
    private lateinit var noResultsSnackbar: Snackbar
    /**
     * The zoom centerView uses when the caller passes no level.
     */
    private val defaultZoom: Float
        get() = 17F

    /**
     * Scoped to the host activity, so a value written here, such as the active session count, is
     * shared with everything else that uses the activity's MainActivityViewModel.
     */
    val globalEvents: Lazy<MainActivityViewModel> = activityViewModels {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    /**
     * Scoped to the map_graph navigation graph and built by the factory that
     * MapViewModelFactoryProvider supplies for this fragment. Fragments in that graph share one
     * instance while the graph is on the back stack.
     */
    internal val mapViewModel by navGraphViewModels<MapViewModel>(R.id.map_graph, factoryProducer = MapViewModelFactoryProvider(this))

    companion object {
        val TAG = ParkFragment::class.java.canonicalName

        // Creates the fragment with the given bundle as its arguments. A null bundle leaves the
        // arguments null.
        fun newInstance(bundle: Bundle?) = ParkFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent view. The fragment manager attaches the returned root.
        binding = FragmentParkBinding.inflate(inflater)
        // MapView needs each lifecycle call forwarded, and onCreate must receive the saved state.
        // onStart, onResume, onPause, onStop and onDestroyView below forward the rest.
        binding.includeParkContent.map.onCreate(savedInstanceState)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before any view exists, so initBottomSheet can attach it to the recycler
        // and showClusterSheet can later replace its items.
        clusterZonesAdapter = ClusterZonesAdapter(this)
        // These collectors use this fragment's lifecycle scope and run only while it is started.
        // The handlers they call also return early when the fragment is no longer
        // added.
        lifecycleScope.launchWhenStarted {
            // On-screen views
            collectViewStates()
        }
        lifecycleScope.launchWhenStarted {
            // Camera or user location changes
            collectViewEffects()
        }
        lifecycleScope.launchWhenStarted {
            // Map layers
            observeMapLayerViewState()
        }
        lifecycleScope.launchWhenStarted {
            // Map style
            observeMapStyle()
        }
        lifecycleScope.launchWhenStarted {
            // Map moves
            observeMapMoveAction()
        }
    }

    /**
     * The indicator is worked out from the new value and the stored availability flag, and only
     * then is the new value stored. For example, pins true with availability false shows the
     * progress bar.
     */
    private fun setLoadingPins(value: Boolean) {
        updateLoadingState(value, isLoadingAvailability)
        isLoadingPins = value
    }

    /**
     * Same as setLoadingPins with the roles swapped: the new availability value is combined with
     * the stored pin flag.
     */
    private fun setLoadingAvailability(value: Boolean) {
        updateLoadingState(isLoadingPins, value)
        isLoadingAvailability = value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is requested first and arrives later through onMapReady. The bottom sheet,
        // snackbar and click setup that follow do not use mMap, so they can run before the map is
        // ready.
        initMap()
        initBottomSheet()
        initSnackbar()
        initClicks()
        // The QR button goes through the camera permission flow. The filter button opens the
        // filtering screen and clears any selected loading zone.
        binding.parkSearchBar.setListener(object : ParkSearchBar.ProgressBarClick {
            override fun qrCodeClick() {
                promptForCameraPermissionOrGoToScannerView()
            }

            override fun filterButtonClick() {
                findNavController().safelyNavigate(ParkFragmentDirections.actionParkFragmentToMapFilteringFragment())
                deselectLoadingZone()
            }

            override fun backButtonClick() {
                // no back button
            }
        })
        binding.parkSearchBar.displayOnly()
        // The filter control is enabled only when the on-demand filtering feature flag is on.
        binding.parkSearchBar.enableFiltering(ConfigBehavior.isFeatureEnabled(FeatureFlag.ON_DEMAND_FILTERING_ENABLED))

        // An empty string means no pending link. After a link is handled, the value is reset to an
        // empty string, so the same link is not handled again when a new view re-observes the
        // LiveData and receives its last value.
        parkViewModel.deepLink.observe(viewLifecycleOwner, { deepLink ->
            if (deepLink.isEmpty()) {
                return@observe
            }
            // Evaluate deep link
            val deepLinkContext = context

            deepLinkContext?.let {
                // The evaluator also gets the nav controller. Only a non-null result is passed on,
                // as the location for CenterMapOnNewQueryLocation.
                BranchDeepLinkEvaluator.evaluate(deepLink, findNavController(), deepLinkContext)?.run {
                    mapViewModel.action(MapActions.CenterMapOnNewQueryLocation(this))
                }
            }

            parkViewModel.deepLink.value = ""
        })

        // Keeps the search bar's filter indicator in step with whether any filter is selected in
        // the shared view model.
        mapViewModel.hasFiltersSelected.observe(viewLifecycleOwner, { hasFiltersSelected: Boolean ->
            binding.parkSearchBar.setFilterState(hasFiltersSelected)
        })
        // A tap on the map view clears the selected loading zone. onMapReady also does this for
        // taps on the map itself.
        binding.includeParkContent.map.setOnClickListener {
            deselectLoadingZone()
        }
    }

    private fun initClicks() {
        // A tap on the search bar only tells the view model. The actual navigation comes back
        // later as a MapViewEffects.Search effect.
        binding.parkSearchBar.setOnClickListener { mapViewModel.action(MapActions.Search) }
        binding.includeParkContent.currentLocation.setOnClickListener { onCurrentLocationClick() }
        binding.includeParkContent.requestPermission.setOnClickListener { promptForLocationPermission() }
        binding.includeParkContent.currentAvailability.setOnClickListener { showMapLayersBounce() }
        // Each layer has a row and a checkbox. Tapping the row does not toggle the checkbox, so
        // the handler passes the opposite of its current state. Tapping the checkbox has already
        // toggled it, so that handler passes the new state. Either way the didSelect method
        // restyles the row and informs the view model.
        binding.includeParkContent.mapLayersOptions.includeTransit.mapOptionTransit.setOnClickListener {
            didSelectTransitOption(!binding.includeParkContent.mapLayersOptions.includeTransit.checkboxTransit.isChecked)
        }
        binding.includeParkContent.mapLayersOptions.includeTransit.checkboxTransit.setOnClickListener {
            didSelectTransitOption(binding.includeParkContent.mapLayersOptions.includeTransit.checkboxTransit.isChecked)
        }
        binding.includeParkContent.mapLayersOptions.includePlaces.checkboxPlaces.setOnClickListener {
            didSelectPlaces(binding.includeParkContent.mapLayersOptions.includePlaces.checkboxPlaces.isChecked)
        }
        binding.includeParkContent.mapLayersOptions.includePlaces.mapOptionPlaces.setOnClickListener {
            didSelectPlaces(!binding.includeParkContent.mapLayersOptions.includePlaces.checkboxPlaces.isChecked)
        }
        binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.mapOptionAvailability.setOnClickListener {
            didSelectAvailability(!binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.checkboxAvailability.isChecked)
        }
        binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.checkboxAvailability.setOnClickListener {
            didSelectAvailability(binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.checkboxAvailability.isChecked)
        }
        binding.includeParkContent.infoAvailability.setOnClickListener {
            // Opens the availability legend through a global action.
            findNavController().safelyNavigate(AvailabilityGlobalGraphDirections.actionGlobalAvailabilityMapLegend())
        }
        // The catch layout is shown only while the layer panel is open, so a tap outside the panel
        // closes it.
        binding.includeParkContent.catchLayout.setOnClickListener { showMapLayersShrink() }
    }

    override fun onStart() {
        // The MapView is started before super.onStart. It is therefore already started when the
        // launchWhenStarted coroutines resume and begin drawing.
        binding.includeParkContent.map.onStart()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.includeParkContent.map.onResume()
        // Runs on every resume, so a change to the availability flag or to location access made
        // while the fragment was in the background reaches the view model as GPSEnabled or
        // GPSDisabled.
        context?.let { context ->
            if (ConfigBehavior.isFeatureEnabled(FeatureFlag.AVAILABILITY_ENABLED)) {
                binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.mapOptionAvailability.visibility = View.VISIBLE
            } else {
                binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.mapOptionAvailability.visibility = View.GONE
            }
            if (PermissionUtils.areLocationServicesAllowed(context)) {
                mapViewModel.action(MapActions.GPSEnabled)
            } else {
                mapViewModel.action(MapActions.GPSDisabled)
            }
        }
    }

    /**
     * Applies one-time effects from the view model. Loading drives the progress bar. A user
     * location update moves the single location marker and enables the locate button. A map
     * location update recenters only when the effect asks for it. Missing permission jumps to zoom
     * 3.4 without animation and disables the button. Search opens the search screen at the
     * effect's location.
     */
    internal fun drawAvailabilityViewEffect(viewEffect: MapViewEffects) {
        println("drawAvailabilityViewEffect $viewEffect")
        // Every branch touches views, the map or navigation, so nothing happens once the fragment
        // is no longer added.
        if (!isAdded) return
        when (viewEffect) {
            is MapViewEffects.Loading -> {
                setLoadingAvailability(viewEffect.isLoading)
            }
            is MapViewEffects.UserLocationUpdate -> {
                if (!isAdded) return
                positionMarker(viewEffect.location)
                binding.includeParkContent.currentLocation.isEnabled = true
            }
            is MapViewEffects.MapLocationUpdate -> {
                if (viewEffect.centerViewWhenUpdated) {
                    centerView(viewEffect.location, viewEffect.zoom, viewEffect.animated)
                }
            }
            is MapViewEffects.LocationPermissionsNotGiven -> {
                // centerView runs before the isAdded check because it only uses mMap, which it
                // skips safely when null. The check guards the binding access that follows.
                centerView(viewEffect.location, 3.4f, false)
                if (!isAdded) return
                binding.includeParkContent.currentLocation.isEnabled = false
            }
            is MapViewEffects.Search -> {
                // The coordinates are narrowed from Double to Float for the navigation arguments,
                // which keeps only about seven significant digits.
                findNavController().safelyNavigate(
                    ParkFragmentDirections.actionParkFragmentToSearchFragment()
                        .setLatitude(viewEffect.location.latitude.toFloat())
                        .setLongitude(viewEffect.location.longitude.toFloat())
                )
            }
        }
    }

    /**
     * The session count is forwarded even before the map is ready. Renderable updates are drawn
     * only when both the map and a context exist; otherwise that update is dropped.
     */
    internal fun drawAvailabilityViewState(mapViewState: MapViewState) {
        if (!isAdded) return

        if (mapViewState.didUpdateActiveSessionCount) {
            // Written only when the state marks the count as updated, so unrelated emissions do
            // not overwrite the shared value.
            globalEvents.value.activeSessionsCount.value = mapViewState.activeSessionCount
        }

        mMap?.let { map ->
            context?.let { context ->
                val (mMap, mContext) = GuardHolder2(map, context)
                if (mapViewState.didUpdateMapRenderables) {
                    drawMap(mMap, mContext, mapViewState.mapRenderableUpdates)

                    // when zones are fetched, check if none were rendered,
                    // which indicates that the filters hid all zones.
                    updateSnackbar(mapViewState.mapRenderableUpdates.countOfRenderableData == 0)
                }
            }
        }
    }

    internal fun updateMapStyle(mapStyleStates: EnumSet<MapStyleState>) {
        // Delegates to setMapStyle. Callers outside the class use this to pick one of the four map
        // styles.
        this.setMapStyle(mapStyleStates)
    }

    /**
     * Mirrors the view model's layer state in the panel. The availability row and legend button
     * show only when availability is visible. Each row's checkbox and colors follow its enabled
     * flag. The layers button gets a badge when any layer is enabled.
     */
    internal fun updateMapLayerViewState(mapViewState: MapLayerViewState) {
        if (!isAdded) return

        binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.mapOptionAvailability.visibility = if (mapViewState.availability.visible) View.VISIBLE else View.GONE
        binding.includeParkContent.infoAvailability.visibility = if (mapViewState.availability.visible) View.VISIBLE else View.GONE

        val availability = mapViewState.availability.enabled
        val availabilityBottom = binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.optionAvailabilityBottom
        val availabilityLabel = binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.optionAvailabilityLabel
        val checkBoxAvailability = binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.checkboxAvailability

        updateViewBaseOnState(availability, availabilityBottom, availabilityLabel, checkBoxAvailability)

        val transit = mapViewState.transit.enabled
        val transitBottom = binding.includeParkContent.mapLayersOptions.includeTransit.optionTransitBottom
        val transitLabel = binding.includeParkContent.mapLayersOptions.includeTransit.optionTransitLabel
        val checkBoxTransit = binding.includeParkContent.mapLayersOptions.includeTransit.checkboxTransit

        updateViewBaseOnState(transit, transitBottom, transitLabel, checkBoxTransit)

        val places = mapViewState.places.enabled
        val placesBottom = binding.includeParkContent.mapLayersOptions.includePlaces.optionPlacesBottom
        val placesLabel = binding.includeParkContent.mapLayersOptions.includePlaces.optionPlacesLabel
        val checkBoxPlaces = binding.includeParkContent.mapLayersOptions.includePlaces.checkboxPlaces

        updateViewBaseOnState(places, placesBottom, placesLabel, checkBoxPlaces)

        // For example, transit on with availability and places off takes the else branch, so
        // badgeState becomes true and the button gets the badge.
        if (!mapViewState.availability.enabled && !mapViewState.transit.enabled && !mapViewState.places.enabled) {
            badgeState.set(false)
            createAvailabilityBadge(badgeState.get())
        } else {
            badgeState.set(true)
            createAvailabilityBadge(badgeState.get())
        }
    }

    /**
     * Sets the checkbox and styles the row: a black border and black label when off, a
     * secondary-colored border and white label when on. The styling needs a context, so when none
     * is attached nothing changes, not even the checkbox.
     */
    private fun updateViewBaseOnState(state: Boolean, bottom: View, label: TextView, checkbox: CheckBox) {
        context?.apply {
            checkbox.isChecked = state
            if (!state) {
                bottom.background = this.getCompatDrawable(R.drawable.shape_border_box_black_bottom)
                label.setTextColor(this.getCompatColor(R.color.black))
            } else {
                bottom.background = this.getCompatDrawable(R.drawable.shape_border_box_secondary_bottom)
                label.setTextColor(this.getCompatColor(R.color.white))
            }
        }
    }

    private fun drawMap(mMap: GoogleMap, mContext: Context, mapRenderableUpdates: MapRenderableUpdates) {
        // RenderManager applies the updates to the map's markers. Before onMapReady has created
        // it, the call does nothing.
        renderManager?.renderItems(mapRenderableUpdates, mMap, requireContext())
    }

    /**
     * Keeps at most one location marker by removing the previous one before adding the new one.
     * Without a map, nothing is drawn and the old marker stays.
     */
    private fun positionMarker(location: LatLng) {
        if (mMap != null) {
            // Position marker on the map
            val markerOptions = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.indicator_location))
                .title(getString(R.string.current_location))
            markerOptions.position(
                LatLng(location.latitude, location.longitude)
            )
            locationMarker?.remove()
            locationMarker = mMap?.addMarker(markerOptions)
        }
    }

    /**
     * Runs only when the fragment's context is an Activity; otherwise the map is never requested.
     * MapReady(false) is sent before the request, and onMapReady later sends MapReady(true). The
     * GPS state is reported before the map is asked for.
     */
    private fun initMap() {
        val activity: Activity = when (context) {
            is Activity -> context as Activity
            else -> return
        }
        mapViewModel.action(MapActions.MapReady(false))
        if (PermissionUtils.areLocationServicesAllowed(activity)) {
            mapViewModel.action(MapActions.GPSEnabled)
            binding.includeParkContent.map.getMapAsync(this)
        } else {
            mapViewModel.action(MapActions.GPSDisabled)
            binding.includeParkContent.map.getMapAsync(this)
        }
    }

    /**
     * Stores the map and wires it up. Map taps hide the cluster sheet and clear the loading zone
     * selection. Marker clicks go to RenderManager's marker manager, which hands them to the five
     * handlers below by marker kind. Camera idle reports each settled region to the view model.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.setOnMapClickListener {
            dismissClusterSheet()
            deselectLoadingZone()
        }
        // With this ceiling, onZoomGroupClick lists a cluster's zones once the zoom passes 18, and
        // steps the zoom up at 18 or below.
        googleMap.setMaxZoomPreference(19.5f)
        // Without a context, MapReady(true), the render manager and the camera listener are never
        // set up, so markers are neither drawn nor clickable.
        context?.let {
            mapViewModel.action(MapActions.MapReady(true))
            renderManager = RenderManager(it, googleMap).also { renderManager ->
                renderManager.setActiveZoneMarkerOnClickListener(::activeZoneOnClick)
                renderManager.setListGroupMarkerOnClickListener(::listGroupOnClick)
                renderManager.setZoomGroupMarkerOnClickListener(::onZoomGroupClick)
                renderManager.setZoneMarkerOnClickListener(::onZonePinClick)
                renderManager.setLoadingZoneOnClickListener(::onLoadingZonePinClick)
                googleMap.setOnMarkerClickListener(renderManager.getMarkerManager())
            }

            googleMap.setOnCameraIdleListener {
                // report the visible bounds and zoom to the view model
                mapViewModel.action(
                    MapActions.MapBoundsChanged(
                        googleMap.projection.visibleRegion.latLngBounds,
                        googleMap.cameraPosition.zoom
                    )
                )
            }
        }
    }

    private fun activeZoneOnClick(marker: Marker): Boolean {
        // Returns false when the marker is not an active zone, leaving the click unhandled.
        // Otherwise it opens the zone by signage code, name and location id and reports the click
        // as consumed.
        val activeZone = renderManager?.getActiveZoneFroMarker(marker) ?: return false

        openZone(
            activeZone.signageCode,
            activeZone.locationName,
            activeZone.locationID,
            this@ParkFragment
        )

        return true
    }

    private fun listGroupOnClick(marker: Marker): Boolean {
        // Lists the group's zones in the cluster sheet, which sorts them by signage code. Unlike
        // the other marker handlers, it returns false.
        val listGroup = renderManager?.getListGroupForMarker(marker)
        listGroup?.let { showClusterSheet(it.zones) }
        return false
    }

    private fun onZonePinClick(mapItem: MapItem): Boolean {
        context?.let {
            // The analytics event is logged even when the item maps to no zone and the method
            // returns false.
            AnalyticsUtil.logFirebase(it, "Park_Tab_Map_Zone_Pin")
        }

        val mapZone = renderManager?.getZoneFromMapItem(mapItem) ?: return false

        openZone(
            mapZone.signageCode,
            mapZone.locationName,
            mapZone.locationID,
            this@ParkFragment
        )

        return true
    }

    private fun onLoadingZonePinClick(marker: Marker): Boolean {
        // The selection always goes to the view model. The sheet is filled and expanded only when
        // the data is a MapRenderableData.LoadingZone.
        val loadingZone = renderManager?.getLoadingZoneFromMarker(marker) ?: return false
        mapViewModel.action(MapActions.LoadingZoneSelectionChanged(loadingZone))
        (loadingZone as? MapRenderableData.LoadingZone)?.let {
            updateLoadingZoneBottomSheet(it)
        }
        return true
    }

    /**
     * Above zoom 18 the cluster is listed in the sheet, and items that map to no zone are dropped.
     * Otherwise the camera animates over 300 ms to the cluster at the next whole zoom level. For
     * example, 15.3 gives floor(16.3) = 16, and exactly 18.0 gives 19. Returns false only when no
     * map exists yet.
     */
    private fun onZoomGroupClick(cluster: Cluster<MapItem>): Boolean {
        mMap?.let { googleMap ->
            if (googleMap.cameraPosition.zoom > 18) {
                val zones = cluster.items.mapNotNull {
                    renderManager?.getZoneFromMapItem(it)
                }
                showClusterSheet(zones)
            } else {
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        cluster.position,
                        Math.floor(googleMap.cameraPosition.zoom.toDouble() + 1).toFloat()
                    ),
                    300,
                    null
                )
            }
            return true
        }

        return false
    }

    /**
     * Without a map nothing moves. Animated moves use the map's default duration.
     */
    private fun centerView(
        currentLocation: LatLng,
        zoomlevel: Float = defaultZoom,
        animated: Boolean = true
    ) {
        println("centerView")
        val update: CameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation, zoomlevel)
        if (animated) {
            mMap?.animateCamera(update)
        } else {
            mMap?.moveCamera(update)
        }
    }

    /**
     * Without location access this shows the permission prompt instead of asking the view model
     * for the current location. With no context it does nothing.
     */
    internal fun onCurrentLocationClick() {
        context?.let { context ->
            if (!PermissionUtils.areLocationServicesAllowed(context)) {
                this.promptForLocationPermission()
            } else {
                mapViewModel.action(MapActions.FetchCurrentLocation)
            }
        }
    }

    /**
     * Requests fine location with request code 1, which onRequestPermissionsResult checks for,
     * then also calls PermissionUtils.requestLocationPermission with the activity. Does nothing
     * unless the context is an Activity.
     */
    fun promptForLocationPermission() {
        val activity: Activity = when (this.context) {
            is Activity -> this.context as Activity
            else -> return
        }
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            1
        )
        PermissionUtils.requestLocationPermission(activity)
    }

    /**
     * For code 1, a grant reruns initMap and reports GPSEnabled. On a denial where no rationale
     * should be shown, the app's own details page in system settings opens so access can be
     * granted there. Other codes go to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMap()
                mapViewModel.action(MapActions.GPSEnabled)
            } else {
                // Android can return empty arrays when the request is interrupted. permissions[0]
                // below would then throw, so the method stops here.
                if (permissions.isEmpty()) {
                    Timber.tag(TAG).e("No permissions requested... not sure how we got here.")
                    return
                }
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    Timber.tag(TAG).d("Not Granted. Never Ask Again.")
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    context?.let {
                        intent.data = Uri.fromParts("package", it.packageName, null)
                        startActivity(intent)
                    }
                } else {
                    Timber.tag(TAG).e("Not Granted.")
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * requestCameraPermissionAndDo runs the listener when permission is granted. The listener
     * re-checks the camera grant, then opens the on-device scanner if USE_CAMERA_ANALYZER_LIB is
     * on, or the standard scanner otherwise. If the grant check fails, it navigates nowhere.
     */
    fun promptForCameraPermissionOrGoToScannerView() {
        val listener = object : BaseFragment.OnPermissionGrantedListener {
            override fun onPermissionGranted() {
                context?.let { context ->
                    AnalyticsUtil.logFirebase(context, "Park_Tab_Qr_Code")
                    val enableOnDeviceScanner = ConfigBehavior.isFeatureEnabled(FeatureFlag.USE_CAMERA_ANALYZER_LIB)
                    when {
                        ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && enableOnDeviceScanner -> {
                            findNavController().safelyNavigate(GatedParkingFragmentDirections.actionGlobalNewScanner(1))
                        }
                        ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                            findNavController().safelyNavigate(GatedParkingFragmentDirections.actionGlobalScanner(1))
                        }
                    }
                }
            }
        }

        requestCameraPermissionAndDo(listener)
    }

    /**
     * The peek height and the sheet height are both half the screen height; for example, 2400 px
     * gives 1200. The collapsed state therefore shows the whole sheet. The sheet starts hidden,
     * and its list uses the adapter created in onCreate.
     */
    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.includeClusterBottom.clusterBottomSheet)
        resources.apply {
            val height: Int = displayMetrics.heightPixels / 2
            bottomSheetBehavior?.peekHeight = height
            val layoutParams = binding.includeClusterBottom.clusterBottomSheet.layoutParams
            layoutParams.height = height
            binding.includeClusterBottom.clusterBottomSheet.layoutParams = layoutParams
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        binding.includeClusterBottom.clusterZoneRecycler.apply {
            layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
            addItemDecoration(DividerItemDecoration(R.drawable.recyclerview_line_divider, this@ParkFragment.context))
            adapter = clusterZonesAdapter
        }
    }

    private fun expandClusterSheet() {
        // Collapsed means the peek height set in initBottomSheet, which here equals the full sheet
        // height.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun dismissClusterSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    internal fun showClusterSheet(mapItems: List<MapZoneInfo>) {
        // Sorting by signage code gives the list the same order however the markers or cluster
        // items were ordered.
        val sortedMapItems = mapItems.sortedBy { it.signageCode }
        clusterZonesAdapter.mapItems = sortedMapItems
        expandClusterSheet()
    }

    /**
     * Called by the cluster adapter when a row is tapped. It opens the zone the same way a zone
     * marker tap does.
     */
    override fun searchNearbyZoneCluster(zoneInfo: MapZoneInfo) {
        openZone(
            zoneInfo.signageCode,
            zoneInfo.locationName,
            zoneInfo.locationID,
            this@ParkFragment
        )
    }

    private fun didSelectTransitOption(checked: Boolean) {
        if (!isAdded) return
        // The row is restyled right away, without waiting for the next layer state from the view
        // model.
        updateViewBaseOnState(checked, binding.includeParkContent.mapLayersOptions.includeTransit.optionTransitBottom, binding.includeParkContent.mapLayersOptions.includeTransit.optionTransitLabel, binding.includeParkContent.mapLayersOptions.includeTransit.checkboxTransit)
        mapViewModel.action(MapActions.UpdateMapTransitEnabled(checked))
    }

    private fun didSelectPlaces(didSelect: Boolean) {
        if (!isAdded) return
        updateViewBaseOnState(didSelect, binding.includeParkContent.mapLayersOptions.includePlaces.optionPlacesBottom, binding.includeParkContent.mapLayersOptions.includePlaces.optionPlacesLabel, binding.includeParkContent.mapLayersOptions.includePlaces.checkboxPlaces)
        mapViewModel.action(MapActions.UpdateMapPlacesEnabled(didSelect))
    }

    private fun didSelectAvailability(isChecked: Boolean) {
        if (!isAdded) return
        updateViewBaseOnState(isChecked, binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.optionAvailabilityBottom, binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.optionAvailabilityLabel, binding.includeParkContent.mapLayersOptions.includeAvailabilityLayout.checkboxAvailability)
        mapViewModel.action(MapActions.UpdateAvailabilityFetchState(isChecked))
    }

    /**
     * Picks one of four style strings. The combined transit and places case is checked first,
     * because a set holding both would also match the single-layer branches. Without a map the
     * style is not applied, but currentState is still updated.
     */
    private fun setMapStyle(mapStyleStates: EnumSet<MapStyleState>) {
        if (!isAdded) return
        context?.apply {
            when {
                mapStyleStates.allOf(MapStyleState.TRANSIT.and(MapStyleState.PLACES)) -> {
                    mMap?.setMapStyle(MapStyleOptions(this.resources.getString(R.string.style_map_places_on_transit_on)))
                }
                mapStyleStates.contains(MapStyleState.TRANSIT) -> {
                    mMap?.setMapStyle(MapStyleOptions(this.resources.getString(R.string.style_map_places_off_transit_on)))
                }
                mapStyleStates.contains(MapStyleState.PLACES) -> {
                    mMap?.setMapStyle(MapStyleOptions(this.resources.getString(R.string.style_map_places_on_transit_off)))
                }
                else -> {
                    mMap?.setMapStyle(MapStyleOptions(this.resources.getString(R.string.style_map_places_off_transit_off)))
                }
            }
            currentState = mapStyleStates
        }
    }

    private fun showMapLayersButton() {
        if (!isAdded) return
        context?.let { context ->
            binding.includeParkContent.currentAvailability.setImageDrawable(context.resources.getDrawable(R.drawable.ic_layers))

            animButtonBounce = AnimationUtils.loadAnimation(context, R.anim.button_expand).apply {
                // The bounce interpolator gets 0.2 and 15.0 here, and the panel's own bounce uses
                // 0.15 and 11.0.
                interpolator = AnimationBounceInterpolator(0.2, 15.0)
            }

            binding.includeParkContent.currentAvailability.startAnimation(animButtonBounce)
        }
    }

    /**
     * Opens the panel. It shows the panel and the catch layout and brings the panel to the front
     * before playing its bounce.
     */
    private fun showMapLayersBounce() {
        if (!isAdded) return
        context?.let { context ->
            binding.includeParkContent.mapLayers.visibility = View.VISIBLE
            binding.includeParkContent.catchLayout.visibility = View.VISIBLE
            binding.includeParkContent.mapLayers.bringToFront()
            val animMapLayersBounce = AnimationUtils.loadAnimation(context, R.anim.map_layers_bounce).apply {
                interpolator = AnimationBounceInterpolator(0.15, 11.0)
            }

            binding.includeParkContent.mapLayers.startAnimation(animMapLayersBounce)
        }
    }

    private fun showMapLayersShrink() {
        if (!isAdded) return
        // The catch layout is hidden at once so map taps work again, while the panel itself waits
        // for the animation.
        binding.includeParkContent.catchLayout.visibility = View.GONE

        val animMapLayersShrink = AnimationUtils.loadAnimation(context, R.anim.map_layers_shrink)
        // Runs after the shrink animation's duration, so the panel disappears only once the
        // animation ends. The view check drops the callback if the view was destroyed in the
        // meantime. The badge is redrawn here because showMapLayersButton replaced the icon.
        Handler().postDelayed(Runnable {
            if (view == null) return@Runnable
            binding.includeParkContent.mapLayers.clearAnimation()
            binding.includeParkContent.mapLayers.visibility = View.GONE
            createAvailabilityBadge(badgeState.get())
        }, animMapLayersShrink.duration)

        binding.includeParkContent.currentAvailability.bringToFront()
        showMapLayersButton()

        binding.includeParkContent.mapLayers.startAnimation(animMapLayersShrink)
    }

    private fun createAvailabilityBadge(isEnabled: Boolean) {
        if (!isAdded) return
        context?.let { context ->
            binding.includeParkContent.currentAvailability.post {
                if (!isAdded) return@post
                if (binding.includeParkContent.currentAvailability != null) {
                    // Badging only support for API 24+
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (isEnabled) {
                            val currentAvailability = binding.includeParkContent.currentAvailability
                            // With no drawable on the button, no badge is added.
                            val parentDrawable = currentAvailability.drawable ?: return@post
                            val badgeDrawable = BadgeDrawable(context)
                            badgeDrawable.setCount(1)

                            // A WrappedDrawable is replaced by its current drawable before being
                            // layered with the badge.
                            val mappedDrawable = when (parentDrawable) {
                                is WrappedDrawable -> parentDrawable.current
                                else -> parentDrawable
                            }

                            val layerDrawable = LayerDrawable(arrayOf(mappedDrawable, badgeDrawable))
                            binding.includeParkContent.currentAvailability.setImageDrawable(layerDrawable)
                        } else {
                            val drawable = ContextCompat.getDrawable(context,
                                R.drawable.ic_layers
                            )
                            if (drawable != null) {
                                binding.includeParkContent.currentAvailability.setImageDrawable(drawable)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The progress bar shows while either kind of loading is in progress and hides only when both
     * have finished. For example, true and false shows it, and false and false hides it.
     */
    private fun updateLoadingState(isZoneloading: Boolean, isAvailabilityLoading: Boolean) {
        if (!isAdded) return
        if (isZoneloading || isAvailabilityLoading) {
            binding.includeParkContent.progressBarContainer.visibility = View.VISIBLE
        }

        if (!isZoneloading && !isAvailabilityLoading) {
            binding.includeParkContent.progressBarContainer.visibility = View.GONE
        }
    }

    private fun initSnackbar() {
        // The snackbar lasts 8000 ms, uses the info colors and slides in.
        noResultsSnackbar = Snackbar.make(binding.includeParkContent.mainContainer, this.resources.getText(R.string.filtering_no_results_snackbar), 8000)
            .setBackgroundTint(resources.getColor(R.color.infoVariant, requireContext().theme))
            .setTextColor(resources.getColor(R.color.infoDark, requireContext().theme))
            .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)

        // If the layer panel is open (its catch layout is visible) when the snackbar is shown or
        // dismissed, the panel is closed.
        noResultsSnackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onShown(transientBottomBar: Snackbar?) {
                if (!isAdded) return

                if (binding.includeParkContent.catchLayout.visibility == View.VISIBLE) {
                    showMapLayersShrink()
                }
                super.onShown(transientBottomBar)
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (!isAdded) return
                if (binding.includeParkContent.catchLayout.visibility == View.VISIBLE) {
                    showMapLayersShrink()
                }
                super.onDismissed(transientBottomBar, event)
            }
        })

        // Tapping the snackbar dismisses it.
        noResultsSnackbar.view.setOnClickListener {
            noResultsSnackbar.dismiss()
        }
    }

    /**
     * Shown only when filtering is enabled and the last render produced no items; otherwise
     * dismissed. If the snackbar is not on screen, initSnackbar rebuilds it before it is shown.
     */
    private fun updateSnackbar(noZonesRendered: Boolean) {
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.ON_DEMAND_FILTERING_ENABLED) && noZonesRendered) {
            if (!noResultsSnackbar.isShown) {
                initSnackbar()
            }
            noResultsSnackbar.show()
        } else {
            noResultsSnackbar.dismiss()
        }
    }

    /**
     * Fills in the length, address and description. The restriction line is hidden when its text
     * is null or empty. The sheet is then fully expanded.
     */
    private fun updateLoadingZoneBottomSheet(loadingZone: MapRenderableData.LoadingZone) {
        binding.includeLoadingZoneBottom.loadingZoneLength.text = resources.getString(R.string.loading_zone_length, loadingZone.loadingZoneLength.toString())
        binding.includeLoadingZoneBottom.loadingZoneAddress.text = loadingZone.locationName
        binding.includeLoadingZoneBottom.loadingZoneSubaddress.text = loadingZone.zoneDescription
        if (loadingZone.restrictionDescription.isNullOrEmpty()) {
            binding.includeLoadingZoneBottom.loadingZoneRestrictionDescription.visibility = View.GONE
        } else {
            binding.includeLoadingZoneBottom.loadingZoneRestrictionDescription.visibility = View.VISIBLE
            binding.includeLoadingZoneBottom.loadingZoneRestrictionDescription.text = loadingZone.restrictionDescription
        }

        val loadingZoneBottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(binding.includeLoadingZoneBottom.loadingZoneRoot)
        loadingZoneBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Clears the selection in the view model and collapses the loading zone sheet. Map taps and
     * the filter button both call it.
     */
    private fun deselectLoadingZone() {
        if (!isAdded) return

        mapViewModel.action(MapActions.LoadingZoneSelectionChanged(null))

        val loadingZoneBottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(binding.includeLoadingZoneBottom.loadingZoneRoot)
        loadingZoneBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onPause() {
        // The MapView is paused before super.onPause, and onStop below stops it before
        // super.onStop.
        binding.includeParkContent.map.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.includeParkContent.map.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The MapView is looked up by id while the view still exists and is destroyed before
        // super.onDestroyView.
        view?.findViewById<MapView>(R.id.map)?.onDestroy()
        super.onDestroyView()
    }
}
