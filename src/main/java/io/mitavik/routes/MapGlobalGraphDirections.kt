package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object MapGlobalGraphDirections {
    //region public routes

    /**
     * Launch the on-demand parking map
     */
    fun actionGlobalPark(): Uri {
        // Fixed URI on the map host for on-demand parking.
        return "app://io.mitavik.map/ondemand"
            .toUri()
    }

    //endregion Fragments
}
