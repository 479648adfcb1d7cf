/*
 * Applies one sync result to the reservation screen. If no zones are visible but the list still
 * shows some, it clears every pin. Otherwise it sorts the visible zones, adds pins for
 * active-session and other added zones, removes pins for dropped zones, and diffs the list adapter
 * to the new zones. Sorting and splitting run on the caller's dispatcher, while every pin, adapter
 * and view change runs on Dispatchers.Main. When both the visible zones and the current list are
 * empty, the second path runs and leaves the list empty.
 */
package com.mitavik.android.features.planned.reservation

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.mitavik.android.features.planned.reservation.repo.usecase.SyncReservationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Collections

internal suspend fun ReserveFragment.renderPins(pinsData: SyncReservationResult) {
    if (pinsData.zoneReservationInfo.visibleZones.isEmpty()
        && reservationAdapter.reservationZones.isNotEmpty()
    ) {
        withContext(Dispatchers.Main){
            clearAllPins()
        }
    }
     else {
        val visibleZones = pinsData.zoneReservationInfo.visibleZones.values.toList()
        try {
            // A failed sort is only logged, and the zones are still rendered in their unsorted
            // order.
            Collections.sort(visibleZones, reservationAdapter.sorter)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("${ReserveFragment.TAG} $e")
        }

        // split out the added by "is in session" true/false:
        val (activeReservations, reservations) = pinsData.zoneReservationInfo.added.entries.partition {
            (_, reservationZone) -> reservationZone.isActiveSession
        }

        Log.d(ReserveFragment.TAG, "-------------------------------\nremoved size: " +
                "${pinsData.zoneReservationInfo.removed.size}\n-------------------------------\n")

        Log.d(ReserveFragment.TAG, "-------------------------------\nadded size: " +
                "${pinsData.zoneReservationInfo.added.size}\n-------------------------------\n")


        withContext(Dispatchers.Main) {
            addActiveReservationPins(activeReservations.map { it.value })

            addReservationPins(reservations.map { it.value })

            removedReservationPins(pinsData.zoneReservationInfo.removed.values.toList())

            // The diff must compare the old list with the new one before the old list is replaced;
            // assigning first would make both sides equal and no updates would reach the adapter.
            synchronized(reservationAdapter.reservationZones) {
                val pinDiffUtilCallback = ReservationDetailRecyclerDiffUtil(
                    reservationAdapter.reservationZones,
                    visibleZones
                )
                val pinDiffResult = DiffUtil.calculateDiff(pinDiffUtilCallback)
                pinDiffResult.dispatchUpdatesTo(reservationAdapter)
                reservationAdapter.reservationZones = visibleZones
            }
            // The empty-state message is shown only when the list just assigned has no zones.
            val hasZones = reservationAdapter.reservationZones.isNotEmpty()
            messageNoLots.visibility = if (hasZones) View.GONE else View.VISIBLE
        }
    }
}
