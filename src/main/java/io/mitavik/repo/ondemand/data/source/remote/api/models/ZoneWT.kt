/*
 * Holds a zone as received from the remote API and converts it into two domain models: full
 * ZoneDetails and a reduced SignageZone. Both conversions read the same mutable fields, so these
 * fields must be set before either one is called. Nested park info and GPS points are converted by
 * their own generate methods.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.api.shared.models.zone.Zone.GatedType
import io.mitavik.repo.ondemand.domain.models.SignageZone
import io.mitavik.repo.ondemand.domain.models.ZoneDetails

data class ZoneWT(
    var internalZoneCode: String? = null,
    var signageCode: String? = null,
    var locationName: String? = null,
    val locationCode: Int = 0,
    var parkInfo: ParkInfoWT? = null,
    var garageImplementations: List<GatedType>? = null,
    var countryCode: String? = null,
    var gpsPoints: List<GpsPointsWT> = emptyList(),
    var isNewGarageImplementation: Boolean = false,
    var supplierId: String? = null,
    var supplierName: String? = null,
) {

    /**
     * The checks run in priority order, and the first match wins. For example, with
     * isNewGarageImplementation true and garageImplementations [AMANO], the result is
     * TICKET_TAKEOVER, not AMANO.
     */
    private fun mapZoneType(): ZoneType =
        when {
            isNewGarageImplementation -> ZoneType.TICKET_TAKEOVER
            garageImplementations?.isNotEmpty() == true -> {
                // Only the first gated type is checked; any other first value gives EVAL.
                if (garageImplementations?.get(0) == GatedType.AMANO) ZoneType.AMANO else ZoneType.EVAL
            }
            parkInfo?.isStartDuration == true -> ZoneType.START_DURATION
            else -> ZoneType.STARTSTOP
        }

    /**
     * Throws NullPointerException if internalZoneCode or signageCode is null.
     */
    fun generateOnDemandZone() = ZoneDetails(
        internalZoneCode = internalZoneCode!!,
        signageCode = signageCode!!,
        locationName = locationName,
        locationCode = locationCode,
        parkInfo = parkInfo?.generateZoneParkInfo(),
        garageImplementations = garageImplementations,
        countryCode = countryCode,
        gpsPoints = gpsPoints.map { it.generateZoneGpsPoints() },
        isNewGarageImplementation = isNewGarageImplementation,
        supplierId = supplierId,
        supplierName = supplierName,
        zoneType = mapZoneType()
    )

    /**
     * Has the same non-null requirement as generateOnDemandZone but copies only three fields.
     */
    fun generateSignageZone() = SignageZone(
        internalZoneCode = internalZoneCode!!,
        signageCode = signageCode!!,
        locationName = locationName
    )

}
