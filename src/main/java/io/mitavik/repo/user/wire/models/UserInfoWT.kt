/*
 * Internal wire model that pairs an email address with its verified flag.
 */
package io.mitavik.repo.user.wire.models

internal data class UserInfoWT(val email: String, val email_verified: Boolean)
