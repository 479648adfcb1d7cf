/*
 * Assembles the MapViewModel factory. It reads the user preferences, builds a location service
 * bound to the fragment's lifecycle and gets the map repo. It hands these to a
 * MapViewModelCreator, which it wraps in BaseViewModelFactory2 with the fragment as owner and the
 * fragment's arguments as default args.
 */
package com.mitavik.android.features.ondemand.map

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.mitavik.location.LocationService2Impl
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.map.utils.MapRepoInjectorUtils
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.Dispatchers
import io.mitavik.map.MapViewModel

/**
 * Provides factory implementation for creating a [MapViewModel] instance.
 */
internal class MapViewModelFactoryProvider(
    private val fragment: ParkFragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val preferences: SharedPreferences =
            fragment.requireContext().UserSharedPrefs
        // A new location service is built on every invoke, tied to the main dispatcher and to the
        // fragment's lifecycle.
        val locationService =
            LocationService2Impl(fragment.requireContext(), Dispatchers.Main, fragment.lifecycle)
        return BaseViewModelFactory2(
            owner = fragment,
            defaultArgs = fragment.arguments,
            creator = MapViewModelCreator(
                fragment,
                MapRepoInjectorUtils.getMapRepo(fragment.requireContext()),
                preferences,
                locationService,
            )
        )
    }

}
