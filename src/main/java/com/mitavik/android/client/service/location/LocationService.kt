package com.mitavik.android.client.service.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback as FusedLocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.mitavik.location.PMLocationProvider
import io.mitavik.utils.location.CityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The device location for the screens: one-off look-ups (to a callback or a LiveData) and, between
 * connect and disconnect, updates posted to the LiveData it was built with. Without the location
 * permission or a known location nothing is delivered.
 */
@SuppressLint("MissingPermission")
class LocationService(context: Context, private val locationUpdates: MutableLiveData<Location>) {

    interface LocationCallback {
        fun onLocation(location: Location)
    }

    private val appContext = context.applicationContext

    private val client: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private val updatesCallback = object : FusedLocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { locationUpdates.postValue(it) }
        }
    }

    fun getLocation(callback: LocationCallback) {
        lastLocation { callback.onLocation(it) }
    }

    fun getLocation(liveData: MutableLiveData<Location>) {
        lastLocation { liveData.postValue(it) }
    }

    /** The city and state of the last known location (PMLocationProvider), looked up off the main thread. */
    fun getCityState(observer: Observer<CityState>) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) { PMLocationProvider(appContext).getCityState() }?.let { observer.onChanged(it) }
        }
    }

    fun connect() {
        try {
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MILLIS).build()
            client.requestLocationUpdates(request, updatesCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            // No location permission: no updates.
        }
    }

    fun disconnect() {
        client.removeLocationUpdates(updatesCallback)
    }

    private fun lastLocation(deliver: (Location) -> Unit) {
        try {
            client.lastLocation.addOnSuccessListener { location -> location?.let(deliver) }
        } catch (e: SecurityException) {
            // No location permission: nothing to deliver.
        }
    }

    companion object {
        private const val UPDATE_INTERVAL_MILLIS = 10_000L

        // Where the map opens when the device location is unknown: downtown Milwaukee.
        @JvmField
        val DEFAULT_LAT_LNG = LatLng(43.0389, -87.9065)
    }
}
