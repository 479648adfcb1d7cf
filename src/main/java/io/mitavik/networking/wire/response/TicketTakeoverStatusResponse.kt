/*
 * Reply carrying a takeover's current state as a TicketTakeoverStatus value.
 */
package io.mitavik.networking.wire.response

import io.mitavik.networking.shared.TicketTakeoverStatus

data class TicketTakeoverStatusResponse(
    val state: TicketTakeoverStatus
)
