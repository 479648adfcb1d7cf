/*
 * Groups onboarding analytics events in a sealed hierarchy. Each event passes a fixed eventId to
 * the parent and turns its fields into args().
 */
package io.mitavik.onboarding.utils

import io.mitavik.analytics.events.AnalyticsDataEvent

/**
 * Used for storing all markup for Onboarding Analytics events
 */
sealed class OnboardingAnalyticsEvents(override val eventId: String) : AnalyticsDataEvent {
    data class CompletedOnBoarding(
        val currentPage: Int,
        val timeSpent: Long,
        val isAda: Boolean,
        val userDidInteract: Boolean
    ) : OnboardingAnalyticsEvents(eventId = "Did_Complete_On_Boarding") {
        /**
         * Each field goes under a fixed key, so currentPage 3 yields "Page" to 3.
         */
        override fun args(): Map<String, Any> = mapOf(
            "Page" to currentPage,
            "Time" to timeSpent,
            "ADA" to isAda,
            "Interacted" to userDidInteract
        )
    }
}
