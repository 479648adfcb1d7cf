/*
 * Turns the fused location provider into coroutine flows. One gives the last known location once,
 * one gives a reverse-geocoded city, state and postal code wrapped in LRE, and one streams
 * coordinates continuously. The first two check fine or coarse location permission themselves and
 * end early without it. The streaming one assumes permission is already held.
 */
package com.mitavik.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Looper

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng

import io.mitavik.utils.loading.LRE
import io.mitavik.utils.location.CityState

import java.util.Locale

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

fun Context.fusedLocationFlow(): Flow<Location?> {
    return channelFlow {
        // Either permission is enough; with neither, the flow completes without emitting anything.
        if (ActivityCompat.checkSelfPermission(
                this@fusedLocationFlow,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this@fusedLocationFlow,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // No Permission Granted
            return@channelFlow
        }

        val locationClient = LocationServices.getFusedLocationProviderClient(this@fusedLocationFlow)
        // The last known fix can be null, which is sent as is.
        val location = locationClient.lastLocation.await()

        send(location)
    }
}

fun Context.getCityState(): Flow<LRE<CityState>> {
    return flow {
        if (ActivityCompat.checkSelfPermission(
                this@getCityState,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this@getCityState,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // A collector without permission gets one LRE constructed with null instead of an
            // exception.
            emit(LRE(null))
            return@flow
        }
        val locationClient = LocationServices.getFusedLocationProviderClient(this@getCityState)
        val location = locationClient.lastLocation.await()

        try {
            val geocoder = Geocoder(this@getCityState, Locale.getDefault())
            val latitude = location?.latitude ?: 0.0
            val longitude = location?.longitude ?: 0.0
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)

            // first() throws on an empty result; that, like any geocoder failure, is caught below
            // and emitted as an LRE exception.
            val address = addresses.first()
            val city = address.locality
            val state = address.adminArea
            val postalCode = address.postalCode
            val cityState = CityState(city, state, postalCode)

            emit(LRE.result(cityState))
        } catch (ex: Exception) {
            emit(LRE.exception(ex))
        }
    }
}

/**
 * Streams the client's position updates until the collector stops.
 */
@SuppressLint("MissingPermission")
fun FusedLocationProviderClient.fusedLocationFlow(): Flow<LatLng> = callbackFlow {
    val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Only the newest fix of each batch is forwarded, and trySend drops it instead of
            // blocking the main-thread callback if the channel cannot take it.
            result.lastLocation?.let { trySend(LatLng(it.latitude, it.longitude)) }
        }
    }
    // Requests high-accuracy updates about every 3000 ms, delivered on the main looper.
    requestLocationUpdates(
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 3000).build(),
        callback,
        Looper.getMainLooper()
    )
    // awaitClose keeps the flow open until collection ends and then unregisters the callback;
    // callbackFlow fails without it.
    awaitClose { removeLocationUpdates(callback) }
}
