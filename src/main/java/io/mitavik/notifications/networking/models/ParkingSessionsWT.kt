/*
 * Response body of the active-sessions call, holding the list of actions.
 */
package io.mitavik.notifications.networking.models

import io.mitavik.api.shared.models.ActionInfo

data class ParkingSessionsWT(
    val actions: List<ActionInfo>
)
