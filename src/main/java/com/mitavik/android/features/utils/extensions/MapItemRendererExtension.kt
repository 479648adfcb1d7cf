/*
 * Builds Google Maps marker icons for reservation venues and reservation zones. Each path loads a
 * pin drawable through the shared LRU image cache, uses MapItemRenderer to draw text onto it at a
 * size taken from the screen height, and wraps the bitmap in a BitmapDescriptor. The venue path
 * without titles skips the drawing and decodes the plain pin resource directly.
 */
package com.mitavik.android.features.utils.extensions

import android.app.Activity
import android.graphics.BitmapFactory

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.mitavik.android.client.utils.MapItemRenderer
import com.mitavik.android.client.utils.PMUtil

import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.reservation.wire.venue.ReservationVenue
import io.mitavik.utils.cache.LRUImageCache

import net.cytenix.milwaukeev2.R

fun ReservationVenue.createVenueBitmapDescriptor(activity: Activity, shouldShowTitles: Boolean): BitmapDescriptor {
    // With titles, the venue name, truncated to 15 characters, is drawn on the pill pin. Otherwise
    // the plain venue pin is used.
    return if (shouldShowTitles) {
        val title = PMUtil.getTruncated(this.name, 15)
        // The marker is sized from the screen height.
        val markerHeight = MapItemRenderer.screenHeight(activity)
        val markerDrawable = LRUImageCache.imageCache.loadDrawable(activity, R.drawable.venue_pin_with_pill)
        val venueMarkerDrawable = MapItemRenderer.writeOnDrawableVenuePin(activity, markerHeight, markerDrawable, title)
        BitmapDescriptorFactory.fromBitmap(venueMarkerDrawable.bitmap)
    } else {
        BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(
                activity.resources,
                R.mipmap.ic_venue_pin
            )
        )
    }
}

fun ReservationZone.createReservationZoneBitmapDescriptor(activity: Activity): BitmapDescriptor {
    val totalCost: String? = this.zoneInfo?.lotQuote?.totalCost ?: "0.0"
    // Rounds up to whole units: "12.10" becomes 13, shown as "$13".
    val totalCostCeil: Int = Math.ceil(totalCost!!.toDouble()).toInt()
    // The first $ is a literal dollar sign and $totalCostCeil is the template value.
    val totalCostWithSymbol = "$$totalCostCeil"
    val pinDrawable = LRUImageCache.imageCache.loadDrawable(activity, R.mipmap.ic_res_pin)
    val markerDrawable = MapItemRenderer.writeOnDrawable(
        activity,
        MapItemRenderer.screenHeight(activity),
        pinDrawable,
        totalCostWithSymbol
    )
    return BitmapDescriptorFactory.fromBitmap(markerDrawable.bitmap)
}
