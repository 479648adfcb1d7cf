/*
 * Keeps an in-memory map of visible reservation zones in step with a map viewport, a time window
 * and the user's enabled service filters, and streams each change as an LRE. A search first
 * filters the visible map and any cached database rows stored for the same location hash and
 * window, and sends that at once. It then asks the repository for zones in the bounds and prices
 * each zone that is not yet visible in its own coroutine. Each priced zone is cached and sent as
 * an added zone. Finally, visible zones outside the bounds are dropped. The search coroutine and
 * the pricing coroutines both replace the visible map as a whole, and the pricing writes go
 * through zonesLock.
 */
package com.mitavik.android.features.planned.reservation.repo.usecase

import com.google.android.gms.maps.model.LatLngBounds
import com.mitavik.android.features.planned.reservation.repo.instance
import com.mitavik.android.features.planned.reservation.repo.repo.ReservationRepo
import com.mitavik.android.features.planned.reservation.repo.toWireReservationZone
import com.mitavik.android.features.planned.reservation.repo.ui.ZoneReservationInfo
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.extensions.getAllEnabledFilters
import io.mitavik.api.reservation.wire.reservation.ActiveReservationSession
import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.reservation.wire.reservation.ReservationZoneInfo
import io.mitavik.api.shared.models.ZoneServices.ZoneServicesCode
import io.mitavik.api.shared.models.ZoneServices.ZoneServicesCode.COVERED
import io.mitavik.api.shared.models.ZoneServices.ZoneServicesCode.COVERED_ALTERNATIVE
import io.mitavik.api.shared.models.ZoneServices.ZoneServicesCode.DISABLED
import io.mitavik.api.shared.models.ZoneServices.ZoneServicesCode.HANDICAP_ACCESSIBLE
import io.mitavik.api.utils.ReservationZoneByDistanceComparator
import io.mitavik.api.utils.hasLocation
import io.mitavik.api.utils.hasLotQuotePrice
import io.mitavik.api.utils.isInBounds
import io.mitavik.database.reservation.ReservationZoneDB
import io.mitavik.database.reservation.models.ReservationInfo
import io.mitavik.database.reservation.models.ReservationZoneFullEntity
import io.mitavik.database.reservation.models.ReservationZoneTimeFrameEntity
import io.mitavik.utils.extensions.cloneAndAppend
import io.mitavik.utils.extensions.difference
import io.mitavik.utils.extensions.latLongString
import io.mitavik.utils.extensions.toHash
import io.mitavik.utils.loading.LRE
import io.mitavik.utils.loading.UseCase
import io.mitavik.utils.utils.DateFormatHelper
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Loads the reservation zones for a map area, filters them by the user's enabled
 * preferences, fetches pricing for zones that are not shown yet and streams the
 * results through the returned channel.
 *
 * Starting a new search cancels the previous one.
 */
