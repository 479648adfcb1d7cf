/*
 * Builds the polyline that draws one street on a Google map, with its width derived from the
 * visible latitude span and the zoom and clamped to fixed bounds.
 */
package io.mitavik.map.ui.primitive.street

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import io.mitavik.map.networking.getDelta
import io.mitavik.map.networking.zoomToMetersPerPixel
import io.mitavik.map.networking.models.display.Allowance
import io.mitavik.map.networking.models.display.MapRenderableData
import kotlin.math.exp

fun MapRenderableData.Availability.Street.getStrokeThickness(zoomLevel: GoogleMap): Float {
    val bounds = zoomLevel.projection.visibleRegion.latLngBounds
    // At a span near zero this is 5, capped to 4.75; it falls toward 3 as the span widens, for
    // example about 4.0 at 0.01 degrees.
    val strokeThickness = (3 + (exp(-(bounds.getDelta().latitude*69)))*2).toFloat()
    return if (strokeThickness < 4.75) strokeThickness else 4.75f
}

fun MapRenderableData.Availability.Street.getStroke(zoomLevel: GoogleMap): Float {
    val strokeWidth = (getStrokeThickness(zoomLevel)*2/zoomLevel.zoomToMetersPerPixel()*0.85)
    // The width is kept within 8.5 to 30; thickness 4 with a zoomToMetersPerPixel() of 0.5 gives
    // 4*2/0.5*0.85 = 13.6.
    return if (strokeWidth> 30) 30f else if (strokeWidth< 8.5f) 8.5f else strokeWidth.toFloat()
}

fun MapRenderableData.Availability.Street.getStrokeColor(context: Context): Int {
    return ContextCompat.getColor(context, renderColor)
}

fun MapRenderableData.Availability.Street.getDrawable(map: GoogleMap, context: Context): PolylineOptions {

    val options = PolylineOptions()

    val strokeColor = getStrokeColor(context)
    val stroke = getStroke(map)
    // Closed streets get a lower z-index so open ones are drawn over them where they overlap.
    val zIndex = if (status == Allowance.CLOSED) -1.0f else 1.0f

    println("pixelWidth $stroke")

    options.color(strokeColor)
    options.width(stroke)
    options.geodesic(true)
    options.jointType(JointType.BEVEL)
    options.startCap(RoundCap())
    options.endCap(RoundCap())
    options.zIndex(zIndex)

    // Points are added in the order of locations, and with geodesic set each segment follows the
    // earth's curve.
    this.locations.forEach { options.add(it.toLatLng()) }

    return options
}
