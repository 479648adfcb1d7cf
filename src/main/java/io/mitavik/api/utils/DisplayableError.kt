/*
 * Minimal contract for an error that carries a code and a message.
 */
package io.mitavik.api.utils

interface DisplayableError {
    val errorCode: String
    val message : String
}
