/*
 * Publishes the device position and a reverse-geocoded city and state as conflated flows, fed by
 * GPS fixes and by on-demand fused last-location lookups. GPS registration depends on both the
 * enabled flag and the lifecycle: start registers only when enabled, stop always removes updates,
 * and enable and disable flip the flag under the instance lock. Every fix goes through
 * updateLocation, which drops near-duplicate positions, sends the LatLng, then geocodes on the IO
 * dispatcher and sends the CityState.
 */
@file:Suppress("DEPRECATION_ERROR") // ConflatedBroadcastChannel.asFlow

package com.mitavik.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

import io.mitavik.utils.extensions.await
import io.mitavik.utils.extensions.roughlyEquals
import io.mitavik.utils.location.CityState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class LocationService2Impl(
    context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val lifecycle: Lifecycle
) : LocationService2,
    LocationListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LifecycleObserver {

    /**
     * Written only by enable and disable under the instance lock; decides whether start and
     * connect register for GPS updates.
     */
    private var enabled: Boolean = false
    /**
     * A SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val geocoder: Geocoder = Geocoder(context)
    private val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    init {
        // Lifecycle callbacks can start from here, but enabled is still false, so start does
        // nothing until enable is called.
        lifecycle.addObserver(this)
    }

    /**
     * Conflated, so it holds only the latest position, which new collectors receive first;
     * updateLocation also reads it to skip repeats.
     */
    private val _locationStream = ConflatedBroadcastChannel<LatLng>()
    override val locationStream: Flow<LatLng> = _locationStream.asFlow()

    private val _cityStateLocationStream = ConflatedBroadcastChannel<CityState>()
    override val cityStateLocationStream: Flow<CityState> = _cityStateLocationStream.asFlow()

    override fun onLocationChanged(possibleLocation: Location) {
        // GPS fixes use the default forceLocationChange of true, so only the near-duplicate check
        // can drop them.
        updateLocation(possibleLocation)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onConnected(p0: Bundle?) {
    }

    override fun onConnectionSuspended(p0: Int) {
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        if (enabled) {
            connect()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        // Runs whether or not the service is enabled; the next ON_START registers again only if
        // enabled is still true.
        disconnect()
    }

    fun connect() {
        // Registration runs on Main because requestLocationUpdates without a Looper delivers
        // callbacks on the calling thread's Looper.
        scope.launch(Dispatchers.Main) {
            // Fixes come at least 3000 ms apart with no minimum distance, so filtering out
            // near-identical positions is left to updateLocation.
            // Registers only if still enabled and started when this runs, so a disable or stop
            // that came first is not undone.
            synchronized(this@LocationService2Impl) {
                if (enabled && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0f, this@LocationService2Impl)
                }
            }
        }
    }

    fun disconnect() {
        locationManager.removeUpdates(this)
    }

    /**
     * Any failure of the lookup is swallowed, so nothing is published and the streams keep their
     * previous values.
     */
    override fun forceRefresh() {
        scope.launch(dispatcher) {
            try {
                val lastLocation = fusedLocationProviderClient.lastLocation.await()
                updateLocation(lastLocation)
            } catch (e: Exception) {
            }
        }
    }

    private fun updateLocation(location: Location, forceLocationChange: Boolean = true) = scope.launch(dispatcher) {
        // Nothing to publish unless forced and the position differs noticeably from the last one
        if (!forceLocationChange || (_locationStream.valueOrNull != null && _locationStream.value.roughlyEquals(LatLng(location.latitude, location.longitude)))) {
            return@launch
        }

        // The position goes out before geocoding, so locationStream still updates when the city
        // lookup fails.
        _locationStream.send(LatLng(location.latitude, location.longitude))
        try {
            val cityState: CityState =
                withContext(Dispatchers.IO) {
                    // first() throws on an empty result list; the catch below then skips the
                    // CityState and the stream keeps its previous value.
                    geocoder.getFromLocation(location.latitude, location.longitude, 1).first()
                }.let {
                    CityState(it.locality, it.adminArea, it.postalCode)
                }
            _cityStateLocationStream.send(cityState)
        } catch (e: Exception) {
        }
    }

    override fun isEnabled(): Boolean = synchronized(this) { enabled }

    override fun enable() {
        synchronized(this) {
            enabled = true
            // When not yet started, connect is deferred to the ON_START callback, which sees
            // enabled as true.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                connect()
            }
        }
    }

    override fun disable() {
        synchronized(this) {
            enabled = false
            // A connect still queued on Main re-checks enabled under the same lock, so it will not
            // register again after this.
            disconnect()
        }
    }
}
