/*
 * Removes the given marker from its map when run; a null marker is skipped.
 */
package com.mitavik.android.features.planned.reservation

import com.google.android.gms.maps.model.Marker

internal class MarkerRemovalRunnable(
    private val marker: Marker?
) : Runnable {
    override fun run() {
        marker?.remove()
    }
}
