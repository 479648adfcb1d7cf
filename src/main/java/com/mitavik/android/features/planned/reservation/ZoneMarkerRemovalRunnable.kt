/*
 * When run, removes the given zone marker from its map; a null marker is skipped.
 */
package com.mitavik.android.features.planned.reservation

import com.google.android.gms.maps.model.Marker

internal class ZoneMarkerRemovalRunnable(private val zoneMarker: Marker?) : Runnable {
    override fun run() {
        zoneMarker?.remove()
    }
}
