/*
 * Holds optional profile fields to send in an update, each defaulting to null.
 */
package io.mitavik.settings.account.networking.models

data class UpdateProfile (
    val mobile: String? = null,
    val email: String? = null,
    val currentPassword: String? = null,
    val newPassword: String? = null,
)
