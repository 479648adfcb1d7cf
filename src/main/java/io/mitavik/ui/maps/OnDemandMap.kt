/*
 * Hosts a Google MapView in Compose, forwarding create, resume, pause and destroy to it through
 * AndroidView's factory and onRelease, while update redraws the marker and camera.
 */
package io.mitavik.ui.maps

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * A still map centred on one point, with the given icon as its marker.
 */
@Composable
fun OnDemandMap(latitude: Double?, longitude: Double?, markerIcon: Bitmap, modifier: Modifier = Modifier) {
    // Returning before AndroidView means a null coordinate leaves no map and no 160 dp gap.
    if (latitude == null || longitude == null) return
    val position = LatLng(latitude, longitude)
    AndroidView(
        modifier = modifier.fillMaxWidth().height(160.dp),
        factory = { context ->
            MapView(context).apply {
                // MapView needs its lifecycle calls forwarded; onCreate with a null bundle starts
                // it with no saved state.
                onCreate(null)
                onResume()
            }
        },
        onRelease = { mapView ->
            mapView.onPause()
            mapView.onDestroy()
        },
        update = { mapView ->
            mapView.getMapAsync { map ->
                map.uiSettings.setAllGesturesEnabled(false)
                // update can run again on recomposition, so old markers are removed first to keep
                // just one.
                map.clear()
                map.addMarker(MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(markerIcon)))
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
            }
        }
    )
}
