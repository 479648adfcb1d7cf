/*
 * Drives a map screen by turning MapActions into view-state updates, one-shot view effects and
 * camera moves. A collector started at construction follows the device location stream and asks
 * LocationPositioningStateManager which coordinate type is active before deciding whether to move
 * the camera. Pin loading starts in shouldFetch, which runs only after MapReady(true) and a first
 * MapBoundsChanged. It streams zones for the current bounds from mapRepo, optionally filters them,
 * diffs them against cachedResults and queues added and removed pins. Layer toggles go to
 * mapLayerViewModel, and filter state lives in mapFilteringViewModel.
 */
@file:Suppress("DEPRECATION_ERROR") // ConflatedBroadcastChannel.asFlow

package io.mitavik.map

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.mitavik.location.LocationService2
import io.mitavik.analytics.events.AnalyticsEventLogger
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.map.analytics.MapOptionsAnalyticsEvents
import io.mitavik.map.filtering.MapFilteringViewModel
import io.mitavik.map.networking.MapRepo
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.networking.models.display.MapZoneInfo
import io.mitavik.map.ui.filtering.FilteringAttribute
import io.mitavik.map.utils.AvailabilityFeatureFlag
import io.mitavik.map.utils.AvailabilityRenderStatus
import io.mitavik.map.utils.LocationPositioningStateManager
import io.mitavik.map.utils.LocationPositioningStateManager.CoordinateType
import io.mitavik.map.utils.getNewRenderStatus
import io.mitavik.repo.user.UserRepo
import io.mitavik.utils.extensions.roughlyEquals
import io.mitavik.utils.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * backPressureInterval and the shared handle and dispatcher are passed both to the base class and
 * to the nested MapLayerViewModel.
 */
