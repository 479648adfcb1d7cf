/*
 * Carries one-off results from the active-sessions logic to the view: errors, a loading toggle,
 * and data fetched ahead of extending a session or booking a reservation zone.
 */
package com.mitavik.android.features.sessions.active

import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.ReservationZone
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.utils.DurationOptionsSelection

sealed class ActiveSessionViewEffects {
    data class DisplayError(val message: Int) : ActiveSessionViewEffects()
    data class FetchingSessionsFailed(val message: String) : ActiveSessionViewEffects()
    data class Loading(val isLoading: Boolean) : ActiveSessionViewEffects()
    data class ExtendSessionWithTimeAndOptions(
        val zone: Zone,
        val options: List<DurationOptionsSelection>
    ) : ActiveSessionViewEffects()

    /**
     * Keeps the loaded zones together with the session they were fetched for.
     */
    data class FetchedBookableReservationZone(
        val zones: List<ReservationZone>,
        val parkingSession: ActionInfo
    ) : ActiveSessionViewEffects()
}
