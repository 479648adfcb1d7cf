/*
 * Picks which reservations screen to open from the device's last known location. When a
 * location-request action arrives, missing permission sends the user to the map. Otherwise the
 * last location is checked against a configured target market point and radius, and a remote
 * feature flag can force the new search screen regardless. The outcome is emitted as a single
 * navigation effect.
 */
package io.mitavik.reservations.router

import android.location.Location
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.models.IntField
import io.mitavik.configstore.models.StringField
import io.mitavik.reservations.ReservationsScreen
import io.mitavik.utils.extensions.await
import io.mitavik.utils.viewmodel2.ScreenViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class ReservationsRouterViewModel(
    initialAction: RouterAction? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    actionDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ScreenViewModel<RouterState, RouterAction, RouterEffect>(initialAction, dispatcher, actionDispatcher) {
    init {
        subscribeActions()
    }

    override fun createInitialState(): RouterState = RouterState.initial()

    override suspend fun processAction(action: RouterAction) {
        // Only location-request actions are handled here; any other action is ignored.
        if (action is RouterAction.LocationRequestAction) {
            // Without location permission, fall back to the map screen
            if (!action.hasPermission()) {
                effects.emit(RouterEffect.NavigateTo(ReservationsScreen.Map))

                return
            }

            // The result may be null; isWithinTargetRadius treats a null location as outside the
            // radius.
            val currentLocation = action.locationProvider.locationClient.lastLocation.await()

            // The radius check runs before the flag check, so the location is evaluated even when
            // the flag alone would send the user to the new search.
            if (
                isWithinTargetRadius(currentLocation) ||
                ConfigBehavior.isFeatureEnabled(FeatureFlag.FORCE_NEW_RESERVATIONS_SEARCH_ENABLED)
            ) {
                effects.emit(RouterEffect.NavigateTo(ReservationsScreen.NewSearch))
            } else {
                effects.emit(RouterEffect.NavigateTo(ReservationsScreen.Map))
            }
        }
    }

    private fun isWithinTargetRadius(location: Location?): Boolean {
        // A null location skips the whole block and yields false through the elvis fallback.
        return location?.let { currentLocation ->
            val latitude = location.latitude
            val longitude = location.longitude

            val currentPair = Pair(latitude, longitude)
            // Target market is configured as "latitude,longitude"
            val targetMarketString = ConfigBehavior.getStringField(StringField.GEO_RESERVATIONS_TARGET_MARKET)
            // Only the first and last comma-separated parts are read, so any parts between them
            // are ignored.
            val targetMarket = targetMarketString.split(",")
            val targetLatitude = targetMarket.firstOrNull()?.toDoubleOrNull()
            val targetLongitude = targetMarket.lastOrNull()?.toDoubleOrNull()

            // If either coordinate fails to parse, the nested lets produce null, and the == true
            // comparison turns that into false.
            targetLatitude?.let { marketLatitude ->
                targetLongitude?.let { marketLongitude ->
                    val marketPair = Pair(marketLatitude, marketLongitude)
                    val results = FloatArray(1)
                    // distanceBetween writes the approximate distance in meters between the two
                    // points into results[0].
                    Location.distanceBetween(
                        marketPair.first,
                        marketPair.second,
                        currentPair.first,
                        currentPair.second,
                        results
                    )
                    // With the 0 fallback, only a distance of exactly 0 m would count as within
                    // range.
                    val radiusInMeters =
                        ConfigBehavior.getIntField(IntField.NUMERICAL_RESERVATIONS_RADIUS_METERS, 0)
                    // The comparison is inclusive, so a distance of 2000.0 m against a 2000 m
                    // radius counts as within.
                    results[0] <= radiusInMeters
                }
            } == true
        } ?: false
    }
}