class MapViewModel(
  handle: SavedStateHandle,
  dispatcher: CoroutineDispatcher,
  backPressureInterval: Long = 350L,
  sharedPreferences: SharedPreferences,
  private val configBehavior: ConfigBehavior,
  private val userRepo: UserRepo,
  private val eventLogger: AnalyticsEventLogger,
  private val locationService: LocationService2,
  private val mapRepo: MapRepo
) : BaseViewModel<MapActions, MapViewState, MapViewEffects>(handle, dispatcher, backPressureInterval) {

  /**
   * Holds the current filtering attributes; shouldFetch reads them through mapFilteringAttributes
   * when filtering is switched on by feature flag.
   */
  private val mapFilteringViewModel = MapFilteringViewModel()

  companion object {
    // Key under which setBounds saves the latest camera bounds in the SavedStateHandle.
    const val LAST_KNOWN_AVAILABILITY_BOUNDS_KEY = "LAST_KNOWN_AVAILABILITY_BOUNDS"
    const val LAST_KNOWN_TRANSIT_ENABLED_KEY = "LAST_KNOWN_TRANSIT_ENABLED"
    const val LAST_KNOWN_PLACES_ENABLED_KEY = "LAST_KNOWN_PLACES_ENABLED"
    const val LAST_KNOWN_AVAILABILITY_ENABLED_KEY = "LAST_KNOWN_AVAILABILITY_ENABLED"
    const val AVAILABILITY_STATE_HAS_BEEN_TOGGLED_KEY = "AVAILABILITY_STATE_HAS_BEEN_TOGGLED"
    // Fallback position used when a query location is null, when location permission is missing,
    // or when Search runs before any bounds exist.
    val DEFAULT_LAT_LNG = LatLng(37.0902, -96.4571439)
  }

  /**
   * Receives the layer toggle actions; its availabilityFetchEnabled flag is one of three
   * conditions that shouldFetch needs before it requests availability pins.
   */
  val mapLayerViewModel = MapLayerViewModel(
    handle = handle,
    dispatcher = dispatcher,
    backPressureInterval = backPressureInterval,
    sharedPreferences = sharedPreferences,
    configBehavior = configBehavior,
    eventLogger = eventLogger
  )

  /**
   * Posted true when at least one filtering attribute is enabled.
   */
  var hasFiltersSelected = MutableLiveData<Boolean>()
  /**
   * Id of the selected loading zone, or empty when none matched; enableSelectedLoadingZone uses it
   * to re-mark that zone when a later fetch brings it back as a new pin.
   */
  var selectedLoadingZoneId = ""

  /**
   * Session count from the last fetch result; a change in it sets the marker-notify flag on the
   * next view state.
   */
  private var activeSessionCount = 0
  /**
   * Stays null until the first MapBoundsChanged with a non-zero center; shouldFetch does nothing
   * while it is null.
   */
  private var bounds: LatLngBounds? = null
  /**
   * Pins currently rendered after filtering; each fetch diffs against this list to find added and
   * removed pins.
   */
  private var cachedResults = listOf<MapRenderableData>()
  /**
   * Raw fetch result before filtering; default input for filterZones and refreshFilterCounts.
   */
  private var cachedUnfilteredResults = listOf<MapRenderableData>()
  /**
   * Keeps at most one fetch running, because each new fetch cancels the previous job.
   */
  private var fetchPins: Job? = null
  /**
   * Replaced with a new instance on each MapReady, not updated in place.
   */
  private var mapReady = AtomicBoolean(false)
  /**
   * Reset to 16 whenever the camera jumps to a GPS fix; MapBoundsChanged compares against it to
   * choose the analytics event.
   */
  private var zoom = 16f
  /**
   * Advanced from its own previous value on each fetch, so the result of getNewRenderStatus
   * depends on the sequence of bounds seen so far.
   */
  private var status: AvailabilityRenderStatus =
    AvailabilityRenderStatus.IS_STILL_OUT_OF_RENDER_DISTANCE
  private val locationPositioningStateManager =
    LocationPositioningStateManager(sharedPreferences)
  /**
   * Conflated, so only the newest camera move is kept for a slow collector, and each asFlow
   * subscriber first receives the latest value sent.
   */
  private val _mapMoveAction = ConflatedBroadcastChannel<MapViewEffects>()
  val mapMoveAction: Flow<MapViewEffects>
    get() = _mapMoveAction.asFlow()

  init {
    operationScope.launch(dispatcher) {
      locationService.locationStream
        .filterNotNull()
        .distinctUntilChanged()
        .collect { location ->
          val coordinateType = locationPositioningStateManager.coordinateType
          locationPositioningStateManager.setGPSLocation(location)
          // sendMapLocationUpdate reads the type again, so this sends a camera move only if the
          // type is no longer SPOOLING or permission is missing.
          if (coordinateType == CoordinateType.SPOOLING) {
            zoom = 16f
            sendMapLocationUpdate(locationPositioningStateManager, false)
            locationPositioningStateManager.setQueryLocation(location)
          }
          // A GPS fetch was pending, so the camera animates to the fix before the fix becomes the
          // query location.
          if (coordinateType == CoordinateType.GPS_FETCH) {
            zoom = 16f
            sendMapLocationUpdate(locationPositioningStateManager, true)
            locationPositioningStateManager.setQueryLocation(location)
          }
          // Sends the user-marker effect after any camera move queued above, which itself waits 5
          // ms.
          delay(50)
          sendUserLocationUpdate(locationPositioningStateManager)
        }
    }

    // Publishes an empty MapViewState so observers have a state before any action arrives.
    val viewState = initViewState()
    viewModelScope.launch(dispatcher) {
      updateViewState(viewState)
    }
  }

  /**
   * Saves the bounds in the saved-state handle as well as in the field.
   */
  private fun setBounds(value: LatLngBounds) {
    handle.set(LAST_KNOWN_AVAILABILITY_BOUNDS_KEY, value)
    bounds = value
  }

  override fun initViewState() = MapViewState()

  /**
   * Each action runs in its own coroutine, so two actions can interleave at suspension points such
   * as delay or the repo flow.
   */
  override fun action(input: MapActions) {
    viewModelScope.launch(dispatcher) {
      when (input) {
        is MapActions.MapReady -> {
          // With isReady true, the camera jumps without animation, layer toggles are restored and
          // a fetch starts; with false, every pin is cleared.
          mapReady = AtomicBoolean(input.isReady)
          if (input.isReady) {
            sendMapLocationUpdate(locationPositioningStateManager, false)
            mapLayerViewModel.updateMapLayerToggleState()
            shouldFetch()
          } else {
            clearAll()
          }
        }
        is MapActions.MapBoundsChanged -> {
          // A center at roughly 0,0 is dropped entirely: bounds are not stored and no fetch or
          // analytics event follows.
          if (input.latLngBounds.center.roughlyEquals(LatLng(0.0, 0.0))) return@launch
          if (mapReady.get()) {
            // The query location follows the camera only after the map reports ready.
            locationPositioningStateManager.setQueryLocation(input.latLngBounds.center)
          }
          setBounds(input.latLngBounds)
          // Compared before zoom is overwritten; for example, 16 to 15 logs a zoom change, while
          // an unchanged 16 logs a pan.
          val zoomChanged = zoom != input.zoom
          zoom = input.zoom
          sendMapAnalytics(zoomChanged)
          fetchPins?.cancel()
          shouldFetch()
        }
        is MapActions.UpdateAvailabilityFetchState -> {
          // After forwarding the toggle, a refetch is needed so availability pins are added or
          // dropped according to the new setting.
          mapLayerViewModel.action(input)
          fetchPins?.cancel()
          shouldFetch()
        }
        is MapActions.UpdateMapTransitEnabled -> mapLayerViewModel.action(input)
        is MapActions.UpdateMapPlacesEnabled -> mapLayerViewModel.action(input)
        is MapActions.UpdateFilters -> {
          mapFilteringViewModel.filteringAttributes = input.attributes
          hasFiltersSelected.postValue(input.attributes.any { it.enabled })
          // A refetch is needed because filtering is applied to each fetch result inside
          // shouldFetch.
          shouldFetch()
        }
        is MapActions.LoadingZoneSelectionChanged -> {
          sendLoadingZoneSelectionUpdated(input.mapZoneInfo)
        }
        is MapActions.CenterMapOnNewQueryLocation -> {
          locationPositioningStateManager.setQueryLocation(input.location ?: DEFAULT_LAT_LNG)
          sendMapLocationUpdate(locationPositioningStateManager, false)
        }
        // Does nothing if the service is already enabled; otherwise a forced refresh brings a new
        // fix through the locationStream collector.
        MapActions.GPSEnabled -> {
          if (!locationService.isEnabled()) {
            locationService.enable()
            locationService.forceRefresh()
            locationPositioningStateManager.hasGPSPermission = true
          }
        }
        MapActions.GPSDisabled -> {
          locationService.disable()
          locationPositioningStateManager.hasGPSPermission = false
          // With permission now false, a SPOOLING state makes sendMapLocationUpdate send
          // LocationPermissionsNotGiven at the default position.
          if (locationPositioningStateManager.coordinateType == CoordinateType.SPOOLING) {
            sendMapLocationUpdate(locationPositioningStateManager)
          }
        }
        MapActions.FetchCurrentLocation -> {
          if (locationPositioningStateManager.hasGPSPermission) {
            locationPositioningStateManager.requestLocation()
            // With stored GPS points, the camera animates to them immediately; otherwise a forced
            // refresh delivers a fix later through the init collector.
            if (locationPositioningStateManager.getHasGPSPoints()) {
              zoom = 16f
              locationPositioningStateManager.setGPSLocation(
                locationPositioningStateManager.getGPSLocation())
              sendMapLocationUpdate(locationPositioningStateManager, true)
              sendUserLocationUpdate(locationPositioningStateManager)
            } else {
              locationService.forceRefresh()
            }
          }
        }
        MapActions.Search -> {
          // Searches around the center of the last accepted bounds, or around the default position
          // if none exist yet.
          val currentCenterLocation = bounds?.center ?: DEFAULT_LAT_LNG
          sendSearchWithCoords(currentCenterLocation)
        }
      }
    }
  }

  private suspend fun sendSearchWithCoords(currentCenterLocation: LatLng) {
    updateViewEffect(MapViewEffects.Search(currentCenterLocation))
  }

  private fun sendMapAnalytics(zoomChanged: Boolean) {
    if (zoomChanged) {
      eventLogger.log(MapOptionsAnalyticsEvents.OnDemandMapZoomLevelChanged)
    } else {
      eventLogger.log(MapOptionsAnalyticsEvents.OnDemandMapPanned)
    }
  }

  /**
   * Without permission in SPOOLING, it sends the permission-missing effect. SPOOLING with
   * permission returns without sending. GPS_FETCH, HISTORICAL and QUERY send a move flagged
   * historical; any other type sends one flagged non-historical.
   */
  private suspend fun sendMapLocationUpdate(
    locationPositioningStateManager: LocationPositioningStateManager,
    animated: Boolean = true
  ) {
    if (locationPositioningStateManager.hasGPSPermission == false &&
      locationPositioningStateManager.coordinateType == CoordinateType.SPOOLING
    ) {
      delay(5)
      _mapMoveAction.send(
        MapViewEffects.LocationPermissionsNotGiven(
          DEFAULT_LAT_LNG
        )
      )
    } else {
      val isHistorical = when (locationPositioningStateManager.coordinateType) {
        CoordinateType.SPOOLING -> return
        CoordinateType.GPS_FETCH,
        CoordinateType.HISTORICAL,
        CoordinateType.QUERY -> true
        else -> false
      }
      delay(5)
      _mapMoveAction.send(
        MapViewEffects.MapLocationUpdate(
          locationPositioningStateManager.getLocation(),
          zoom,
          isHistorical,
          animated
        )
      )
    }
  }

  /**
   * Shows the user marker only with GPS permission and outside SPOOLING, using the raw GPS
   * location and not the query location.
   */
  private suspend fun sendUserLocationUpdate(
    locationPositioningStateManager: LocationPositioningStateManager
  ) {
    if (locationPositioningStateManager.hasGPSPermission == false) return
    when (locationPositioningStateManager.coordinateType) {
      CoordinateType.SPOOLING -> return
      else -> updateViewEffect(
        MapViewEffects.UserLocationUpdate(locationPositioningStateManager.getGPSLocation())
      )
    }
  }

  /**
   * Only loading zones that equal the tapped zone or are already selected are considered. The
   * previous selection is swapped for a deselected copy, the tapped zone for a selected copy, and
   * both copies go to the end of cachedResults.
   */
  private fun sendLoadingZoneSelectionUpdated(mapZoneInfo: MapZoneInfo?) {
    val mapRenderableList = cachedResults.filterIsInstance<MapRenderableData.LoadingZone>()
      .filter { it == mapZoneInfo || it.isSelected }
    val previousSelectedLoadingZone =
      mapRenderableList.firstOrNull { it.locationID == selectedLoadingZoneId || it.isSelected }
    val currentSelectedLoadingZone =
      mapRenderableList.firstOrNull { mapZoneInfo == it }
    selectedLoadingZoneId = currentSelectedLoadingZone?.locationID ?: ""
    val newUpdatedResultsList = cachedResults.toMutableList()
    if (previousSelectedLoadingZone != null) {
      val resultToAdd =
        previousSelectedLoadingZone.copy(isSelected = false)
      newUpdatedResultsList.add(resultToAdd)
      newUpdatedResultsList.remove(previousSelectedLoadingZone)
    }
    if (currentSelectedLoadingZone != null) {
      newUpdatedResultsList.remove(currentSelectedLoadingZone)
      val resultToAdd = currentSelectedLoadingZone.copy(isSelected = true)
      newUpdatedResultsList.add(resultToAdd)
    }

    cachedResults = newUpdatedResultsList.toList()
    // Nothing is added or removed; all loading zones are handed back as the pin set to re-render,
    // and the marker-notify flag is false.
    val addedPins = listOf<MapRenderableData>()
    val removedPins = listOf<MapRenderableData>()
    val filteredPins =
      cachedResults.filterIsInstance<MapRenderableData.LoadingZone>()
    val activeCost = cachedResults.size
    val currentViewState = viewState
    val updates = MapRenderableUpdates(addedPins, removedPins, filteredPins, activeCost)
    queueViewStateUpdate(
      currentViewState.copy(updates, true, activeSessionCount, false)
    )
  }

  /**
   * Sets isSelected in place, so the same instance stored in cachedResults also shows as selected.
   */
  private fun enableSelectedLoadingZone(mapRenderableList: List<MapRenderableData.LoadingZone>) {
    val selectedZone = mapRenderableList.firstOrNull { it.locationID == selectedLoadingZoneId }
    selectedZone?.isSelected = true
  }

  /**
   * Returns early until the map is ready and bounds exist, then replaces any running fetch with a
   * new one.
   */
  private fun shouldFetch() {
    if (!mapReady.get()) return
    val currentBounds = bounds
    if (currentBounds != null) {
      fetchPins?.cancel()
      fetchPins = viewModelScope.launch(dispatcher) {
        // Reads the field again inside the coroutine, so the fetch uses the newest bounds at the
        // time it runs.
        val bounds = bounds ?: return@launch
        status = status.getNewRenderStatus(bounds)
        // Availability is requested only inside render distance, with the layer toggled on and its
        // feature flag enabled.
        val shouldGetAvailability = when (status) {
          AvailabilityRenderStatus.HAS_LEFT_RENDER_DISTANCE,
          AvailabilityRenderStatus.IS_STILL_OUT_OF_RENDER_DISTANCE -> false
          else -> true
        }
        val persisted = userRepo.getUserAsync(false)
        val availabilityFetchEnabled =
          mapLayerViewModel.availabilityFetchEnabled.get() && shouldGetAvailability &&
            configBehavior.isFeatureEnabled(AvailabilityFeatureFlag.AvailabilityLayerEnabled)
        val loadingZoneFilteringFFEnabled =
          configBehavior.isFeatureEnabled(FeatureFlag.ON_DEMAND_FILTERING_LOADING_ZONES_ENABLED)
        if (isActive) {
          mapRepo.getZonesWithAvailabilityFlow(
            bounds,
            availabilityFetchEnabled,
            loadingZoneFilteringFFEnabled,
            persisted.accountType.toString()
          )
            .collect { lre ->
              if (lre.hasResult) {
                // The result pair holds the zone list first and the session count second.
                val result = lre.result
                val filteredResult =
                  result.first
                val sessionCount = result.second
                val mapRenderableData =
                  if (configBehavior.isFeatureEnabled(FeatureFlag.ON_DEMAND_FILTERING_ENABLED)) {
                    filterZones(result.first, mapFilteringAttributes)
                  } else {
                    filteredResult
                  }
                val added: List<MapRenderableData>
                val removed: List<MapRenderableData>
                val existingUniqueAvailability: Set<MapRenderableData>
                val currentAvailPins: List<MapRenderableData>
                // For example, if the old cache is [A, B] and the new result is [B, C], then added
                // is [C], removed is [A] and existing is {B}. B is re-sent only if it is a zone or
                // availability pin.
                synchronized(cachedResults) {
                  val oldRenderableData = cachedResults
                  cachedResults = mapRenderableData
                  cachedUnfilteredResults = filteredResult
                  added = mapRenderableData.minus(oldRenderableData)
                  removed = oldRenderableData.minus(mapRenderableData)
                  existingUniqueAvailability = oldRenderableData.minus(removed).toSet()
                  // Zone and availability pins that were already on the map before this result
                  currentAvailPins = mapRenderableData
                    .filter {
                      (it is MapRenderableData.BasicZone || it is MapRenderableData.Availability) &&
                        existingUniqueAvailability.contains(it)
                    }
                }

                // For example, a session count moving from 2 to 3 sets the marker-notify flag; an
                // unchanged count clears it.
                val notifyMarker = activeSessionCount != sessionCount
                activeSessionCount = sessionCount
                if (configBehavior.isFeatureEnabled(FeatureFlag.ON_DEMAND_FILTERING_LOADING_ZONES_ENABLED)) {
                  // Only newly added loading zones are checked, so a zone re-fetched with the
                  // stored selected id becomes selected again.
                  enableSelectedLoadingZone(
                    added.filterIsInstance<MapRenderableData.LoadingZone>()
                  )
                }
                queueViewStateUpdate(
                  viewState.copy(
                    MapRenderableUpdates(added, removed, currentAvailPins, cachedResults.size),
                    true,
                    activeSessionCount,
                    notifyMarker
                  )
                )
              } else if (lre.hasLoadingState) {
                updateViewEffect(MapViewEffects.Loading(lre.isLoading))
              } else if (lre.hasError) {
                // Only this error code clears the map; other errors leave the current pins
                // unchanged.
                when (lre.error.code) {
                  "PM-422" -> clearAll()
                }
              }
            }
        } else {
          // Fetch was cancelled; re-render the cached availability pins
          updateViewEffect(MapViewEffects.Loading(false))
          // Only parking-space and street availability pins are re-sent, with no additions or
          // removals.
          val availabilityPins = cachedResults.filter {
            it is MapRenderableData.Availability.ParkingSpace ||
              it is MapRenderableData.Availability.Street
          }
          queueViewStateUpdate(
            viewState.copy(
              MapRenderableUpdates(listOf(), listOf(), availabilityPins, cachedResults.size),
              true
            )
          )
        }
      }
    }
  }

  val mapFilteringAttributes: List<FilteringAttribute>
    get() = mapFilteringViewModel.filteringAttributes

  /**
   * With no list given, it filters the last unfiltered fetch result.
   */
  fun filterZones(
    mapRenderableList: List<MapRenderableData> = cachedUnfilteredResults,
    attributes: List<FilteringAttribute>
  ): List<MapRenderableData> = mapFilteringViewModel.filterZones(mapRenderableList, attributes)

  /**
   * Counts are computed from the unfiltered cache, so the pins currently hidden by filters are
   * still counted.
   */
  fun refreshFilterCounts(attributes: List<FilteringAttribute>): List<FilteringAttribute> =
    mapFilteringViewModel.refreshFilterCounts(attributes, cachedUnfilteredResults)

  /**
   * Empties the cache, so the next fetch reports every pin as added. It then sends a nuke update
   * and stops the loading indicator.
   */
  private suspend fun clearAll() {
    synchronized(cachedResults) {
      cachedResults = listOf()
    }
    val currentViewState = viewState
    queueViewStateUpdate(
      currentViewState.copy(
        MapRenderableUpdates(nuke = true),
        true
      )
    )
    updateViewEffect(MapViewEffects.Loading(false))
  }
}
