package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object VehicleGlobalGraphDirections {

    //region public routes

    /**
     * Launch the vehicle list from any route.
     */
    fun actionGlobalListVehicles(vehicleMode: Int): Uri {
        // vehicleMode goes into the query, e.g. 2 gives list?vehicleMode=2; add uses the same key.
        return "app://io.mitavik.vehicle/list?vehicleMode=$vehicleMode"
            .toUri()
    }

    /**
     * Launch add vehicle from any route.
     */
    fun actionGlobalAddVehicle(vehicleMode: Int): Uri {
        return "app://io.mitavik.vehicle/add?vehicleMode=$vehicleMode"
            .toUri()
    }

    //endregion Fragments
}
