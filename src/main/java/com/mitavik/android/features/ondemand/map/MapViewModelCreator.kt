/*
 * Builds a MapViewModel from a SavedStateHandle and a dispatcher supplied by the caller. It
 * combines them with the repo, preferences and location service fixed at construction, and with
 * the user repo and event logger looked up from the fragment on each call.
 * MapViewModelFactoryProvider wraps it in BaseViewModelFactory2.
 */
package com.mitavik.android.features.ondemand.map

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import com.mitavik.location.LocationService2Impl
import io.mitavik.map.MapViewModel
import io.mitavik.map.networking.MapRepo
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.repo.user.UserRepo
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import kotlinx.coroutines.CoroutineDispatcher

internal class MapViewModelCreator(
    private val fragment: ParkFragment,
    private val mapRepo: MapRepo,
    private val preferences: SharedPreferences,
    private val locationService: LocationService2Impl
) : (SavedStateHandle, CoroutineDispatcher) -> MapViewModel {
    /**
     * requireContext and requireActivity throw if the fragment is detached, so this must only run
     * while the fragment is attached.
     */
    override fun invoke(
        handle: SavedStateHandle,
        dispatcher: CoroutineDispatcher
    ): MapViewModel =
        MapViewModel(
            handle = handle,
            dispatcher = dispatcher,
            sharedPreferences = preferences,
            configBehavior = ConfigBehavior,
            userRepo = UserRepo.initWithContext(fragment.requireContext()),
            eventLogger = FirebaseAnalyticsEventLogger.getInstance(fragment.requireActivity()),
            locationService = locationService,
            mapRepo = mapRepo
        )
}
