/*
 * Declares permission feature flags by their config keys; register() passes the set holding the
 * one flag, NewLocationPermissionPrompt, to FeatureFlagContainer.
 */
package io.mitavik.permissions.utils

import io.mitavik.configstore.FeatureFlagContainer
import io.mitavik.configstore.models.Field

sealed class PermissionFeatureFlag(override val key: String) : Field {
    object NewLocationPermissionPrompt : PermissionFeatureFlag("flag_new_location_permission_enabled")

    companion object {
        fun register() {
            val flags = arrayOf(NewLocationPermissionPrompt)

            FeatureFlagContainer.registerFlags(flags.toHashSet())
        }
    }
}
