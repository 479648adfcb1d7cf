/*
 * Confirm handler for the two-button alert. It submits Back, then either runs the back-click event
 * or asks the fragment for the next screen, chosen by the error code.
 */
package io.mitavik.ondemand.creation

import androidx.compose.runtime.State
import io.mitavik.api.utils.DisplayError
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType

class OnDualButtonAlertConfirm(
    private val viewModel: OnDemandCreationViewModel,
    private val error: DisplayError,
    private val events: OnDemandScreenEvents,
    private val fragment: OnDemandCreationFragment,
    private val state: State<OnDemandCreationState>
) : () -> Unit {
    override fun invoke() {
        viewModel.submitAction(OnDemandCreationAction.Back)
        // error must be a DualButtonAlert, or the cast throws. Only the exact code "MD-1001" takes
        // the back path.
        if ((error as DisplayError.DualButtonAlert).errorCode == "MD-1001") {
            events.onBackClick()
        } else {
            // Reads selection.zone rather than graphState.zone, and that zone must be non-null or
            // the !! throws.
            fragment.determineNextScreen(
                state.value.isNewUser,
                state.value.selection.zone!!.zoneCode,
                state.value.selection.zone?.zoneType ?: ZoneType.UNKNOWN
            )
        }
    }

}