class SyncReservationZonesUseCase(
    dispatcher: CoroutineDispatcher,
    private val reservationRepo: ReservationRepo,
    private val prefs: PMPreferences,
    cache: ReservationZoneDB? = null,
) : UseCase<SyncReservationResult>(dispatcher) {
    /**
     * Orders the zones that still need pricing, so pricing requests are launched nearest first by
     * this comparator's rule.
     */
    private val reservationZoneByDistanceComparator =
        ReservationZoneByDistanceComparator()
    /**
     * Formats the window start and end into request timestamps; the pattern has seconds but no
     * zone or offset.
     */
    private val fullDateFormat =
        DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    /**
     * Set to the enabled filters each time a search reaches its final result.
     */
    private var previouslyEnabledFilters = setOf<ZoneServicesCode>()
    /**
     * Held by pricing coroutines while they write the cache and append to shared maps, so two
     * zones priced at once do not overwrite each other's appended entry.
     */
    private val zonesLock = Any()
    /**
     * Backing map keyed by zone id; every update in this class assigns a new map value rather than
     * changing entries.
     */
    private var _visiblyCachedReservationZones: Map<Int, ReservationZone> = emptyMap()
    private var visiblyCachedReservationZones: Map<Int, ReservationZone>
        get() = synchronized(_visiblyCachedReservationZones) { _visiblyCachedReservationZones }
        set(value) = synchronized(_visiblyCachedReservationZones) {
            _visiblyCachedReservationZones = value
        }

    /**
     * Returns the zone as currently shown, or null when the id is not visible, for example before
     * any search or after clearCache.
     */
    fun getZone(zoneId: Int) = visiblyCachedReservationZones[zoneId]

    // DAOs used to persist fetched zone data; null when no cache is given
    private val zoneRedemptionInstructionsDao = cache?.zoneRedemptionInstructionsDao()
    private val reservationZoneTimeFrameDao = cache?.reservationZoneTimeFrameDao()
    private val reservationZoneDao = cache?.reservationZoneDao()
    private val gpsPointsDao = cache?.gpsPointsDao()
    private val priceLineDao = cache?.priceLineDao()
    /**
     * Guards every DAO use below; when false the DAO fields are null and both getCacheResults and
     * addToCache return early.
     */
    private val isCacheEnabled = cache != null

    /**
     * Main entry point for filtering and searching zones.
     * Cancels any running search and starts a new one for the given bounds and time frame.
     * Results are streamed through the returned channel.
     */
    suspend fun filterAndSearchForZonesAt(
        coordinates: LatLngBounds,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        zoomLevel: Int,
    ): Channel<LRE<SyncReservationResult>> {
        // The previous channel goes through cancelChannel before lreChannel is replaced, and the
        // new channel exists before the search coroutine is launched.
        cancelChannel()
        lreChannel = Channel()

        scope.launch(dispatcher) {
            // The search body runs in this inner launch and its Job is stored in job; the outer
            // launch only hosts it.
            job = launch(dispatcher) {
                sendUpdate(LRE.loading(true))

                // STEP 1: Check for existing cached zones first
                val locationHash = coordinates.center.toHash(zoomLevel)
                val cachedZonesFromTimeFramePeriod =
                    getCacheResults(locationHash, startTime, endTime, zoomLevel)
                // Only cached zones that match the current filters are kept; cached zones that
                // fail them are ignored.
                val (
                    filteredAndExistingUniqueZones,
                ) = filterExistingZones(
                    cachedZonesFromTimeFramePeriod, prefs.getAllEnabledFilters()
                )

                // Splits the visible map into zones that still match the filters and zones that no
                // longer do, for example after the user enables a new filter.
                val (filteredAndExisting, notExisting) = filterExistingZones(
                    visiblyCachedReservationZones, prefs.getAllEnabledFilters()
                )
                // These are the still-matching visible zones that lie outside the new bounds.
                val notExistingMap = (filteredAndExisting).filter { !it.value.isInBounds(coordinates) }
                // Cached matches are on the right of +, so for an id present in both maps the
                // cached zone replaces the visible one. The out-of-bounds set is then taken away.
                // Example: visible {1,2} with 2 outside the bounds, and cache {3}, gives {1,3}.
                visiblyCachedReservationZones =
                    (filteredAndExisting + filteredAndExistingUniqueZones).difference(notExistingMap)
                // STEP 2: Send immediate update with existing zones (show cached data first)
                sendUpdate(
                    LRE.result(
                        SyncReservationResult(
                            ZoneReservationInfo(
                                filteredAndExistingUniqueZones,
                                notExisting + notExistingMap,
                                visiblyCachedReservationZones

                            )
                        )
                    )
                )

                // Only NoZonesFoundException gets the bounds-based fallback below; any other
                // failure except cancellation is sent as an exception.
                try {
                    // STEP 3: Fetch fresh zones from API
                    val uniqueZones = getUniqueReservationZonesWithPrefsAndLocations(
                        coordinates, prefs.getAllEnabledFilters()
                    )

                    // Keyed by the session's zone id, with sessions that have no zone dropped; if
                    // two sessions share a zone id, the last one is kept.
                    val activeSessions: Map<Int, ActiveReservationSession> =
                        reservationRepo.getActiveReservationSessions().filter {
                            it.zone != null
                        }.associateBy { it.zone!!.zoneId }

                    // An empty result after filtering takes the same path as a failed fetch.
                    if (uniqueZones.isEmpty()) {
                        throw NoZonesFoundException
                    }

                    // STEP 4: Get pricing info for new zones (expensive operation)
                    val (
                        newReservationZonesUniqueMap,

                        ) = getZonesWithPricingInfo(
                        locationHash,
                        uniqueZones,
                        activeSessions,
                        startTime,
                        endTime
                    )

                    // STEP 5: Zone removal
                    // Only execute zone removal if the coroutine hasn't been canceled
                    if (this.isActive) {
                        // Calculate zones that need to be removed (current zones not in new results)
                        val zonesToRemove =
                            (visiblyCachedReservationZones.difference(newReservationZonesUniqueMap)).toMutableMap()
                        // Zones that were visible before this search are not priced again, so they
                        // all land in zonesToRemove. Only those outside the bounds are dropped,
                        // and in-bounds zones stay even when the repository no longer returns
                        // them. Example: visible {1,2,3} with 3 outside, repository returns {2,4};
                        // zone 4 is priced and added, zonesToRemove is {1,2,3}, zone 3 is dropped,
                        // and the final visible map is {1,2,4}.
                        val zonesWithToBeRemovedAndNotInBounds =
                            zonesToRemove.filter { !it.value.isInBounds(coordinates) }
                        visiblyCachedReservationZones =
                            visiblyCachedReservationZones.difference(zonesWithToBeRemovedAndNotInBounds)
                        // STEP 6: Send final result with the updated zones and the removed zones
                        val finalResult = SyncReservationResult(
                            ZoneReservationInfo(
                                removed = zonesWithToBeRemovedAndNotInBounds,
                                visibleZones = visiblyCachedReservationZones
                            )
                        )
                        // Recorded only when the search finished without being cancelled.
                        previouslyEnabledFilters = prefs.getAllEnabledFilters()
                        // The final update ends loading and carries only the removals and the full
                        // visible map; additions were already sent one by one during pricing.
                        sendUpdate(LRE.loading(false, finalResult))
                    }

                } catch (exception: NoZonesFoundException) {
                    // API call failed or no zones found
                    val zonesWithToBeRemovedAndNotInBounds =
                        visiblyCachedReservationZones.filter { !it.value.isInBounds(coordinates) }
                    // The sizes differ only when at least one visible zone is still inside the
                    // bounds; then the out-of-bounds zones are dropped and a normal result is
                    // sent. When every visible zone is outside, or none are visible, the map is
                    // left as is and the error is sent. Example: visible {1,2} with only 2 outside
                    // removes 2; visible {1,2} with both outside sends the exception and keeps
                    // both.
                    if (zonesWithToBeRemovedAndNotInBounds.size != visiblyCachedReservationZones.size) {
                        visiblyCachedReservationZones =
                            visiblyCachedReservationZones.difference(zonesWithToBeRemovedAndNotInBounds)
                        val result =
                            SyncReservationResult(
                                ZoneReservationInfo(
                                    removed = zonesWithToBeRemovedAndNotInBounds,
                                    visibleZones = visiblyCachedReservationZones
                                )
                            )
                        sendUpdate(LRE.loading(false, result))
                    } else {
                        sendUpdate(LRE.exception(NoZonesFoundException))
                    }
                } catch (exception: Exception) {
                    // Cancellation is passed on; other failures are reported
                    if (exception is CancellationException) throw exception
                    // Covers failures such as one from getActiveReservationSessions; the visible
                    // map keeps whatever was assigned before the failure.
                    sendUpdate(LRE.exception(exception))
                }
            }
        }
        // Returns at once while the search keeps running in the background.
        return lreChannel!!
    }

    /**
     * Gets cached zones from previous calls for the given area and time frame.
     */
    private fun getCacheResults(
        geohash: String,
        dateTimeStart: ZonedDateTime,
        dateTimeEnd: ZonedDateTime,
        mapZoomLevelForCache: Int,
    ): Map<Int, ReservationZone> {
        // Without a cache, the first update of a search carries no cached zones.
        if (!isCacheEnabled) return mapOf()
        val inRegionAndTimeRanges =
            reservationZoneTimeFrameDao!!.selectAll(geohash, dateTimeStart, dateTimeEnd)
        if (inRegionAndTimeRanges.isEmpty()) return mapOf()


        // One zone id can appear in several time frame rows; associateBy below keeps one zone per
        // id, the last in DAO order.
        val zoneIds = inRegionAndTimeRanges.map { it.zoneId }
        val zones = reservationZoneDao!!.findAllById(zoneIds)
            .map { it.toWireReservationZone() }
        return zones.associateBy { it.zoneId }
    }

    /**
     * Filters already existing zones by user preferences.
     * Returns the zones that match the enabled filters and the zones that no longer do.
     */
    private fun filterExistingZones(
        currentlyVisibleZones: Map<Int, ReservationZone>,
        currentlyEnabledFilters: Set<ZoneServicesCode>,
    ): Pair<Map<Int, ReservationZone>, Map<Int, ReservationZone>> {
        // An empty input gives two empty maps.
        if (currentlyVisibleZones.isEmpty()) return (currentlyVisibleZones to emptyMap())

        val zonesThatMeetUserPref =
            filterZonesWithPreference(currentlyVisibleZones, currentlyEnabledFilters)

        // The second map holds the input zones that failed the filter; together the two maps cover
        // the input.
        val zonesToBeRemoved = (currentlyVisibleZones.difference(zonesThatMeetUserPref))

        return (zonesThatMeetUserPref to zonesToBeRemoved)
    }

    private suspend fun getUniqueReservationZonesWithPrefsAndLocations(
        latLngBounds: LatLngBounds,
        currentlyEnabledFilters: Set<ZoneServicesCode>,
    ): Map<Int, ReservationZone> {
        try {
            val prefs =
                if (currentlyEnabledFilters.isEmpty()) emptySet() else currentlyEnabledFilters
            val zonesWithDups = reservationRepo.getReservationZones(
                latLngBounds.northeast.latLongString(),
                latLngBounds.southwest.latLongString(),
                latLngBounds.center.latLongString(),
                true
            )

            // Duplicates in the response are collapsed by zone id before filtering.
            val uniqueZonesMap = removeSearchZoneDuplicates(zonesWithDups)
            val filteredZones = filterZonesWithPreference(uniqueZonesMap, prefs)
            // Each returned zone has a location and lies within the requested bounds.
            return filteredZones.filter { it.value.hasLocation() }
                .filter { it.value.isInBounds(latLngBounds) }

        } catch (e: CancellationException) {
            // On the JVM, coroutine cancellation uses java.util.concurrent.CancellationException,
            // so a cancelled search is not turned into NoZonesFoundException.
            throw e // Rethrow CancellationException to allow structured concurrency
        } catch (e: Exception) {
            // Any other failure is reported as no zones found
            Timber.e(NoZonesFoundException)
            // Any other failure reaches the caller as NoZonesFoundException and takes its fallback
            // path.
            throw NoZonesFoundException
        }
    }


    private suspend fun getZonesWithPricingInfo(
        locationHash: String,
        uniqueZones: Map<Int, ReservationZone>,
        activeSessions: Map<Int, ActiveReservationSession>,
        dateTimeStart: ZonedDateTime,
        dateTimeEnd: ZonedDateTime,
    ): Pair<Map<Int, ReservationZone>, Map<Int, Pair<ActiveReservationSession, ReservationZone>>> {
        val activeZonesMap = mapOf<Int, Pair<ActiveReservationSession, ReservationZone>>()
        var mapOfZonesToBeAdded = mapOf<Int, ReservationZone>()

        // Only zones that are not already visible are priced; zones shown from earlier searches or
        // from the cache keep their earlier data.
        val zonesThatDoNotExist = uniqueZones.filter {
            !visiblyCachedReservationZones.containsKey(it.value.zoneId)
        }

        // Sorting by the comparator sets only the launch order. Later zones can still finish and
        // be sent first.
        // The pricing calls are children of the search, so a search that is cancelled adds no zone priced for its window.
        coroutineScope { zonesThatDoNotExist.values.toList().sortedWith(reservationZoneByDistanceComparator)
            .map {
                // Each zone is priced in its own child coroutine. A failure in one, such as no
                // price, a missing zoneInfo or a repository error, is logged and skips only that
                // zone.
                async(dispatcher) {
                    try {
                        val zoneWithPricing =
                            it.getPricingInfoForReservationZone(dateTimeStart, dateTimeEnd)
                        val zoneWithPricingAndActiveSession: ReservationZone =
                            it.setPricingValuesForZone(zoneWithPricing, activeSessions)
                        // addToCache and the append run under the lock, so cache writes for
                        // several zones happen one after another.
                        synchronized(zonesLock) {
                            addToCache(locationHash, zoneWithPricingAndActiveSession, dateTimeStart, dateTimeEnd)
                            mapOfZonesToBeAdded = mapOfZonesToBeAdded.cloneAndAppend(
                                zoneWithPricingAndActiveSession.zoneId,
                                zoneWithPricingAndActiveSession
                            )
                        }
                        // If the id became visible in the meantime, the zone is still cached and
                        // counted in the returned map, but no added update is sent.
                        if (!visiblyCachedReservationZones.containsKey(zoneWithPricingAndActiveSession.zoneId)) {
                            synchronized(zonesLock) {
                                // The read and the replacement both happen inside the lock, so
                                // appends from other pricing coroutines are not lost.
                                visiblyCachedReservationZones = visiblyCachedReservationZones.cloneAndAppend(
                                    zoneWithPricingAndActiveSession.zoneId, zoneWithPricingAndActiveSession
                                )
                            }
                            val result = SyncReservationResult(
                                ZoneReservationInfo(
                                    added = mapOf(
                                        zoneWithPricingAndActiveSession.zoneId to zoneWithPricingAndActiveSession
                                    ),
                                    visibleZones = visiblyCachedReservationZones
                                )
                            )
                            // Each priced zone is sent as soon as it is ready, together with the
                            // map visible at that moment.
                            sendUpdate(LRE.result(result))
                        }
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }
            }
            .forEach { it.await() } }
        // The caller destructures only the first element, which holds the zones priced and
        // appended in this call.
        return mapOfZonesToBeAdded to activeZonesMap
    }


    private fun addToCache(
        locationHash: String,
        it: ReservationZone,
        dateTimeStart: ZonedDateTime,
        dateTimeEnd: ZonedDateTime,
    ) {

        if (!isCacheEnabled) return

        // Update cache
        val instance = ReservationInfo.instance(it)
        // The zone row is inserted first, then its time frame, GPS points, price lines and
        // redemption instructions; each list is skipped when it is null.
        reservationZoneDao!!.insert(ReservationZoneFullEntity(instance.reservationZone))

        // This row links the zone to the search's hash and window, and getCacheResults reads these
        // rows.
        val reservationZoneTimeFrameEntity = ReservationZoneTimeFrameEntity(
            zoneId = it.zoneId,
            startTime = dateTimeStart,
            endTime = dateTimeEnd,
            geoHash = locationHash
        )
        reservationZoneTimeFrameDao!!.insert(reservationZoneTimeFrameEntity)
        instance.gpsPoints?.forEach { gpsPointsDao!!.insert(it) }
        instance.pricingLines?.forEach { priceLineDao!!.insert(it) }
        instance.zoneRedemptionInstructions?.forEach { zoneRedemptionInstructionsDao!!.insert(it) }

    }


    /**
     * Sets pricing values for zones with active reservations.
     * If zone is reserved, provides in-session pricing rather than
     * general zone pricing.
     */
    private fun ReservationZone.setPricingValuesForZone(
        zoneWithPricing: ReservationZone, currentlyActiveZones: Map<Int, ActiveReservationSession>
    ) = run {

        // Both zones must have zoneInfo; a missing one throws here, and the pricing coroutine
        // drops the zone.
        val thisZoneInfo = zoneInfo!!
        val thatZoneInfo = zoneWithPricing.zoneInfo!!

        // Keeps the priced response data but takes the position and distance from the zone this is
        // called on.
        var responseZone = zoneWithPricing.copy(
            zoneInfo = thatZoneInfo.copy(
                latitude = thisZoneInfo.latitude, longitude = this.longitude
            ), distanceMiles = this.distanceMiles
        )
        if (currentlyActiveZones.containsKey(responseZone.zoneId)) {
            val alreadyActiveReservationSession = currentlyActiveZones.getValue(responseZone.zoneId)
            val alreadyActiveZone: ReservationZone = alreadyActiveReservationSession.zone
            // Session data is merged only when the session is active and refers to the same zone;
            // otherwise the priced zone is returned without changing activeSession.
            if (alreadyActiveReservationSession.isSameZone(responseZone) && alreadyActiveReservationSession.isActiveSession) {

                val alreadyActiveZoneZoneInfo: ReservationZoneInfo = alreadyActiveZone.zoneInfo!!
                // Starts from the session's own zone info and takes the quote, street, entrance
                // image and position from the fresh data, so the session's other fields stay as
                // they were.
                val mergedZoneInfo = alreadyActiveZoneZoneInfo.copy(
                    lotQuote = thatZoneInfo.lotQuote,
                    latitude = responseZone.latitude,
                    longitude = responseZone.longitude,
                    street = thatZoneInfo.street,
                    zoneEntranceImageUrl = thatZoneInfo.zoneEntranceImageUrl
                )

                val mergedAlreadyActiveReservationSession =
                    alreadyActiveReservationSession.copy(
                        zone = alreadyActiveZone.copy(
                            zoneInfo = mergedZoneInfo, distanceMiles = responseZone.distanceMiles
                        )
                    )


                responseZone = responseZone.copy(
                    activeSession = mergedAlreadyActiveReservationSession
                )

            }
        }
        responseZone
    }

    private suspend fun ReservationZone.getPricingInfoForReservationZone(
        dateTimeStart: ZonedDateTime, dateTimeEnd: ZonedDateTime
    ): ReservationZone {
        val zoneCode = this.internalZoneCode
        // Both ends of the window are formatted with the same pattern, so the request carries
        // times without an offset.
        val startTimeStampRequest = fullDateFormat.format(dateTimeStart)
        val endTimeStampRequest = fullDateFormat.format(dateTimeEnd)
        val response = reservationRepo.getReservationZoneInfo(
            zoneCode, startTimeStampRequest, endTimeStampRequest
        )
        // Only the first zone of the response is used. An empty list, a null first entry or an
        // entry without a lot quote price throws, and the caller logs the error and skips the
        // zone.
        if (response.zones.isEmpty() || response.zones[0] == null || !response.zones[0].hasLotQuotePrice()) {
            throw Exception()
        }
        return response.zones[0]
    }

    /**
     * Filters zones by user parking preferences.
     */
    private fun filterZonesWithPreference(
        uniqueZonesMap: Map<Int, ReservationZone>,
        enabledFilters: Set<ZoneServicesCode>,
    ): Map<Int, ReservationZone> {
        // Covered and handicap codes each form a group in which either code of the pair is enough;
        // every other enabled code must be present on the zone. Example: with filters
        // {COVERED_ALTERNATIVE, X}, a zone with {COVERED, X} passes and one with only {X} fails.
        // With no filters every zone passes, since containsAll of an empty set is true.
        val parkingOptions =
            enabledFilters.filter { it != COVERED && it != COVERED_ALTERNATIVE && it != HANDICAP_ACCESSIBLE && it != DISABLED }
                .toSet()
        val coveredRequested =
            enabledFilters.contains(COVERED) || enabledFilters.contains(COVERED_ALTERNATIVE)
        val handicapRequested =
            enabledFilters.contains(HANDICAP_ACCESSIBLE) || enabledFilters.contains(DISABLED)

        val preferenceFilteredZones = uniqueZonesMap.values.mapNotNull { potentialZone ->
            val parkingOpt = potentialZone.zoneServices.map { it.code }.toSet()
            val coverOpt =
                parkingOpt.contains(COVERED) || parkingOpt.contains(COVERED_ALTERNATIVE)
            val handicapOpt =
                parkingOpt.contains(HANDICAP_ACCESSIBLE) || parkingOpt.contains(DISABLED)
            var pass = parkingOpt.containsAll(parkingOptions)
            if (coveredRequested) pass = pass && coverOpt
            if (handicapRequested) pass = pass && handicapOpt
            if (pass) potentialZone else null
        }


        // Zones that share an id collapse to the last one.
        return preferenceFilteredZones.associateBy { it.zoneId }
    }

    /**
     * Removes duplicate zones from search results.
     */
    private fun removeSearchZoneDuplicates(filteredZonesWithDups: List<ReservationZone>): Map<Int, ReservationZone> {
        // mutableMapOf keeps first-insertion order, while a later zone with the same id replaces
        // the earlier value. Example: [A(1), B(2), C(1)] gives {1: C, 2: B}.
        val uniqueZonesMap = mutableMapOf<Int, ReservationZone>()
        filteredZonesWithDups.forEach { zone ->
            uniqueZonesMap[zone.zoneId] = zone
        }
        return uniqueZonesMap
    }

    /**
     * Empties only the in-memory visible map; database cache rows stay, so the next search can
     * still show them from the cache.
     */
    fun clearCache() {
        visiblyCachedReservationZones = emptyMap()
    }

    companion object {
        val TAG = "SyncReservationZonesUC"
    }
}
