/*
 * Reply to takeover creation, carrying the uuid and a message.
 */
package io.mitavik.networking.wire.response

data class CreateTicketTakeoverResponse(
    val uuid: String,
    val message: String
)
