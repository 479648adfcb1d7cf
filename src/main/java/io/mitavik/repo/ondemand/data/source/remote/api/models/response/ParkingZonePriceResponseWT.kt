/*
 * Price quote for a zone with parking start and stop times as local and UTC strings; every field
 * is optional and defaults to null.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.response

import androidx.annotation.Keep

import io.mitavik.api.shared.models.PriceDetail

@Keep
data class ParkingZonePriceResponseWT(
    val price: PriceDetail? = null,
    val parkingStartTimeLocal: String? = null,
    val parkingStopTimeLocal: String? = null,
    val parkingStartTimeUtc: String? = null,
    val parkingStopTimeUtc: String? = null
)
