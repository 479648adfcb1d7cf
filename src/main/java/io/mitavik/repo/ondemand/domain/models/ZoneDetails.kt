package io.mitavik.repo.ondemand.domain.models

import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType

/**
 * An on-demand zone with its parking rules and the way sessions are started there.
 */
data class ZoneDetails(
    val internalZoneCode: String,
    val signageCode: String,
    val locationName: String?,
    val locationCode: Int,
    val parkInfo: ZoneLocation?,
    val garageImplementations: List<Zone.GatedType>?,
    val countryCode: String?,
    val gpsPoints: List<ZoneGpsPoint>,
    val isNewGarageImplementation: Boolean,
    val supplierId: String?,
    val supplierName: String?,
    val zoneType: ZoneType,
)
