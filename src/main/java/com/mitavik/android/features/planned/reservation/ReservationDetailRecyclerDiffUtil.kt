/*
 * Tells DiffUtil how two ReservationZone lists differ. Rows are matched by zoneId. DiffUtil asks
 * areContentsTheSame only for matched pairs, and such a pair is unchanged only when cost,
 * distance, location name and street all agree.
 */
package com.mitavik.android.features.planned.reservation

import androidx.recyclerview.widget.DiffUtil

import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.utils.utils.ObjectHelper

class ReservationDetailRecyclerDiffUtil(val oldList: List<ReservationZone>, val newList: List<ReservationZone>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity rests on zoneId alone, so a zone whose price changes keeps its row and is
        // rebound instead of moved.
        return oldList[oldItemPosition].zoneId == newList[newItemPosition].zoneId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        var areTheSame = false
        // If either list is empty, areTheSame stays false and the pair counts as changed.
        if (oldList.isNullOrEmpty().not() && newList.isNullOrEmpty().not()) {
            return when {
                oldList[oldItemPosition] == null && newList[newItemPosition] == null -> true
                oldList[oldItemPosition] == null && newList[newItemPosition] != null -> false
                oldList[oldItemPosition] != null && newList[newItemPosition] == null -> false
                // Two null zoneInfo values count as equal even when distance or name differ.
                oldList[oldItemPosition].zoneInfo == null && newList[newItemPosition].zoneInfo == null -> true
                oldList[oldItemPosition].zoneInfo == null && newList[newItemPosition].zoneInfo != null -> false
                oldList[oldItemPosition].zoneInfo != null && newList[newItemPosition].zoneInfo == null -> false
                else -> {
                    val oldItem = oldList[oldItemPosition].zoneInfo!!
                    val newItem = newList[newItemPosition].zoneInfo!!
                    // A null lotQuote yields a null totalCost here. A distance of 1.2 against 1.5
                    // makes the pair false.
                    areTheSame = ObjectHelper.areTheSame(oldItem.lotQuote?.totalCost, newItem.lotQuote?.totalCost) &&
                        ObjectHelper.areTheSame(oldList[oldItemPosition].distanceMiles, newList[newItemPosition].distanceMiles) &&
                        ObjectHelper.areTheSame(oldList[oldItemPosition].locationName, newList[newItemPosition].locationName) &&
                        ObjectHelper.areTheSame(oldItem.street, newItem.street)

                    areTheSame
                }
            }
        }
        return areTheSame
    }
}
