/*
 * Models the things the map can draw: occupancy for single parking spaces and streets, three kinds
 * of zone, and clusters of zones. Every variant carries an Allowance status. Availability turns
 * status and occupancy into a color resource. The zone classes hand equality and hashing to the
 * shared areEqual and getHashCode helpers, while the two cluster classes keep Kotlin's default
 * equality.
 */
package io.mitavik.map.networking.models.display

import androidx.annotation.ColorRes
import io.mitavik.api.shared.models.GpsPoints
import io.mitavik.map.R
import io.mitavik.map.ui.zone.LocationType

sealed class MapRenderableData {
    abstract val status: Allowance

    sealed class Availability: MapRenderableData(), Available {
        @get: ColorRes
        /**
         * CLOSED always wins, whatever the occupancy. Otherwise 51..80 gives medium and 81..100
         * gives high. Anything outside 51..100 falls to low, so occupancy 50 gives low, 51 gives
         * medium and 81 gives high.
         */
        val renderColor: Int get() {
            return if(status == Allowance.CLOSED) {
                R.color.location_unavailable_color
            } else if( occupancy in 51..80){
                R.color.med_demand_color
            } else if( occupancy in 81..100){
                R.color.high_demand_color
            } else {
                R.color.low_demand_color
            }
        }
        abstract override val occupancy: Int
        data class ParkingSpace(
            val location: GpsPoints,
            override val occupancy: Int,
            override val status: Allowance
        ): Availability()

        data class Street(
            val locations: List<GpsPoints>,
            override val occupancy: Int,
            override val status: Allowance
        ): Availability()
    }

    open class BasicZone(
        override val location: GpsPoints,
        override val signageCode: String,
        override val locationName: String,
        override val locationID: String,
        override val type: LocationType,
        override val status: Allowance,
        val zoneAvailability: ZoneAvailability? = null,
        val amenityRestrictionInfos: List<AmenityRestrictionInfo> = emptyList(),
    ) : MapRenderableData(), MapZoneInfo {

        /**
         * Any BasicZone, including a subclass instance, is compared through areEqual. hashCode
         * goes through getHashCode so the two stay paired for hash-based collections.
         */
        override fun equals(other: Any?): Boolean {
            val zone = other as? BasicZone ?: return false
            return this.areEqual(zone)
        }

        override fun hashCode(): Int = this.getHashCode()
    }

    data class BasicActiveZone(
        override val location: GpsPoints,
        override val signageCode: String,
        override val locationName: String,
        override val locationID: String,
        override val type: LocationType,
        override val status: Allowance,
        val amenityRestrictionInfos: List<AmenityRestrictionInfo> = emptyList(),
    ) : MapRenderableData(), MapZoneInfo {
        /**
         * Declaring equals and hashCode in a data class stops Kotlin from generating them, so only
         * areEqual and getHashCode decide equality here. copy and toString are still generated.
         */
        override fun equals(other: Any?): Boolean {
            val zone = other as? BasicActiveZone ?: return false
            return this.areEqual(zone)
        }

        override fun hashCode(): Int = this.getHashCode()
    }

    /**
     * isSelected is the only var among the zone fields, so it is the one value that can change
     * after construction.
     */
    data class LoadingZone(
        override val location: GpsPoints,
        override val signageCode: String,
        override val locationName: String,
        override val locationID: String,
        override val type: LocationType,
        override val status: Allowance,
        val amenityRestrictionInfos: List<AmenityRestrictionInfo> = emptyList(),
        val loadingZoneLength: Int,
        val restrictionDescription: String?,
        val zoneDescription: String?,
        var isSelected: Boolean = false
    ) : MapRenderableData(), MapZoneInfo {
        override fun equals(other: Any?): Boolean {
            val zone = other as? LoadingZone ?: return false
            return this.areEqual(zone)
        }

        override fun hashCode(): Int = this.getHashCode()
    }

    /**
     * Being an open class without an equals override, MapCluster compares by reference.
     */
    open class MapCluster(
        override val location: GpsPoints,
        override val clusterCount: Int,
        override val zones: List<MapZoneInfo>,
        override val status: Allowance
    ) : MapRenderableData(), MapClusterInfo


    /**
     * As a data class, ActiveMapCluster compares all four properties structurally, including the
     * zones list.
     */
    data class ActiveMapCluster(
        override val location: GpsPoints,
        override val clusterCount: Int,
        override val zones: List<MapZoneInfo>,
        override val status: Allowance
    ) : MapRenderableData(), MapClusterInfo
}
