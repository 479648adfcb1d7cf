/*
 * Holds account fields, each nullable and null unless the caller sets it.
 */
package io.mitavik.settings.account.networking.models

data class SlimProfile(
    val mobile: String? = null,
    val email: String? = null,
    val password: String? = null,
    val newPassword: String? = null
)
