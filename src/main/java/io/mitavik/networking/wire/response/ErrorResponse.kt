/*
 * Error payload holding a readable error text and an error code.
 */
package io.mitavik.networking.wire.response

data class ErrorResponse(
    val error: String,
    val errorCode: String
)
