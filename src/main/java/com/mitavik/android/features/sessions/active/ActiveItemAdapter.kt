/*
 * Shows a list of ActionInfo items in a RecyclerView, with two card layouts. Assigning actions
 * sorts the list by stop time and compares it with the previous list. Only the resulting changes
 * are sent to the view. Each item gets a view type from its zone. onCreateViewHolder inflates the
 * matching card, and onBindViewHolder binds it with that card's listener.
 */
package com.mitavik.android.features.sessions.active

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.mitavik.android.client.databinding.ItemActiveReservationSessionCardBinding
import com.mitavik.android.client.databinding.ItemActiveSessionCardBinding
import com.mitavik.android.features.sessions.active.ActiveReservationSessionViewHolder.OnActiveReservationSessionListener
import com.mitavik.android.features.sessions.active.ActiveSessionViewHolder.OnActiveSessionListener
import io.mitavik.api.shared.models.ActionInfo

class ActiveItemAdapter(
    private var onActiveReservationSessionListener: OnActiveReservationSessionListener,
    private var onActiveSessionListener: OnActiveSessionListener
) : RecyclerView.Adapter<ViewHolder>() {

    var actions: List<ActionInfo> = emptyList()
        set(value) {
            // Only this sorted copy is stored, so every position used by the other methods points
            // into stop-time order, not the caller's order.
            val sortedUpcomingParkingSessions = value.sortedBy { it.stopDateUtc }
            // The callback is built from the old field before it is overwritten. If the field were
            // reassigned first, old and new would be the same list and no changes would be
            // dispatched.
            val upcomingMobileSessionRecyclerDiffUtil =
                ActiveSessionRecyclerDiffUtil(field, sortedUpcomingParkingSessions)
            field = sortedUpcomingParkingSessions
            // The field already holds the new list here, so getItemCount reports the new size
            // while DiffUtil sends its updates.
            DiffUtil.calculateDiff(upcomingMobileSessionRecyclerDiffUtil).dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ACTIVE_RESERVATIONS -> {
                val binding = ItemActiveReservationSessionCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ActiveReservationSessionViewHolder(binding)
            }
            VIEW_TYPE_ACTIVE -> {
                val binding = ItemActiveSessionCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ActiveSessionViewHolder(binding)
            }
            else -> {
                // Unknown view types fall back to the regular session card
                val binding = ItemActiveSessionCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ActiveSessionViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts hold because each view type maps to exactly one holder class in
        // onCreateViewHolder. The else branch mirrors that method's fallback.
        when (holder.itemViewType) {
            VIEW_TYPE_ACTIVE_RESERVATIONS ->
                (holder as ActiveReservationSessionViewHolder)
                    .bind(actions[position], onActiveReservationSessionListener)

            VIEW_TYPE_ACTIVE -> (holder as ActiveSessionViewHolder)
                .bind(actions[position], onActiveSessionListener)

            else -> (holder as ActiveSessionViewHolder)
                .bind(actions[position], onActiveSessionListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val zone = actions[position].zone
        // A null zone or a false or null isReservation gives VIEW_TYPE_ACTIVE. Only an explicit
        // true selects the reservation card.
        return if (zone?.isReservation == true) VIEW_TYPE_ACTIVE_RESERVATIONS else VIEW_TYPE_ACTIVE
    }

    companion object {
        /**
         * These values only need to be distinct from each other.
         */
        private const val VIEW_TYPE_ACTIVE_RESERVATIONS = 2
        private const val VIEW_TYPE_ACTIVE = 1
    }
}
