/*
 * Adds APIInjector extensions that build network clients from a Context, one returning a
 * MitaVikInterface proxy and one wiring a ZoneService.
 */
package com.mitavik.android.client.api.interfaces

import android.content.Context

import com.google.gson.Gson
import com.mitavik.android.client.service.ZoneService

import io.mitavik.api.providers.APIInjector
import io.mitavik.api.providers.APIInjectorUtils

import kotlinx.coroutines.Dispatchers

/**
 * Each call creates a new MitaVikInterface proxy from the Retrofit instance returned by
 * getPhxxRetroFit.
 */
fun APIInjector.getPhxxApi(context: Context): MitaVikInterface {
        return getPhxxRetroFit(context).create(MitaVikInterface::class.java)
    }

/**
 * Each call builds a new ZoneService from the Context's resources and connectivity status, a new
 * Gson and Dispatchers.IO, with its API taken from APIInjectorUtils.
 */
fun APIInjector.getZoneService(context: Context): ZoneService {
    return ZoneService(
        api = APIInjectorUtils.getPhxxApi(context),
        resources = context.resources,
        connectivityStatus = getAndroidConnectivityStatus(context),
        gson = Gson(),
        dispatcher = Dispatchers.IO
    )
}
