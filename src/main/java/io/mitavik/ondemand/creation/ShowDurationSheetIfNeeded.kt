/*
 * Only opens the sheet and never closes it, suspending until show returns.
 */
package io.mitavik.ondemand.creation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType

// Opens the duration sheet for a start-duration zone that has no duration chosen yet.
suspend fun showDurationSheetIfNeeded(
    bottomSheetState: ModalBottomSheetState,
    state: State<OnDemandCreationState>
){
    // All five checks must hold: a START_DURATION zone, parkingTime 0, no dialog, a nonzero
    // duration and a hidden sheet. For example, a duration of 0 or an open dialog does nothing.
    when{
        (state.value.graphState.zone?.zoneType == ZoneType.START_DURATION) &&
                (state.value.graphState.session.parkingTime == 0L) &&
                (state.value.dialog == null) &&
                (state.value.graphState.session.duration != 0) &&
                !bottomSheetState.isVisible -> {
            bottomSheetState.show()
        }
    }
}
