/*
 * Streams device coordinates into a StateFlow while tracking is enabled and the observed lifecycle
 * is at least started. enable and disable flip an atomic flag and connect or disconnect, while
 * ON_START and ON_STOP reconnect or cancel according to that flag, so stopping keeps the flag.
 * Each connection collects in a new scope on the main dispatcher through a LocationCollector that
 * writes locationState.
 */
package com.mitavik.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.annotation.RequiresPermission
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import io.mitavik.utils.extensions.await
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LocationService3(
    context: Context,
    dispatcher: CoroutineDispatcher,
    private val lifecycle: Lifecycle
) : LocationService, LifecycleObserver {

    /**
     * Written by LocationCollector; it is null until the first update and keeps the last value
     * after disconnecting.
     */
    internal val locationState: MutableStateFlow<LatLng?> = MutableStateFlow(null)
    override val locations: StateFlow<LatLng?> = locationState

    /**
     * Replaced on each connect.
     */
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob())
    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private val enabled = AtomicBoolean(false)

    init {
        lifecycle.addObserver(this)
    }

    @RequiresPermission(anyOf = ["android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"])
    override fun enable() {
        enabled.getAndSet(true)
        // Before STARTED, the set flag alone lets the later ON_START connect.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            connect()
        }
    }

    override fun disable() {
        enabled.getAndSet(false)
        disconnect()
    }

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): LatLng? {
        return try {
            // A null fix makes the !! throw, and the catch turns that, or any failed task, into
            // null.
            val location: Location? =  fusedClient.lastLocation.await()
            LatLng(location!!.latitude, location!!.longitude)
        } catch (e: Exception){
            null
        }

    }

    override fun isEnabled() = enabled.get()

    @RequiresPermission(anyOf = ["android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"])
    fun connect() {
        // Cancelling the previous scope first keeps repeated connects from running two collections
        // at once.
        scope.cancel()
        scope = CoroutineScope(SupervisorJob())
        scope.launch(Dispatchers.Main) {
            fusedClient.fusedLocationFlow().collect(LocationCollector(this@LocationService3))
        }
    }

    fun disconnect() {
        scope.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @RequiresPermission(anyOf = ["android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"])
    fun start() {
        if (enabled.get()) connect()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        disconnect()
    }
}
