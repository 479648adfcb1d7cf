/*
 * Draws availability data on a GoogleMap, showing parking spaces as circles and streets as
 * polylines, and records each drawn shape in the shared cache keyed by its renderable. The render
 * methods must run first, since the update methods only restyle a shape passed to them and neither
 * read nor write the cache. Shape options, sizes and colours come from extension functions in the
 * space and street packages.
 */
package io.mitavik.map.ui.primitive

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Polyline
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.ui.primitive.space.getDrawable
import io.mitavik.map.ui.primitive.space.getFillColor
import io.mitavik.map.ui.primitive.space.getRadius
import io.mitavik.map.ui.primitive.space.getStrokeColor
import io.mitavik.map.ui.primitive.space.getStrokeThickness
import io.mitavik.map.ui.primitive.street.getDrawable
import io.mitavik.map.ui.primitive.street.getStroke
import io.mitavik.map.ui.primitive.street.getStrokeColor
import io.mitavik.map.utils.RenderedCache
import io.mitavik.utils.utils.HashBiMap

class PrimitiveRendererManager(
    val cache: HashBiMap<MapRenderableData, RenderedCache>
) {

    fun renderParkingSpace(
        renderable: MapRenderableData.Availability.ParkingSpace,
        map: GoogleMap,
        context: Context
    ) {
        // A new circle is added on every call, even for a renderable that already has a cache
        // entry.
        val circle = map.addCircle(renderable.getDrawable(map, context))
        cache[renderable] = RenderedCache.CircleCache(circle)
    }

    fun updateParkingSpace(
        circle: Circle,
        updated: MapRenderableData.Availability.ParkingSpace,
        map: GoogleMap,
        context: Context
    ) {
        // Radius and stroke thickness are derived from the map and colours from the context; the
        // circle's centre is left as it was.
        val radius = updated.getRadius(map)
        val fillColor = updated.getFillColor(context)
        val strokeColor = updated.getStrokeColor(context)
        val strokeThickness = updated.getStrokeThickness(map)

        circle.radius = radius
        circle.fillColor = fillColor
        circle.strokeColor = strokeColor
        // Circle.strokeWidth is a float, so the thickness is converted.
        circle.strokeWidth = strokeThickness.toFloat()
    }

    fun renderStreet(
        renderable: MapRenderableData.Availability.Street,
        map: GoogleMap,
        context: Context
    ) {
        val polyline = map.addPolyline(renderable.getDrawable(map, context))
        cache[renderable] = RenderedCache.PolyLineCache(polyline)
    }

    fun updateStreet(
        polyline: Polyline,
        updated: MapRenderableData.Availability.Street,
        map: GoogleMap,
        context: Context
    ) {
        val stroke = updated.getStroke(map)
        val color = updated.getStrokeColor(context)

        // Only width and colour change; the polyline keeps the points it was first drawn with.
        polyline.width = stroke
        polyline.color = color
    }
}
