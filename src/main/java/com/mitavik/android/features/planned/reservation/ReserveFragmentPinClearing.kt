/*
 * Removes every zone pin, empties the reservation list through a diff so the adapter animates
 * removals, then shows the no-lots message.
 */
package com.mitavik.android.features.planned.reservation

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.DiffUtil

internal fun ReserveFragment.clearAllPins() {
    Log.d(ReserveFragment.TAG, "-------------------------------\nremoved size: Remove all\n-------------------------------\n")

    // Pins go first, while reservationZones still lists the zones they belong to.
    removedReservationPins(reservationAdapter.reservationZones)

    // reservationZones must be non-null here, or this throws.
    synchronized(reservationAdapter.reservationZones!!) {
        val diffCallback = ReservationDetailRecyclerDiffUtil(reservationAdapter.reservationZones, emptyList())
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        with(diffResult) {
            // The adapter is told of the removals before its list is replaced with the empty one.
            dispatchUpdatesTo(reservationAdapter)
            reservationAdapter.reservationZones = emptyList()
        }
    }

    messageNoLots.visibility = View.VISIBLE
}
