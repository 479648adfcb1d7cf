package com.mitavik.android.client.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.mitavik.android.client.R
import io.mitavik.utils.cache.LRUImageCache
import kotlin.math.ceil

/**
 * Draws the venue map's pins: a venue as the venue pin (with its name on a pill when the item has
 * a title), an event lot or reservation zone as a price pin showing its total rounded up to whole
 * dollars. Clustering can be switched off so every pin shows.
 */
class MapItemRenderer(
    private val activity: Activity,
    map: GoogleMap?,
    clusterManager: ClusterManager<MapItem>?,
    val parkingActionType: Int
) : DefaultClusterRenderer<MapItem>(activity, map, clusterManager) {

    private var markersToCluster = true

    fun setMarkersToCluster(markersToCluster: Boolean) {
        this.markersToCluster = markersToCluster
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MapItem>): Boolean =
        markersToCluster && super.shouldRenderAsCluster(cluster)

    override fun onBeforeClusterItemRendered(item: MapItem, markerOptions: MarkerOptions) {
        val markerHeight = screenHeight(activity)
        val bitmap: Bitmap = when {
            item.venue != null && item.title.isNotEmpty() -> writeOnDrawableVenuePin(
                activity, markerHeight,
                LRUImageCache.imageCache.loadDrawable(activity, R.drawable.venue_pin_with_pill),
                PMUtil.getTruncated(item.title, VENUE_TITLE_LENGTH)
            ).bitmap
            item.venue != null -> BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_venue_pin)
            else -> writeOnDrawable(
                activity, markerHeight,
                LRUImageCache.imageCache.loadDrawable(activity, R.mipmap.ic_res_pin),
                priceText(item.eventLot?.products?.firstOrNull()?.quote?.totalCost
                    ?: item.reservation?.reservationZoneInfo?.lotQuote?.totalCost)
            ).bitmap
        }
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }

    companion object {
        private const val VENUE_TITLE_LENGTH = 15

        // A pin is this fraction of the screen height tall.
        private const val PIN_SCREEN_FRACTION = 14

        /**
         * The height, in pixels, pins are drawn at on this screen.
         */
        fun screenHeight(activity: Activity): Int =
            activity.resources.displayMetrics.heightPixels / PIN_SCREEN_FRACTION

        /**
         * The pin drawable scaled to height with text centred on its head (the upper two thirds).
         */
        fun writeOnDrawable(activity: Activity, height: Int, drawable: Drawable?, text: String): BitmapDrawable =
            drawText(activity, height, drawable, text, 0.45f)

        /**
         * The venue pin with its pill scaled to height, and the title written on the pill (its
         * upper third).
         */
        fun writeOnDrawableVenuePin(activity: Activity, height: Int, drawable: Drawable?, title: String): BitmapDrawable =
            drawText(activity, height, drawable, title, 0.22f)

        private fun drawText(activity: Activity, height: Int, drawable: Drawable?, text: String, textCentre: Float): BitmapDrawable {
            val intrinsicWidth = drawable?.intrinsicWidth?.takeIf { it > 0 } ?: height
            val intrinsicHeight = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: height
            val width = maxOf(1, intrinsicWidth * height / intrinsicHeight)
            val bitmap = Bitmap.createBitmap(width, maxOf(1, height), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable?.let {
                it.setBounds(0, 0, width, height)
                it.draw(canvas)
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
                textSize = height / 4f
            }
            val baseline = height * textCentre - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(text, width / 2f, baseline, paint)
            return BitmapDrawable(activity.resources, bitmap)
        }

        private fun priceText(totalCost: String?): String {
            val cost = totalCost?.toDoubleOrNull() ?: 0.0
            return "$" + ceil(cost).toInt()
        }
    }
}
