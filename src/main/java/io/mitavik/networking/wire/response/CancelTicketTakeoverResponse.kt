/*
 * Reply to a takeover cancellation, holding a transaction id and a message.
 */
package io.mitavik.networking.wire.response

data class CancelTicketTakeoverResponse(
    val transactionId: String,
    val message: String
)
