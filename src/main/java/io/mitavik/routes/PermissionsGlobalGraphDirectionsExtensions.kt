/*
 * Reads the feature flag on each call and returns the permissions/newlocation Uri when it is
 * enabled, otherwise NavGlobalGraphDirections' permissions/location Uri.
 */
package io.mitavik.routes

import android.net.Uri
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag

fun PermissionsGlobalGraphDirections.actionUnifiedGlobalLocationPermission(): Uri {
    return if (ConfigBehavior.isFeatureEnabled(FeatureFlag.NEW_LOCATION_PERMISSION_PROMPT_FLAG)) {
        PermissionsGlobalGraphDirections.actionGlobalLocationPermission()
    } else {
        NavGlobalGraphDirections.actionGlobalLocationPermission()
    }
}
