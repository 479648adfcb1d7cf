/*
 * Supplies the fragments for a paged tab view of parking sessions. The number of tabs and the
 * mapping from position to fragment both depend on the RESERVATIONS_ENABLED flag. getItemCount and
 * createFragment each read the flag on their own, so they agree only while the flag's value stays
 * the same.
 */
package com.mitavik.android.client.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mitavik.android.client.fragment.HistoryTabFragment
import com.mitavik.android.client.fragment.UpcomingTabFragment
import com.mitavik.android.features.sessions.active.ActiveTabFragment
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag

class ParkingSessionAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
    override fun getItemCount(): Int {
        // With the flag on there are three tabs, and with it off there are two.
        val reservationEnabled = ConfigBehavior.isFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED)
        return if (reservationEnabled) {
            3
        } else {
            2
        }
    }

    // Tab order: active, then upcoming (only with reservations), then history
    override fun createFragment(position: Int): Fragment {
        // The same position can mean a different tab depending on the flag.
        return when (position) {
            0 -> {
                activeTab()
            }
            1 -> {
                // Example: with reservations off, getItemCount returns 2 and position 1 maps to
                // the history tab. With reservations on, position 1 maps to upcoming and position
                // 2 maps to history.
                val reservationEnabled = ConfigBehavior.isFeatureEnabled(FeatureFlag.RESERVATIONS_ENABLED)
                if (reservationEnabled) {
                    upcomingTab()
                } else {
                    historyTab()
                }
            }
            2 -> {
                historyTab()
            }
            else -> {
                // Any position outside 0 to 2 yields an empty, plain Fragment.
                Fragment()
            }
        }
    }

    /**
     * A new instance is created on every request. The upcoming and history tabs work the same
     * way.
     */
    private fun activeTab(): ActiveTabFragment {
        return ActiveTabFragment()
    }

    private fun upcomingTab(): UpcomingTabFragment {
        return UpcomingTabFragment()
    }

    private fun historyTab(): HistoryTabFragment {
        return HistoryTabFragment()
    }
}
