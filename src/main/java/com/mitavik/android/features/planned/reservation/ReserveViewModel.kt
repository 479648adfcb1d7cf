/*
 * Drives a map-based reservation search screen by turning view actions into view state and
 * one-shot view effects, and publishes changes to zone pins through a flow. It keeps the map
 * center, bounds, zoom and a selected start/end window. Each bounds change looks up the time zone
 * of the center, runs a venue lookup and starts a zone search. The streamed search results are
 * diffed against the zones already shown. The window is held in the map center's time zone and
 * formatted into TimeInfo for the state. Centering and refreshing go ahead only once the map has
 * reported ready and the location service is enabled.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.mitavik.android.features.planned.reservation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.mitavik.android.client.model.GlobalData
import com.mitavik.android.client.service.location.GoogleMapsService
import com.mitavik.android.features.planned.reservation.repo.repo.ReservationRepo
import com.mitavik.android.features.planned.reservation.repo.ui.ZoneReservationInfo
import com.mitavik.android.features.planned.reservation.repo.usecase.NoZonesFoundException
import com.mitavik.android.features.planned.reservation.repo.usecase.SyncReservationResult
import com.mitavik.android.features.planned.reservation.repo.usecase.SyncReservationZonesUseCase
import com.mitavik.location.LocationService2

import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.extensions.getFilterCount
import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.reservation.wire.venue.ReservationVenue
import io.mitavik.api.utils.isInBounds
import io.mitavik.database.core.TinyDB
import io.mitavik.database.reservation.ReservationZoneDB
import io.mitavik.utils.extensions.getAbbreviatedName
import io.mitavik.utils.extensions.getNextQuarterHour
import io.mitavik.utils.extensions.daysAsMilliseconds
import io.mitavik.utils.extensions.hoursAsMilliseconds
import io.mitavik.utils.extensions.minutesAsMilliseconds
import io.mitavik.utils.extensions.secondsAsMilliseconds
import io.mitavik.utils.extensions.weeksAsMilliseconds
import io.mitavik.utils.extensions.millisecondsToHours
import io.mitavik.utils.extensions.millisecondsToMinutes
import io.mitavik.utils.extensions.millisecondsToSeconds
import io.mitavik.utils.extensions.millisecondsToWeeks
import io.mitavik.utils.extensions.millisecondsToYears
import io.mitavik.utils.utils.DateFormatHelper
import io.mitavik.utils.viewmodel.BaseViewModel

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * The SavedStateHandle holds the last center as strings under EXTRA_LATITUDE and EXTRA_LONGITUDE,
 * so a recreated instance can restore it. The optional cache is only passed on to the zone-sync
 * use case.
 */
