/*
 * Reverse-geocodes the device's last known location into one address and returns its locality,
 * admin area and postal code, or null when any step throws.
 */
package com.mitavik.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.tasks.await
import java.util.Locale
import io.mitavik.utils.location.CityState

@SuppressLint("MissingPermission")
class PMLocationProvider(context: Context, locale: Locale = Locale.getDefault()) : LocationProvider {

    private val geocoder: Geocoder = Geocoder(context, locale)
    val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    override suspend fun getCityState(): CityState? = try {
        val location: Location? = locationClient.lastLocation.await()
        // A missing location is looked up as 0.0, 0.0, and an empty result list makes first()
        // throw; the catch below returns null for that and any other exception.
        val address: Address? = geocoder.getFromLocation(
                location?.latitude ?: 0.0,
                location?.longitude ?: 0.0,
                1
            ).first() ?: null

        CityState(address!!.locality, address.adminArea, address.postalCode)
    } catch (e: Exception){
        null
    }

}
