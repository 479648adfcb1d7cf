/*
 * Immutable profile pair; both email and mobile are non-null strings.
 */
package io.mitavik.repo.user.wire.models

data class UserProfileWT(val email: String,
                         val mobile: String)
