package io.mitavik.ondemand.markers

import android.content.Context
import android.graphics.Bitmap
import com.google.maps.android.ui.IconGenerator

/**
 * Makes the pin of a zone on the on-demand map: a bubble holding its signage code.
 */
class ZonePinIconFactory(context: Context) {
    private val iconGenerator = IconGenerator(context)

    fun createPinIcon(signageCode: String): Bitmap = iconGenerator.makeIcon(signageCode)
}
