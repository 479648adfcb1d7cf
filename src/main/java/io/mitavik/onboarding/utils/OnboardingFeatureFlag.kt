/*
 * Declares the onboarding feature flag under its config key. register() adds it to
 * FeatureFlagContainer.
 */
package io.mitavik.onboarding.utils

import io.mitavik.configstore.FeatureFlagContainer
import io.mitavik.configstore.models.Field

sealed class OnboardingFeatureFlag private constructor(override val key: String) : Field {
    object OnboardingEnabled : OnboardingFeatureFlag("feature_onboarding_enabled")

    companion object {
        fun register() {
            // The set passed holds only OnboardingEnabled.
            FeatureFlagContainer.registerFlags(arrayOf(OnboardingEnabled).toHashSet())
        }
    }
}
