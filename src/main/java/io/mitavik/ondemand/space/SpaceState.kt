package io.mitavik.ondemand.space

import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.ondemand.graph.OnDemandState

/**
 * The space number screen's state: the shared graph state (the entered space is its session's
 * licensePlate), the loading flag and the error shown for the space.
 */
data class SpaceUiState(
    val graphState: OnDemandState,
    val isLoading: Boolean,
    val error: CreationDialog.ErrorState?,
) {
    companion object {
        fun initial() = SpaceUiState(
            graphState = OnDemandState.initial(),
            isLoading = false,
            error = null,
        )
    }
}

sealed class SpaceAction {
    /** Checks the space number in the zone. */
    data class Validate(val zoneId: String, val spaceNumber: String) : SpaceAction()

    /** The space number as typed so far. */
    data class Select(val licensePlate: String) : SpaceAction()
}

sealed class SpaceEffect {
    data class Navigate(val destination: OnDemandScreen) : SpaceEffect()
}

/**
 * Error types the screen shows its own text for; they travel as the error's message.
 */
enum class SpaceErrorTypes {
    EmptyString,
    InvalidSpaceNumber,
}
