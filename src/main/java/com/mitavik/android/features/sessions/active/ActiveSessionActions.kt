/*
 * Lists every request the active-sessions screen can make: a plain fetch, four operations on one
 * session passed as ActionInfo, and removal by integer id.
 */
package com.mitavik.android.features.sessions.active

import io.mitavik.api.shared.models.ActionInfo

sealed class ActiveSessionActions {
    object FetchActiveSessions : ActiveSessionActions()
    data class StopActiveSessions(val parkingSession: ActionInfo) : ActiveSessionActions()
    data class PreloadExtendFragmentData(val parkingSession: ActionInfo) : ActiveSessionActions()
    data class PreloadBookReservationZone(val parkingSession: ActionInfo) : ActiveSessionActions()
    data class CancelActiveSessions(val parkingSession: ActionInfo) : ActiveSessionActions()
    /**
     * Only this case identifies the session by id instead of by the full ActionInfo.
     */
    data class RemoveParkingSession(val id: Int) : ActiveSessionActions()
}
