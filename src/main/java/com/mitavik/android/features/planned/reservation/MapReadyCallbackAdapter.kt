/*
 * Bridges the Maps SDK's OnMapReadyCallback interface to a Kotlin lambda, passing the ready
 * GoogleMap straight to the supplied function.
 */
package com.mitavik.android.features.planned.reservation

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

internal class MapReadyCallbackAdapter(
    private val onReady: (GoogleMap) -> Unit
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        onReady.invoke(googleMap)
    }
}
