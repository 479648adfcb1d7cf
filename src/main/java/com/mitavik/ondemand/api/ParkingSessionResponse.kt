package com.mitavik.ondemand.api

import io.mitavik.api.shared.models.ActionInfo

/**
 * Keeps only upcoming actions, earliest startDateLocal first; ties keep their order in actions.
 */
val ParkingSessionResponse.upcomingParkingActions: List<ActionInfo>
    get() = actions.filter { it.isUpcoming() }.sortedBy { it.getStartDateLocal() }.toList()

/**
 * The user's parking actions: the active sessions, or the one session asked for by id.
 */
class ParkingSessionResponse {
    var actions: ArrayList<ActionInfo> = arrayListOf()

    // Set on a history page: how many pages the history has.
    var totalPages: Int = 0
}
