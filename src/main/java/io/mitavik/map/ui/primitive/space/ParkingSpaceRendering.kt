/*
 * Builds the circle that draws one parking space on a Google map, colouring it by status and
 * sizing it from the current camera; getDrawable gathers the results of the helpers below into
 * CircleOptions.
 */
package io.mitavik.map.ui.primitive.space

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import io.mitavik.map.R
import io.mitavik.map.networking.getDelta
import io.mitavik.map.networking.zoomToMetersPerPixel
import io.mitavik.map.networking.models.display.Allowance
import io.mitavik.map.networking.models.display.MapRenderableData
import kotlin.math.exp

/**
 * A closed space gets a transparent outline, so only its fill shows; any other status uses the
 * space's renderColor resource.
 */
fun MapRenderableData.Availability.ParkingSpace.getStrokeColor(context: Context): Int {
    return if (status == Allowance.CLOSED) Color.TRANSPARENT else ContextCompat.getColor(context, renderColor)
}

fun MapRenderableData.Availability.ParkingSpace.getFillColor(context: Context): Int {
    return if (status == Allowance.CLOSED) ContextCompat.getColor(context, R.color.location_unavailable_color)
    else ContextCompat.getColor(context, android.R.color.white)
}

/**
 * The result goes to CircleOptions.radius, which is in metres, so it runs from 2 at a span near
 * zero towards 4; at a span of 0.01 degrees, exp(-0.69) is about 0.5 and the radius is 3.
 */
fun MapRenderableData.Availability.ParkingSpace.getRadius(map: GoogleMap): Double {
    val bounds = map.projection.visibleRegion.latLngBounds
    val delta = bounds.getDelta()

    // Grows towards 4 as the visible latitude span widens
    return (2 - (exp(-(delta.latitude*69))))*2
}

/**
 * Scales the radius by 1.75 and 0.8 and divides by zoomToMetersPerPixel(); radius 2 with a value
 * of 0.5 gives 5.6, used as the stroke width.
 */
fun MapRenderableData.Availability.ParkingSpace.getStrokeThickness(map: GoogleMap): Double {
    return getRadius(map) * 1.75/map.zoomToMetersPerPixel()*0.8
}

fun MapRenderableData.Availability.ParkingSpace.getDrawable(map: GoogleMap, context: Context): CircleOptions {
    val radius = getRadius(map)
    val strokeThickness = getStrokeThickness(map)
    val fillColor = getFillColor(context)
    val strokeColor = getStrokeColor(context)
    // Closed spaces get a lower z-index so open ones are drawn over them where they overlap.
    val zIndex = if (status == Allowance.CLOSED) -1.0f else 1.0f

    val options = CircleOptions()
        .center(LatLng(location.latitude, location.longitude))
        .radius(radius)
        .zIndex(zIndex)
        .fillColor(fillColor)
        .strokeColor(strokeColor)
        .strokeWidth((strokeThickness).toFloat())
    return options
}