internal class ReserveViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    backPressureInterval: Long = 350,
    internal val locationService: LocationService2,
    private val preferences: PMPreferences,
    private val tinyDB: TinyDB,
    internal val reservationRepo: ReservationRepo,
    internal val googleMapsService: GoogleMapsService,
    private val data: GlobalData,
    cache: ReservationZoneDB? = null
) : BaseViewModel<ReserveViewAction, ReserveViewState, ReserveViewEffect>(
    handle,
    dispatcher,
    backPressureInterval
) {
    /**
     * Last known center. It stays null until saved state, a bounds change or a refresh supplies
     * one, and GPSEnabled forces a location refresh while it is null.
     */
    private var currentLatLong: LatLng? = null
    /**
     * Bounds from the latest MapBoundsChanged. CheckForFiltersChanges reruns the zone search only
     * once this has been set.
     */
    private var latLngBounds: LatLngBounds? = null
    /**
     * The one venue lookup in flight. It is cancelled and joined before a new one starts, so
     * lookups never overlap.
     */
    private var venueLookUpJob: Job? = null
    private val mapReady = AtomicBoolean(false)
    /**
     * Set the first time refreshOnLocation gets past the readiness check. GPSEnabled only triggers
     * a refresh while this is still false.
     */
    private val isInitialized = AtomicBoolean(false)
    internal val hasState get() = hasViewState
    /**
     * Both conditions are read at the moment of the call, so a refresh that arrives before
     * MapReady only records the center.
     */
    private fun updatesReady() = mapReady.get() && locationService.isEnabled()
    /**
     * Set whenever coordinates are missing and a location refresh is forced. Cleared once
     * refreshOnLocation proceeds with a real location.
     */
    internal val forceLocationUpdated = AtomicBoolean(false)
    /**
     * Starts as the device's zone and is replaced by the zone looked up for the map center in
     * updateTimeZone.
     */
    private var timeZone: TimeZone = Calendar.getInstance().timeZone
    val pTimeZone: TimeZone
        get() = timeZone
    /**
     * The formatters below are swapped for zone-bound copies in updateTimeZone, so formatted times
     * follow the map center's zone rather than the device's.
     */
    private var hourMinutesFormat =
        DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault())
    private var monthDayFormat =
        DateFormatHelper.getSimpleFormat("MMM d", Locale.getDefault())
    private var fullDateFormat =
        DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    /**
     * Produces the start and end strings sent with booking and reservation-detail requests.
     */
    private var mostlyFullDateFormat =
        DateFormatHelper.getSimpleFormat("yyyy-MM-dd hh:mm a", Locale.getDefault())

    /**
     * Zones currently drawn, keyed by id. Writers always replace the whole map and never mutate
     * it, and evaluateZones diffs new results against it.
     */
    private var _allReservationZones = mapOf<Int, ReservationZone>()
    private var allReservationZones: Map<Int, ReservationZone>
        get() = synchronized(_allReservationZones) { _allReservationZones }
        set(value) {
            synchronized(_allReservationZones) { _allReservationZones = value }
        }

    /**
     * Venues keyed by id. RequestVenueDetailSheet looks them up here, and MapReady empties the
     * map.
     */
    private var _allVisibleVenues = mapOf<Int, ReservationVenue>()
    internal var allVisibleVenues: Map<Int, ReservationVenue>
        get() = synchronized(_allVisibleVenues) { _allVisibleVenues }
        set(value) {
            synchronized(_allVisibleVenues) { _allVisibleVenues = value }
        }

    /**
     * Conflated, so only the latest pin diff is kept, and a new collector of pins receives that
     * latest diff first.
     */
    private val _pins = ConflatedBroadcastChannel<SyncReservationResult>()
    val pins: Flow<SyncReservationResult>
        get() = _pins.asFlow()

    /**
     * The selected window. The init block sets the start to the next quarter hour and the end
     * exactly three hours after it.
     */
    private var dateStartTime: ZonedDateTime
    private var dateEndTime: ZonedDateTime
    /**
     * Defaults to 17 until the first MapBoundsChanged supplies the map's zoom.
     */
    private var zoomLevel = 17f.toInt()

    /**
     * Owns the zone search channel and the lookup of zones by id that the sheet and booking
     * actions use.
     */
    private var syncZoneReservationsUseCase: SyncReservationZonesUseCase

    init {
        val time = ZonedDateTime.now()
        dateStartTime = time.getNextQuarterHour()
        dateEndTime = dateStartTime.plusHours(3)

        syncZoneReservationsUseCase = SyncReservationZonesUseCase(
            dispatcher,
            reservationRepo,
            preferences,
            cache
        )

        // Location observation runs in operationScope, not viewModelScope like the action
        // handlers.
        operationScope.launch (dispatcher) { observeLocation() }

        // These are read back as strings, the same form updateCurrentLatLng writes.
        val latitude: String? = handle[EXTRA_LATITUDE]
        val longitude: String? = handle[EXTRA_LONGITUDE]

        // If either value is missing there is no usable center, so a forced location update is
        // flagged. Otherwise the center is restored without moving the map.
        if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
            forceLocationUpdated.set(true)
        } else {
            updateCurrentLatLng(LatLng(latitude.toDouble(), longitude.toDouble()))
        }

        if (locationService.isEnabled()) {
            locationService.forceRefresh()
        }
    }

    /**
     * Called without the flag, getTimeInfoForTimeZone rounds both ends of the window and writes
     * them back before the first state is built.
     */
    override fun initViewState() = ReserveViewState.default(getTimeInfoForTimeZone(), preferences.getFilterCount())

    override fun action(input: ReserveViewAction) {
        // Each action runs in its own coroutine on the dispatcher, so actions can overlap.
        // return@launch ends only the current action.
        viewModelScope.launch(dispatcher) {
            when(input) {
                is ReserveViewAction.UpdateListState -> {
                    // The effect is the opposite of the reported visibility, so a visible list
                    // gets HideList and a hidden one gets ShowList.
                    if (!input.isListVisible) updateViewEffect(ReserveViewEffect.ShowList)
                    else updateViewEffect(ReserveViewEffect.HideList)
                }
                ReserveViewAction.GPSEnabled -> {
                    // If location is already enabled, nothing is done. If there is no center after
                    // enabling, a forced refresh replaces the normal path.
                    if (locationService.isEnabled()) return@launch
                    locationService.enable()

                    if (currentLatLong == null) {
                        forceLocationUpdated.set(true)
                        locationService.forceRefresh()
                        return@launch
                    }

                    if (!isInitialized.get()) refreshOnLocation(currentLatLong)
                }

                ReserveViewAction.DisableMap -> updateViewEffect(ReserveViewEffect.ShowMapDisabled)

                is ReserveViewAction.MapReady -> {
                    mapReady.set(input.isReady)
                    // Emptying both maps makes the next diff treat every zone as new, so all pins
                    // are sent again.
                    allVisibleVenues = mapOf()
                    allReservationZones = mapOf()
                    refreshOnLocation(currentLatLong)
                }

                ReserveViewAction.RequestGrantPermission -> updateViewEffect(ReserveViewEffect.ShowPermissionModal)

                ReserveViewAction.RequestNotGrantPermission -> updateViewEffect(ReserveViewEffect.ShowPermissionSettings)

                ReserveViewAction.CheckForFiltersChanges -> {
                    if (latLngBounds != null) {
                        // Reruns the search for the last bounds and zoom, for example after
                        // filters change. Nothing happens before the first bounds arrive.
                        startReservationZonesSync(latLngBounds!!, zoomLevel)
                    }
                }

                ReserveViewAction.SelectChangeTimeFrameOptions -> {
                    updateViewEffect(ReserveViewEffect.ShowChangeTimeFrameOptions)
                }

                is ReserveViewAction.SearchAtLocation -> refreshOnLocation(input.location)

                is ReserveViewAction.MapBoundsChanged -> {
                    updateViewEffect(ReserveViewEffect.Loading(true))
                    latLngBounds = input.latLngBounds
                    zoomLevel = input.zoom
                    updateCurrentLatLng(input.latLngBounds.center)
                    // This only launches the time zone lookup and returns, so the searches below
                    // start with the window in the previous zone.
                    updateTimeZone(input.latLngBounds.center)

                    // The state is refreshed with the current filter count only if one already
                    // exists.
                    if (hasViewState) {
                        updateViewState(
                            viewState.copyDefaults(
                                filterCount = preferences.getFilterCount()
                            )
                        )
                    }

                    // The venue lookup cancels any previous one before the zone search starts for
                    // the same bounds.
                    startReservationVenuesSync(input.latLngBounds)
                    startReservationZonesSync(input.latLngBounds, input.zoom)
                }

                is ReserveViewAction.UpdateStartTime -> {
                    // Passing true to getTimeInfoForTimeZone keeps the picked time as chosen
                    // instead of rounding it. No new search starts here; the next bounds change or
                    // filter check searches with the new window.
                    dateStartTime = input.date
                    // a search still pricing the old window stops first
                    syncZoneReservationsUseCase.cancelChannel()
                    // The use case's cache is cleared along with its channel before the state is
                    // rebuilt.
                    syncZoneReservationsUseCase.clearCache()
                    val state = if (!hasViewState) ReserveViewState.default(
                        getTimeInfoForTimeZone(true),
                        preferences.getFilterCount()
                    ) else viewState.copyDefaults(getTimeInfoForTimeZone(true), preferences.getFilterCount())
                    updateViewState(state)
                }

                is ReserveViewAction.UpdateEndTime -> {
                    // The end time is kept as picked. getTimeInfoForTimeZone still moves it out if
                    // it falls less than five minutes after the start.
                    dateEndTime = input.date
                    // a search still pricing the old window stops first
                    syncZoneReservationsUseCase.cancelChannel()
                    syncZoneReservationsUseCase.clearCache()
                    val state = if (!hasViewState) ReserveViewState.default(
                        getTimeInfoForTimeZone(true), preferences.getFilterCount()
                    ) else viewState.copyDefaults(getTimeInfoForTimeZone(true), preferences.getFilterCount())
                    updateViewState(state)
                }

                is ReserveViewAction.RequestReservationSheet -> {
                    // Zones are looked up in the use case, and an unknown id is ignored without
                    // any effect.
                    val zone = syncZoneReservationsUseCase.getZone(input.zoneId) ?: return@launch
                    updateViewEffect(ReserveViewEffect.ShowReservationSheet(zone))
                }

                is ReserveViewAction.SelectGoogleSearchForLocation -> {
                    updateViewEffect(ReserveViewEffect.GoogleSearchForLocation)
                }

                is ReserveViewAction.RequestVenueDetailSheet -> {
                    // Venue ids are looked up in allVisibleVenues, and a missing venue is ignored.
                    val venue = allVisibleVenues[input.zoneId] ?: return@launch
                    updateViewEffect(ReserveViewEffect.ShowVenueDetailSheet(venue))
                }
                is ReserveViewAction.RequestBookReservationSheet -> {
                    val zone = syncZoneReservationsUseCase.getZone(input.zoneId) ?: return@launch
                    // The strings are in the map center's zone through the zone-bound formatter.
                    // startDate and endDate below are zone-independent epoch milliseconds.
                    val startTime = mostlyFullDateFormat.format(dateStartTime)
                    val endTime = mostlyFullDateFormat.format(dateEndTime)
                    val info = zone.zoneInfo ?: return@launch

                    // An existing shared zone keeps its object and only gets fresh info. Otherwise
                    // a new one is wrapped from this zone.
                    if (data.reservationZone != null) {
                        data.reservationZone!!.reservationZoneInfo =
                            io.mitavik.api.shared.models.ReservationZoneInfo(info)
                    } else {
                        data.reservationZone = io.mitavik.api.shared.models.ReservationZone(zone)
                    }

                    // Booking is only offered when a lot quote is available
                    if (data.reservationZone!!.reservationZoneInfo.lotQuote == null) return@launch

                    val code = zone.internalZoneCode
                    val startDate = dateStartTime.toInstant().toEpochMilli()
                    val endDate = dateEndTime.toInstant().toEpochMilli()
                    // Both the zone abbreviation and the zone id are sent, so the sheet can show
                    // the zone and also rebuild times in it.
                    val displayTimeZone = timeZone.getAbbreviatedName()
                    val timeZoneId = timeZone.id
                    updateViewEffect(
                        ReserveViewEffect.ShowBookReservationSheet(
                            code,
                            startTime,
                            startDate,
                            endDate,
                            endTime,
                            displayTimeZone,
                            timeZoneId
                        )
                    )
                }
                is ReserveViewAction.RequestReservationDetails -> { requestReservationInfo(input.zoneId) }
            }
        }
    }

    /**
     * Mirrors the center into saved state so init can restore it. A null center removes both keys,
     * so the next init flags a forced location update.
     */
    private fun updateCurrentLatLng(latlng: LatLng?) {
        currentLatLong = latlng

        if (latlng != null) {
            handle[EXTRA_LATITUDE] = latlng.latitude.toString()
            handle[EXTRA_LONGITUDE] = latlng.longitude.toString()
        } else {
            handle.remove<Any>(EXTRA_LATITUDE)
            handle.remove<Any>(EXTRA_LONGITUDE)
        }
    }

    /**
     * Returns at once while the lookup runs in a launched coroutine. If the lookup yields null,
     * the zone and formatters stay unchanged but the state is still rebuilt.
     */
    private suspend fun updateTimeZone(latLng: LatLng) {
        viewModelScope.launch(dispatcher) {
            getTimeZoneForLocation(
                latLng.latitude.toString(),
                latLng.longitude.toString()
            )?.let {
                timeZone = it
                hourMinutesFormat = hourMinutesFormat.withZone(ZoneId.of(timeZone.id))
                monthDayFormat = monthDayFormat.withZone(ZoneId.of(timeZone.id))
                fullDateFormat = fullDateFormat.withZone(ZoneId.of(timeZone.id))
                mostlyFullDateFormat = mostlyFullDateFormat.withZone(ZoneId.of(timeZone.id))
                // withZoneSameInstant keeps the moment and changes only the wall time: 10:00 at
                // -05:00 becomes 08:00 at -07:00.
                dateStartTime = dateStartTime.withZoneSameInstant(ZoneId.of(timeZone.id))
                dateEndTime = dateEndTime.withZoneSameInstant(ZoneId.of(timeZone.id))
            }

            // getTimeInfoForTimeZone() without the flag also rounds the window and stores it.
            val state = if (!hasViewState) ReserveViewState.default(
                getTimeInfoForTimeZone(),
                preferences.getFilterCount()
            ) else viewState.copyDefaults(getTimeInfoForTimeZone())

            updateViewState(state)
        }
    }

    /**
     * Works only for zones with an active session. It re-queries the booking endpoint with the
     * session's start and stop, formatted in the current map zone, and opens the details screen
     * for the first returned zone. An empty response or any exception produces no effect.
     */
    private suspend fun requestReservationInfo(reservationZoneId: Int) {
        val previousZone = syncZoneReservationsUseCase.getZone(reservationZoneId) ?: return

        if (!previousZone.isActiveSession) return

        val session = syncZoneReservationsUseCase.getZone(reservationZoneId)!!.activeSession!!
        val code = previousZone.internalZoneCode
        val startTime = mostlyFullDateFormat.format(session.startDateUtc)
        val endTime = mostlyFullDateFormat.format(session.stopDateUtc)

        try {
            val response = reservationRepo.getBookReservationZone(code, startTime, endTime)
            val zones = response.zones
            if (zones.isNullOrEmpty()) return

            if (zones[0].zoneInfo != null) {
                // The returned info takes the coordinates of the zone already on the map, and the
                // zone carries the same formatted dates that were requested.
                val venue = zones[0].zoneInfo!!.copy(
                    latitude = previousZone.zoneInfo!!.latitude,
                    longitude = previousZone.zoneInfo!!.longitude
                )
                val zone = zones[0].copy(
                    zoneInfo = venue,
                    startDate = startTime,
                    endDate = endTime
                )

                updateViewEffect(ReserveViewEffect.ShowReservationDetailsScreen(session, zone))
            }
        } catch (e: Exception) {}
    }

    /**
     * The center is recorded even when updates are not ready, so a later MapReady refresh uses it.
     * A null location forces a location refresh instead of centering.
     */
    internal suspend fun refreshOnLocation(location: LatLng?) {
        viewModelScope.launch(dispatcher) {
            updateCurrentLatLng(location)
            if (!updatesReady()) return@launch
            isInitialized.set(true)

            if (location == null) {
                forceLocationUpdated.set(true)
                return@launch locationService.forceRefresh()
            }

            forceLocationUpdated.set(false)
            updateTimeZone(location)
            updateViewEffect(ReserveViewEffect.CenterOnLocation(LatLng(location.latitude, location.longitude)))
        }
    }

    /**
     * Consumes the search channel. A result that also carries a loading state is applied and then
     * ends the search. A result alone is applied, and a loading state alone updates the spinner.
     * An exception shows the area error only for NoZonesFoundException, then hides the spinner and
     * ends the search.
     */
    private suspend fun startReservationZonesSync(latLngBounds: LatLngBounds, zoomLevel: Int) {
        viewModelScope.launch(dispatcher) {
            val channel = syncZoneReservationsUseCase.filterAndSearchForZonesAt(
                latLngBounds,
                dateStartTime,
                dateEndTime,
                zoomLevel
            )

            channel.consumeEach {
                if  (it.hasResult && it.hasLoadingState) {
                    evaluateZones(it.result.zoneReservationInfo, latLngBounds)
                    updateViewEffect(ReserveViewEffect.Loading(it.isLoading))
                    syncZoneReservationsUseCase.cancelChannel()
                } else if (it.hasResult) {
                    evaluateZones(it.result.zoneReservationInfo, latLngBounds)
                } else if (it.hasLoadingState) {
                    updateViewEffect(ReserveViewEffect.Loading(it.isLoading))
                } else if (it.hasException) {
                    if (it.exception == NoZonesFoundException) updateViewEffect(ReserveViewEffect.ShowSearchAreaError)
                    updateViewEffect(ReserveViewEffect.Loading(false))
                    syncZoneReservationsUseCase.cancelChannel()
                }

                // Each element is followed by a wait of backPressureInterval (350 ms by default),
                // so successive updates are spaced out.
                delay(backPressureInterval)
            }
        }
    }

    /**
     * Diffs the results against the shown zones. With {1,2} shown and {2,3} visible, where 3 is in
     * bounds, the adds are {3}, the removes are {1} and the new set is {2,3}. A new zone outside
     * the bounds is not added.
     */
    private suspend fun evaluateZones(newZones: ZoneReservationInfo, latLngBounds: LatLngBounds) {
        val nextAdds = newZones.visibleZones.filter {
            !allReservationZones.containsKey(it.key) && it.value.isInBounds(latLngBounds)
        }

        val nextRemoves = allReservationZones.filter {
            !newZones.visibleZones.containsKey(it.key)
        }

        // If nothing changes, skip the add/remove logic below
        if (nextAdds.isEmpty() && nextRemoves.isEmpty()) return

        val updatedZones = allReservationZones.filter {
            !nextRemoves.containsKey(it.key)
        }.toMutableMap()

        updatedZones.putAll(nextAdds)

        allReservationZones = updatedZones

        // The pin update carries the adds, the removes and the full resulting set.
        _pins.send(
            SyncReservationResult(ZoneReservationInfo(nextAdds, nextRemoves, allReservationZones))
        )
    }

    /**
     * Any failure becomes null, so updateTimeZone keeps the current zone.
     */
    private suspend fun getTimeZoneForLocation(lat: String, lng: String) = try {
        withContext(dispatcher) { lookupTimeZone(this, lat, lng) }
    } catch (e: Exception) { null }

    /**
     * With fromDateSelection false, both ends are rounded up to a quarter hour and stored back.
     * With true, they are used as picked.
     */
    internal fun getTimeInfoForTimeZone(fromDateSelection: Boolean = false): TimeInfo {
        val nowInZone = ZonedDateTime.now().withZoneSameInstant(ZoneId.of(timeZone.id))

        var startTime =
            if (fromDateSelection) dateStartTime
            else dateStartTime.getNextQuarterHour()

        // Push the end time out when it is less than 5 minutes after the start
        if (startTime.until(dateEndTime, ChronoUnit.MINUTES) < 5) {
            // The new end is based on dateStartTime: five minutes plus three hours later, then
            // rounded to a quarter hour.
            dateEndTime = dateStartTime.plusMinutes(5).plusHours(3).getNextQuarterHour()
        }

        var endTime = if (fromDateSelection) dateEndTime else dateEndTime.getNextQuarterHour()

        val duration = startTime.until(endTime, ChronoUnit.MILLIS)

        // The label uses the largest unit that fits. For 26 hours, 93,600,000 ms is at least
        // 86,400,000, and integer division gives "1d"; 90 minutes gives the hours form.
        val durationStr = when {
            duration >= weeksAsMilliseconds(52) -> "${millisecondsToYears(duration)} years"
            duration >= daysAsMilliseconds(7) -> "${millisecondsToWeeks(duration)} weeks"
            duration >= hoursAsMilliseconds(24) -> "${duration / daysAsMilliseconds(1)}d"
            duration >= minutesAsMilliseconds(60) -> "${millisecondsToHours(duration)}h"
            duration >= secondsAsMilliseconds(60) -> "${millisecondsToMinutes(duration)}m"
            else -> "${millisecondsToSeconds(duration)}s"
        }

        // These flags compare the start-of-day instant of each end with today in the map center's
        // zone.
        val isStartToday = nowInZone.truncatedTo(ChronoUnit.DAYS)
            .isEqual(startTime.truncatedTo(ChronoUnit.DAYS))
        val isEndToday = nowInZone.truncatedTo(ChronoUnit.DAYS)
            .isEqual(endTime.truncatedTo(ChronoUnit.DAYS))
        val startTimeStr = hourMinutesFormat.format(startTime)
        val endTimeStr = hourMinutesFormat.format(endTime)
        val startDayStr = monthDayFormat.format(startTime)
        val endDayStr = monthDayFormat.format(endTime)

        // Only the rounding path writes the rounded values back.
        if (!fromDateSelection) {
            dateStartTime = startTime
            dateEndTime = endTime
        }

        return TimeInfo(
            startDayStr,
            startTimeStr,
            durationStr,
            endDayStr,
            endTimeStr,
            isStartToday,
            isEndToday,
            dateStartTime,
            dateEndTime,
            fullDateFormat
        )
    }

    /**
     * Builds a comma-separated bounds string in the order northeast latitude, northeast longitude,
     * southwest latitude, southwest longitude. Each value passes through BigDecimal and its
     * engineering string form.
     */
    private suspend fun startReservationVenuesSync(latLngBounds: LatLngBounds) {
        val ne = latLngBounds.northeast
        val sw = latLngBounds.southwest
        val neLat = BigDecimal.valueOf(ne.latitude)
        val neLng = BigDecimal.valueOf(ne.longitude)
        val swLat = BigDecimal.valueOf(sw.latitude)
        val swLng = BigDecimal.valueOf(sw.longitude)
        val bounds = "${neLat.toEngineeringString()},${neLng.toEngineeringString()}," +
                "${swLat.toEngineeringString()},${swLng.toEngineeringString()}"

        // cancelAndJoin waits until the previous lookup has finished cancelling before the next
        // one is launched.
        venueLookUpJob?.cancelAndJoin()
        venueLookUpJob = viewModelScope.launch(dispatcher) {
            venueLookUp(this, bounds)
        }
    }

    /**
     * Hides the spinner and stops the zone search and the venue lookup. It runs asynchronously, so
     * the work may still be stopping when this returns.
     */
    fun cancelJobs() {
        viewModelScope.launch(dispatcher) {
            updateViewEffect(ReserveViewEffect.Loading(false))
            syncZoneReservationsUseCase.cancelChannel()
            venueLookUpJob?.cancelAndJoin()
            venueLookUpJob = null
        }
    }

    companion object {
        /**
         * Saved-state keys for the map center, read in init and written by updateCurrentLatLng.
         */
        const val EXTRA_LATITUDE = "EXTRA_LATITUDE"
        const val EXTRA_LONGITUDE = "EXTRA_LONGITUDE"
        const val PARKING_ACTION_TYPE = 2
    }
}
