/*
 * Assembles a BMWConnectedRepo by creating the BMWInterface service from the inherited Retrofit
 * setup, then adding preferences, connectivity status, Gson and the IO dispatcher from
 * APIInjector.
 */
package com.mitavik.vehicles.api

import android.content.Context
import com.mitavik.vehicles.api.bmw.repo.BMWConnectedRepo
import com.mitavik.vehicles.api.bmw.repo.BMWInterface
import io.mitavik.api.providers.APIInjector
import kotlinx.coroutines.Dispatchers

object BMWInjectorUtils : APIInjector() {

    private fun getBMWInterface(context: Context) =
        getBMWRetroFit(context).create(BMWInterface::class.java)

    /**
     * Each call builds a new interface and repo; nothing is cached here.
     */
    fun getBMWConnectedRepo(context: Context) =
        BMWConnectedRepo(
            getBMWInterface(context),
            getPMPreferences(context),
            getAndroidConnectivityStatus(context),
            getGson(),
            Dispatchers.IO
        )
}
