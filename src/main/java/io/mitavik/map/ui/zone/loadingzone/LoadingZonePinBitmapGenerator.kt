/*
 * Produces map-marker icons for loading zones by rendering one of two drawables through a Google
 * Maps IconGenerator. Both drawables come from the shared image cache once, at construction. Each
 * request sets the chosen drawable as the background of one reused FrameLayout and renders that
 * view into a new bitmap.
 */
package io.mitavik.map.ui.zone.loadingzone

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.FrameLayout

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator

import io.mitavik.map.R
import io.mitavik.utils.cache.LRUImageCache

class LoadingZonePinBitmapGenerator(context: Context) {

    /**
     * One generator and one view serve every call; each call overwrites the view's background
     * before rendering, so a bitmap shows only the current selection state.
     */
    private val pinIconGen = IconGenerator(context)
    private val pinView: FrameLayout = FrameLayout(context)
    /**
     * Set only if the cache returns a drawable; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var unselectedLoadingZonePin: Drawable
    private lateinit var selectedLoadingZonePin: Drawable

    init {
        LRUImageCache.imageCache.loadDrawable(context, R.drawable.ic_loading_zone_unselected)?.let {
            unselectedLoadingZonePin = it
        }

        LRUImageCache.imageCache.loadDrawable(context, R.drawable.ic_loading_zone_selected)?.let {
            selectedLoadingZonePin = it
        }

        // Removes IconGenerator's default bubble background and padding, so the icon is just the
        // pin drawable.
        pinIconGen.setBackground(null)
        pinIconGen.setContentPadding(0, 0, 0, 0)
    }

    fun getLoadingZonePinBitmapDescriptor(isSelected: Boolean): BitmapDescriptor {
        if (isSelected) {
            pinView.background = selectedLoadingZonePin
        } else {
            pinView.background = unselectedLoadingZonePin
        }
        // The view is set again on every call before makeIcon measures it and draws it into a
        // fresh bitmap.
        pinIconGen.setContentView(pinView)
        return BitmapDescriptorFactory.fromBitmap(pinIconGen.makeIcon())
    }
}
