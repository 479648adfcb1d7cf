/*
 * Builds deep-link Uris for the sessions screen, the location permission prompt and session action
 * routing; only the routing route carries arguments.
 */
package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object NavGlobalGraphDirections {
    //region public routes

    fun actionGlobalParkingSession(): Uri {
        return "app://io.mitavik.entry/sessions"
            .toUri()
    }

    fun actionGlobalLocationPermission(): Uri {
        return "app://io.mitavik.permissions/location"
            .toUri()
    }

    fun actionGlobalSessionActionRouting(
        action: Int,
        sessionId: Int,
        duration: Int,
    ): Uri {
        // Values go straight into the query, e.g. 2, 15, 30 gives
        // ?action=2&sessionId=15&duration=30.
        return "app://io.mitavik.sessions/routing?action=$action&sessionId=$sessionId&duration=$duration"
            .toUri()
    }

    //endregion Fragments
}
