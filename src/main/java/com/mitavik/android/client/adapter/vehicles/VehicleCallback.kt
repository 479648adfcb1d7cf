/*
 * Tells DiffUtil how two vehicle lists relate. Rows match by vehicleId, and a matched row counts
 * as changed only when one of the five compared fields differs.
 */
package com.mitavik.android.client.adapter.vehicles

import androidx.recyclerview.widget.DiffUtil
import io.mitavik.api.shared.models.vehicle.Vehicle

class VehicleCallback(val oldVehicles: List<Vehicle>, val newVehicles: List<Vehicle>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldVehicles.size

    override fun getNewListSize() = newVehicles.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldVehicles[oldItemPosition].vehicleId == newVehicles[newItemPosition].vehicleId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old: Vehicle = oldVehicles[oldItemPosition]
        val new: Vehicle = newVehicles[newItemPosition]
        // Fields not listed here are ignored, so a change to one of them alone causes no rebind. A
        // new vrn with the same vehicleId is treated as a change, while a new vehicleId gives a
        // removal plus an insertion.
        return (
            old.default == new.default &&
                old.description == new.description &&
                old.licensePlateInfo == new.licensePlateInfo &&
                old.vrn == new.vrn &&
                old.vin == new.vin
            )
    }
}
