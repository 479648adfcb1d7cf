/*
 * Reply shape for a duplicated takeover creation: a uuid plus error code and error text.
 */
package io.mitavik.networking.wire.response

data class CreateTicketTakeoverDuplicatedResponse(
    val uuid: String,
    val errorCode: String,
    val error: String
)
