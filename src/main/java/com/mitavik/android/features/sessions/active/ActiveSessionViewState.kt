/*
 * The screen shows either a list of current sessions or a logged-out state that carries no data.
 */
package com.mitavik.android.features.sessions.active

import io.mitavik.api.shared.models.ActionInfo

sealed class ActiveSessionViewState {
    data class CurrentSessionState(val currentSessions: List<ActionInfo>) : ActiveSessionViewState()
    object LoggedOut : ActiveSessionViewState()
}
