/*
 * Request body for cancelling a ticket takeover, carrying only the externalCustomerId.
 */
package io.mitavik.networking.wire.request

data class CancelTicketTakeoverRequest(
    val externalCustomerId: String
)
