/*
 * Loads map objects for a visible map area and the user's active parking sessions, then merges
 * them into one list of renderable map items paired with a count of active session zones.
 * getZonesWithAvailabilityFlow runs the steps in order: it signals loading, requests map objects,
 * requests sessions, merges, and clears loading. Merging drops empty clusters and entries that are
 * not drawable zones. It splits zones and clusters into active and inactive by matching locationID
 * against session zone codes, and it can move loading zones into their own group. Only a map
 * request error ends the merge with an error.
 */
package io.mitavik.map.networking

import androidx.annotation.VisibleForTesting
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson

import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.map.networking.interfaces.ActiveParkingInterface
import io.mitavik.map.networking.interfaces.MapsInterface
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.networking.models.wire.location.ClusterWT
import io.mitavik.map.networking.models.wire.location.LocationResponseWT
import io.mitavik.map.networking.models.wire.location.ZoneWT
import io.mitavik.map.networking.models.wire.location.isLoadingZone
import io.mitavik.map.networking.models.wire.session.ActiveParkingSessionsPagedHolderWT
import io.mitavik.map.ui.zone.LocationType
import io.mitavik.utils.loading.LRE

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import kotlin.coroutines.CoroutineContext

/**
 * Provides access to the Map service.
 */
class MapRepo internal constructor(
  private val mapsInterface: MapsInterface,
  private val activeParkingInterface: ActiveParkingInterface,
  val networkConfig: NetworkConfig,
  override val connectivityStatus: ConnectivityStatus,
  override val gson: Gson,
  override val dispatcher: CoroutineContext,
) : Repo {

  /**
   * Returns a [Pair] object of parking zones and the number of active parking sessions.
   * Can be optionally separated into [List] of zones and a [List] of loading zones
   */
  fun getZonesWithAvailabilityFlow(
    mapBounds: LatLngBounds,
    fetchAvailability: Boolean,
    separateLoadingZones: Boolean,
    accountType: String,
  ): Flow<LRE<Pair<List<MapRenderableData>, Int>>> {
    // The flow is cold, so both requests run again each time it is collected, and they run one
    // after the other rather than concurrently.
    return flow {
      emit(LRE.loading(true))

      // Corners are derived for a north-up map: top-left is (northeast latitude, southwest
      // longitude), bottom-right is (southwest latitude, northeast longitude); for SW(52.0, 4.0)
      // and NE(52.5, 4.5) that sends top-left (52.5, 4.0) and bottom-right (52.0, 4.5).
      val mapObjects = getMapObjects(
        mapBounds.northeast.latitude,
        mapBounds.southwest.longitude,
        mapBounds.southwest.latitude,
        mapBounds.northeast.longitude,
        fetchAvailability,
        accountType
      )

      val activeSessions = getActiveSessions()

      emit(
        mergeZonesWithActiveSessions(
          mapObjects,
          activeSessions,
          fetchAvailability,
          separateLoadingZones
        )
      )

      // Emitted after the merged result, so collectors receive the data before loading is switched
      // off.
      emit(LRE.loading(false))
    }
  }

  // /////////////////////////////////////////////////
  // Active sessions
  // /////////////////////////////////////////////////

  @VisibleForTesting
  internal suspend fun getActiveSessions() = safelyRequestNetworkResult {
    // If the returned LRE has no result, the merge treats every zone and cluster as inactive
    // instead of failing.
    activeParkingInterface.getActiveSessions()
  }.toLRE()

  /**
   * @return An [LRE] with the [LocationResponseWT] for the given bounds, or its error.
   */
  internal suspend fun getMapObjects(
      topLeftLatitude: Double,
      topLeftLongitude: Double,
      bottomRightLatitude: Double,
      bottomRightLongitude: Double,
      includeAvailability: Boolean,
      accountType: String
  ): LRE<LocationResponseWT> {
    // The network config's sourceAppKey is sent along with the bounds and flags on every map
    // request.
    return safelyRequestNetworkResult {
      mapsInterface.getZonesWithAvailability(
        topLeftLatitude,
        topLeftLongitude,
        bottomRightLatitude,
        bottomRightLongitude,
        networkConfig.sourceAppKey,
        includeAvailability,
        accountType
      )
    }.toLRE()
  }

  private fun mergeZonesWithActiveSessions(
    locationResponse: LRE<LocationResponseWT>,
    activeReservationSession: LRE<ActiveParkingSessionsPagedHolderWT>,
    didFetchAvailability: Boolean,
    separateLoadingZones: Boolean
  ): LRE<Pair<List<MapRenderableData>, Int>> {
    // Only the map response decides failure; a failed session request does not stop the merge.
    if (locationResponse.hasError) {
      return LRE.error(locationResponse.error)
    }

    // Sessions are reduced to distinct zone codes, so two sessions in the same zone count once in
    // the returned Int.
    val activeSessionsSet = hashSetOf<String>().also { set ->
      if (activeReservationSession.hasResult) {
        for (src in activeReservationSession.result.actions) {
          set.add(src.zone.internalZoneCode)
        }
      }
    }

    val locationResponseWT = locationResponse.result

    // Turning the lists into sets also collapses duplicate entries that compare equal.
    val allClusters = sanitizeClusters(locationResponseWT.clusters).toSet()
    // With separateLoadingZones false, loading zones stay among the regular zones and the loading
    // set below stays empty; with it true, each loading zone lands only in the loading set.
    val allZones = sanitizeZones(locationResponseWT.zones, separateLoadingZones).toSet()
    val allLoadingZones =
      if (separateLoadingZones) sanitizeLoadingZones(locationResponseWT.zones).toMutableSet() else mutableSetOf()

    val (activeClusters, inActiveClusters) = splitClusters(allClusters, activeSessionsSet)
    val (activeZones, inActiveZones) = splitZones(allZones, activeSessionsSet)

    val mergedList = createListOfMapRenderables(
      locationResponseWT,
      activeZones,
      inActiveZones,
      activeClusters,
			inActiveClusters,
			loadingZones = allLoadingZones,
      didFetchAvailability
    )

    val mergedData = Pair(mergedList, activeSessionsSet.size)

    return LRE.result(mergedData)
  }

  private fun sanitizeClusters(
		clusters: List<ClusterWT>?
	) = clusters.orEmpty().filter { cluster ->
		cluster.zones.orEmpty().isNotEmpty()
	}

  private fun sanitizeZones(
		zones: List<ZoneWT>?,
		separateLoadingZones: Boolean
	) = zones.orEmpty().filter { zone ->
		if (separateLoadingZones) isZone(zone) && !zone.isLoadingZone()
		else isZone(zone)
	}

	private fun sanitizeLoadingZones(
		zones: List<ZoneWT>?
	) = zones.orEmpty().filter { zone ->
		isZone(zone) && zone.isLoadingZone()
	}

  /**
   * A zone without geoJson or with empty coordinates is rejected, as is any pin whose type is
   * missing, RESERVATION or UNDEFINED.
   */
  private fun isZone(zone: ZoneWT): Boolean {
    return zone.pinJson.type != null &&
            zone.pinJson.type != LocationType.RESERVATION &&
            zone.pinJson.type != LocationType.UNDEFINED &&
            zone.geoJson?.coordinates?.isNotEmpty() ?: false
  }

  private fun splitZones(
    allZones: Set<ZoneWT>,
    activeSessionsSet: HashSet<String>
  ): Pair<Set<ZoneWT>, Set<ZoneWT>> {
    val (activeZones, nonActiveZones) = arrayOf(
      mutableSetOf<ZoneWT>(),
      mutableSetOf<ZoneWT>()
    )

    allZones.forEach { zone ->
      val isActive = activeSessionsSet.contains(zone.locationID)
      if (isActive) activeZones.add(zone)
      else nonActiveZones.add(zone)
    }

    return Pair(activeZones, nonActiveZones)
  }

  private fun splitClusters(
    allClusters: Set<ClusterWT>,
    activeSessionsSet: HashSet<String>
  ): Pair<Set<ClusterWT>, Set<ClusterWT>> {
    val activeClusters = mutableSetOf<ClusterWT>()
    allClusters.forEach { cluster ->
      val isActive = cluster.zones?.any { zone ->
        activeSessionsSet.contains(zone.locationID)
      } ?: false
      if (isActive) activeClusters.add(cluster)
    }
    // Every cluster not marked active becomes inactive, so the two sets never overlap.
    val inactiveClusters = allClusters.minus(activeClusters)

    return Pair(activeClusters, inactiveClusters)
  }

  private fun createListOfMapRenderables(
    locationResponseWT: LocationResponseWT,
    activeZones: Set<ZoneWT>,
    inActiveZones: Set<ZoneWT>,
    activeClusters: Set<ClusterWT>,
		inActiveClusters: Set<ClusterWT>,
		loadingZones: Set<ZoneWT>,
    didFetchAvailability: Boolean
  ): List<MapRenderableData> {
    // Spaces and streets are passed through without filtering or active/inactive splitting.
    val parkingSpaces = (locationResponseWT.spaces ?: emptyList())
      .map { space -> space.toMapRenderableParkingSpace() }

    val streets = (locationResponseWT.streets ?: emptyList())
      .map { street -> street.toMapRenderableStreet() }

    // Each zone converts to a list of renderables, so the per-zone lists are flattened into one.
    val activeZonesMarkers =
      activeZones.map { zoneWT ->
				zoneWT.toMapRenderableActiveZone()
			}.flatten()

    val zonesMarkers =
      inActiveZones.map { zoneWT ->
				zoneWT.toMapRenderableZone(didFetchAvailability)
			}.flatten()

    val activeClusterMarkers =
      activeClusters.map { clusterWT ->
				clusterWT.toMapRenderableActiveCluster()
			}

    val clusterMarkers =
      inActiveClusters.map { clusterWT ->
				clusterWT.toMapRenderableCluster()
			}

		val loadingZoneMarkers =
			loadingZones.map { zoneWT ->
				zoneWT.toMapRenderableLoadingZone()
			}.flatten()

    // The groups are concatenated in a fixed order: spaces, streets, active zones, other zones,
    // active clusters, other clusters, then loading zones.
    return listOf(
      parkingSpaces,
      streets,
      activeZonesMarkers,
      zonesMarkers,
      activeClusterMarkers,
			clusterMarkers,
			loadingZoneMarkers,
    ).flatten()
  }
}
