package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object AvailabilityGlobalGraphDirections{
    //region public routes

    /**
     * Launch the availability map legend
     */
    fun actionGlobalAvailabilityMapLegend(): Uri {
        // Fixed URI to the map legend; it takes no arguments.
        return "app://io.mitavik.map.availability/mapLegend"
            .toUri()
    }

    //endregion Fragments
}
