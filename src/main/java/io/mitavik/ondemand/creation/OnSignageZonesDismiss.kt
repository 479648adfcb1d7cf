/*
 * Dismiss handler for the signage-zones dialog that submits DialogDismissed to the view model.
 */
package io.mitavik.ondemand.creation

class OnSignageZonesDismiss(private val viewModel: OnDemandCreationViewModel) : () -> Unit {
    override fun invoke() {
    viewModel.submitAction(CreationAction.DialogDismissed)
    }

}
