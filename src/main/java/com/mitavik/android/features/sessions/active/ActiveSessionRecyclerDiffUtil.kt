/*
 * Tells RecyclerView's DiffUtil how two snapshots of active sessions differ. Rows are matched by
 * masterId, and a matched row counts as changed when its zone presence, zone id, internal zone
 * code, start time or stop time differs.
 */
package com.mitavik.android.features.sessions.active

import androidx.recyclerview.widget.DiffUtil
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.utils.utils.ObjectHelper

class ActiveSessionRecyclerDiffUtil(
    val oldList: List<ActionInfo>,
    val newList: List<ActionInfo>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A session keeps its masterId while its times change, so an updated session is rebound in
        // place instead of being removed and reinserted.
        return oldList[oldItemPosition].masterId == newList[newItemPosition].masterId
    }

    /**
     * For example, the same masterId with the same zone and start but a newly set stop time yields
     * false, so only that row's content is redrawn.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // If either list is empty, contents are reported as different.
        if (oldList.isEmpty() || newList.isEmpty()) return false
        return when {
            // Two null entries count as unchanged, and a null entry against a non-null one counts
            // as changed.
            oldList[oldItemPosition] == null && newList[newItemPosition] == null -> true
            (oldList[oldItemPosition] == null && newList[newItemPosition] != null) || (oldList[oldItemPosition] != null && newList[newItemPosition] == null) -> false
            else -> when {
                // A session with a zone never matches one without. Two sessions with no zone have
                // equal (null) zone ids, so they are compared by zone code and dates.
                (oldList[oldItemPosition].zone == null && newList[newItemPosition].zone != null) || (oldList[oldItemPosition].zone != null && newList[newItemPosition].zone == null) ->
                    false
                else ->
                    ObjectHelper.areTheSame(
                        oldList[oldItemPosition].zone?.zoneId,
                        newList[newItemPosition].zone?.zoneId
                    ) &&
                        ObjectHelper.areTheSame(
                            oldList[oldItemPosition].internalZoneCode, newList[newItemPosition].internalZoneCode
                        ) &&
                        ObjectHelper.areTheSame(
                            oldList[oldItemPosition].startDateUtc, newList[newItemPosition].startDateUtc
                        ) &&
                        ObjectHelper.areTheSame(oldList[oldItemPosition].stopDateUtc, newList[newItemPosition].stopDateUtc)
            }
        }
    }
}
