/*
 * Works out whether a map view is close enough for availability to be drawn, judged by the
 * distance from its southwest to its northeast corner. Callers keep the last status and pass each
 * new bounds to getNewRenderStatus. The result then tells the single update where the threshold
 * was crossed apart from updates that stayed on the same side.
 */
package io.mitavik.map.utils

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

import io.mitavik.map.utils.AvailabilityRenderStatus.HAS_ENTERED_RENDER_DISTANCE
import io.mitavik.map.utils.AvailabilityRenderStatus.HAS_LEFT_RENDER_DISTANCE
import io.mitavik.map.utils.AvailabilityRenderStatus.IS_STILL_IN_RENDER_DISTANCE
import io.mitavik.map.utils.AvailabilityRenderStatus.IS_STILL_OUT_OF_RENDER_DISTANCE
import io.mitavik.utils.conversions.DistanceUnit
import io.mitavik.utils.conversions.toMiles

/**
 * Whether the map view is small enough for availability to be drawn, and whether that changed
 * with the last view.
 */
enum class AvailabilityRenderStatus {
    /**
     * The two HAS_ values mark a crossing on this update; the two IS_STILL_ values mean no change
     * since the last one.
     */
    HAS_ENTERED_RENDER_DISTANCE,
    HAS_LEFT_RENDER_DISTANCE,
    IS_STILL_IN_RENDER_DISTANCE,
    IS_STILL_OUT_OF_RENDER_DISTANCE
}

fun AvailabilityRenderStatus.getNewRenderStatus(bounds: LatLngBounds): AvailabilityRenderStatus {
    // computeDistanceBetween gives metres along the sphere, so a view about 1000 m across is about
    // 0.62 miles and counts as inside.
    val diagonalDistance = SphericalUtil.computeDistanceBetween(bounds.southwest, LatLng(bounds.northeast.latitude, bounds.northeast.longitude))
    // 0.75 miles is about 1207 m; a view whose diagonal is longer than that is out of render distance.
    val isOutside = DistanceUnit.METERS.toMiles(diagonalDistance) > maxRenderDistanceInMiles
    // Only the side of the previous status matters. From entered or still-in, outside gives
    // HAS_LEFT and inside gives IS_STILL_IN. From left or still-out, outside gives IS_STILL_OUT
    // and inside gives HAS_ENTERED.
    return when {
        this == HAS_ENTERED_RENDER_DISTANCE && isOutside -> HAS_LEFT_RENDER_DISTANCE
        this == HAS_ENTERED_RENDER_DISTANCE && !isOutside -> IS_STILL_IN_RENDER_DISTANCE
        this == HAS_LEFT_RENDER_DISTANCE && isOutside -> IS_STILL_OUT_OF_RENDER_DISTANCE
        this == HAS_LEFT_RENDER_DISTANCE && !isOutside -> HAS_ENTERED_RENDER_DISTANCE
        this == IS_STILL_IN_RENDER_DISTANCE && isOutside -> HAS_LEFT_RENDER_DISTANCE
        this == IS_STILL_IN_RENDER_DISTANCE && !isOutside -> IS_STILL_IN_RENDER_DISTANCE
        this == IS_STILL_OUT_OF_RENDER_DISTANCE && isOutside -> IS_STILL_OUT_OF_RENDER_DISTANCE
        this == IS_STILL_OUT_OF_RENDER_DISTANCE && !isOutside -> HAS_ENTERED_RENDER_DISTANCE
        else -> HAS_LEFT_RENDER_DISTANCE
    }
}

/**
 * A fixed 0.75 for every receiver; the enum value does not change it.
 */
val AvailabilityRenderStatus.maxRenderDistanceInMiles: Float
    get() = 0.75f
