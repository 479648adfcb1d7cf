package io.mitavik.onboarding.utils

import android.content.SharedPreferences

/**
 * Key in shared preferences that records whether the user has viewed the onboarding screen.
 */

const val hasViewedOnboardingKey = "HasViewedOnboarding"

var SharedPreferences.hasViewedOnboarding: Boolean
    get() = getBoolean(hasViewedOnboardingKey, false)
    set(value) {
        // apply commits asynchronously, but later reads see the new value immediately.
        edit().putBoolean(hasViewedOnboardingKey, value).apply()
    }
