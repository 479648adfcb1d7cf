package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object PermissionsGlobalGraphDirections {
    //region public routes

    /**
     * Launch the new location permission prompt from any route.
     */
    fun actionGlobalLocationPermission(): Uri {
        // The path 'newlocation' differs from 'location' in NavGlobalGraphDirections.
        return "app://io.mitavik.permissions/newlocation"
            .toUri()
    }

    //endregion Fragments
}
