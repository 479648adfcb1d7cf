package io.mitavik.ondemand.router

import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.ondemand.graph.OnDemandState

/**
 * The router's screen state: the shared graph state, whether the zone takes a space number, the
 * error of a failed lookup, and the event that closes the dialog.
 */
data class RouterUiState(
    val graphState: OnDemandState,
    val isSpaceNumber: Boolean,
    val error: CreationDialog.ErrorState?,
    val closeEvent: Unit?,
) {
    companion object {
        fun initial() = RouterUiState(
            graphState = OnDemandState.initial(),
            isSpaceNumber = false,
            error = null,
            closeEvent = null,
        )
    }
}

/**
 * What the router is started with: the zone, the licence plate and the guest pass code it was
 * opened for.
 */
sealed class RouterViewModelParams {
    data class Start(
        val zoneId: String,
        val licensePlate: String,
        val guestPassCode: String,
    ) : RouterViewModelParams()
}

sealed class RouterEvent {
    data class NavigateEvent(val destination: OnDemandScreen) : RouterEvent()
}
