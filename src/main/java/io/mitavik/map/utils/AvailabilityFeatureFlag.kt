/*
 * Declares the two availability-layer feature flags as config Fields, each known by its key
 * string. register() passes both to FeatureFlagContainer as a set.
 */
package io.mitavik.map.utils

import io.mitavik.configstore.FeatureFlagContainer
import io.mitavik.configstore.models.Field

sealed class AvailabilityFeatureFlag(override val key: String) : Field {

    object AvailabilityLayerEnabled : AvailabilityFeatureFlag(
        key = "feature_availability_enabled"
    )

    object DefaultAvailabilityLayerCheckState : AvailabilityFeatureFlag(
        key = "flag_availability_default_toggle_enabled"
    )

    companion object {

        /**
         * Collects exactly the two objects above; a flag added to this sealed class must also be
         * added here to be registered.
         */
        fun register() {
            FeatureFlagContainer.registerFlags(
                arrayOf(
                    AvailabilityLayerEnabled,
                    DefaultAvailabilityLayerCheckState
                ).toHashSet()
            )
        }
    }
}
