package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object ZoneNavigation {
    //region public routes

    /**
     * Launch the on-demand flow for a zone; the router picks its first screen.
     */
    fun zoneDestination(zoneCode: String, licensePlate: String?): Uri {
        return "app://io.mitavik.ondemand?zone=$zoneCode&licensePlate=${licensePlate.orEmpty()}"
            .toUri()
    }

    /**
     * Launch the checkout of the on-demand session being built.
     */
    fun zoneSessionDestination(): Uri {
        return "app://io.mitavik.ondemand/confirmation"
            .toUri()
    }

    //endregion Fragments
}
