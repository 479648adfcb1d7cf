/*
 * Holds the reservations router's action, its state and its one-shot effect. `RouterState.target`
 * stays null until a screen is chosen. `NavigateTo` carries that screen out as an effect.
 */
package io.mitavik.reservations.router

import com.mitavik.location.PMLocationProvider
import io.mitavik.reservations.ReservationsScreen

sealed class RouterAction {
    /**
     * Asks where to go from the device's location, read only with location permission.
     */
    class LocationRequestAction(
        val locationProvider: PMLocationProvider,
        private val hasLocationPermissions: Boolean,
    ) : RouterAction() {
        /**
         * The flag is fixed when the action is built.
         */
        fun hasPermission(): Boolean = hasLocationPermissions
    }
}

/**
 * A null target means no destination has been picked yet.
 */
data class RouterState(val target: ReservationsScreen? = null) {
    companion object {
        fun initial() = RouterState()
    }
}

sealed class RouterEffect {
    data class NavigateTo(val destination: ReservationsScreen) : RouterEffect()
}
