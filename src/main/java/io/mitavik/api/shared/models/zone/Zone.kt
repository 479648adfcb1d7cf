/*
 * Describes a parking zone: its location, boundary points, codes, services and redemption
 * instructions. Gson fills it through the no-argument constructor, or the secondary constructor
 * copies a subset of fields from a ReservationZone. Fields it does not copy keep their defaults,
 * so typeId stays 0 for a zone built that way. The list fields start as empty lists, so callers
 * can iterate them without null checks.
 */
package io.mitavik.api.shared.models.zone

import com.google.gson.annotations.SerializedName

import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.shared.models.ZoneRedemptionInstructions
import io.mitavik.api.shared.models.ZoneServices

import java.io.Serializable

class Zone : Serializable {
    var zoneId: Int = 0
    var zoneInfo: ZoneInfo? = null
    var parkInfo: ParkInfo? = null
    var signageCode: String? = null
    var gpsPoints: ArrayList<GpsPoints> = arrayListOf() // Cape Array of the points that define the boundaries.
    var typeId: Int = 0 //Case invariant.enum ZoneTypeId
    var internalZoneCode: String? = null
    var supplierId: String? = null
    var accessCode: String? = null
    var type: String? = null
    private var sourceAppId: Int = 0
    var locationName: String? = null
    var isAvailable: Boolean = false
    var parkingActionType: String? = null
    var isNewGarageImplementation: Boolean = false
    var garageImplementations: List<GatedType>? = null
    var zoneRedemptionInstructions: ArrayList<ZoneRedemptionInstructions> =
        arrayListOf()
    var zoneServices: ArrayList<ZoneServices> = arrayListOf() // List of the multiple services available in this zone

    var countryCode: String? = null
    var locationCode: Int = 0
        private set
    var supplierName: String? = null
    private var restricted: Boolean = false

    var startDate: String? = null
    var endDate: String? = null
    var distanceMiles: String? = null

    /**
     * Each constant keeps its JSON name in value, but for AMANO and EVAL the value ("Amano",
     * "Eval") differs in case from the serialized name.
     */
    enum class ZoneType(val value: String) {
        @SerializedName("startDuration")
        START_DURATION("startDuration"),

        @SerializedName("startStop")
        START_STOP("startStop"),

        @SerializedName("startStopOptional")
        START_STOP_OPTIONAL("startStopOptional"),

        @SerializedName("AMANO")
        AMANO("Amano"),

        @SerializedName("EVAL")
        EVAL("Eval")
    }

    enum class GatedType {
        @SerializedName("AMANO")
        AMANO,

        @SerializedName("EVAL")
        EVAL
    }

    /**
     * True only when typeId is exactly 2, so the default 0 reads as not a reservation.
     */
    val isReservation: Boolean
        get() = typeId == 2

    constructor()

    constructor(zone: ReservationZone) {
        zoneId = zone.zoneId
        // zoneInfo stays null when the source has none, which avoids the ZoneInfo copy
        // constructor's non-null latitude and longitude requirement.
        if (zone.zoneInfo != null) {
            zoneInfo = ZoneInfo(zone.zoneInfo!!)
        }
        internalZoneCode = zone.internalZoneCode
        locationName = zone.locationName
        // Each point is converted one by one; a null source list leaves the empty default in
        // place.
        zone.gpsPoints?.let { list ->
            gpsPoints = ArrayList(list.map { GpsPoints(it) })
        }

        // The instructions are copied into a new list, so later edits here leave the source list
        // unchanged.
        if (zone.zoneRedemptionInstructions != null) {
            zoneRedemptionInstructions = ArrayList(zone.zoneRedemptionInstructions!!);
        }
        val zoneServices = zone.zoneServices
        // The services are copied into a new ArrayList rather than shared with the
        // ReservationZone.
        this.zoneServices =  ArrayList(zoneServices);

        endDate = zone.endDate
        startDate = zone.startDate
        distanceMiles = zone.distanceMiles
    }
}
