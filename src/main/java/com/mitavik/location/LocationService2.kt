/*
 * Declares a location source with coordinate and city/state streams, plus calls to enable,
 * disable, query and force a refresh.
 */
package com.mitavik.location

import com.google.android.gms.maps.model.LatLng

import io.mitavik.utils.location.CityState

import kotlinx.coroutines.flow.Flow

interface LocationService2 {

    // Get

    val locationStream: Flow<LatLng?>

    val cityStateLocationStream: Flow<CityState?>

    // enable / disable

    fun enable()

    fun disable()

    fun isEnabled(): Boolean

    // extra

    fun forceRefresh()
}
