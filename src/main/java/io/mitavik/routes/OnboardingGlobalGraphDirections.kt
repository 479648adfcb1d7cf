/*
 * Builds the onboarding deep-link Uri, whose path is a single slash.
 */
package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object OnboardingGlobalGraphDirections {

    fun actionGlobalOnboarding(): Uri {
        return "app://io.mitavik.onboarding/"
            .toUri()
    }

}
