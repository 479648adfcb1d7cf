/*
 * An exception type with no message or cause, told apart only by its class.
 */
package io.mitavik.api.shared.repo

class UserNotAuthenticatedException : Exception()
