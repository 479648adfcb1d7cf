package io.mitavik.ondemand.guestpasscode

import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.ondemand.graph.OnDemandState

/**
 * The guest pass screen's state: the shared graph state (the entered code is its session's
 * guestPassCode), the loading flag and the error shown for the code.
 */
data class GuestPassState(
    val graphState: OnDemandState,
    val isLoading: Boolean,
    val dialogErrorState: CreationDialog.ErrorState?,
) {
    companion object {
        fun initial() = GuestPassState(
            graphState = OnDemandState.initial(),
            isLoading = false,
            dialogErrorState = null,
        )
    }
}

sealed class GuestPassAction {
    /** Checks the code with the guest pass service for the zone. */
    data class ValidateCode(val passCode: String, val zoneId: String) : GuestPassAction()

    /** The code as typed so far. */
    data class SelectAccessCode(val code: String) : GuestPassAction()

    /** The user has no code; allowed unless the zone requires one. */
    object CheckAccessCodeRequired : GuestPassAction()
}

sealed class GuestPassEffect {
    data class NavigateTo(val destination: OnDemandScreen) : GuestPassEffect()
}

/**
 * Error types the screen shows its own text for; they travel as the error's message.
 */
enum class GuestPassErrorTypes {
    UnknownError,
    EmptyField,
    GuestPassRequired,
}
