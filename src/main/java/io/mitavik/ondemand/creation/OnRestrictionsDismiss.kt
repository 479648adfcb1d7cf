/*
 * Dismiss handler for the restrictions dialog that submits DialogDismissed to the view model.
 */
package io.mitavik.ondemand.creation

class OnRestrictionsDismiss(private val viewModel: OnDemandCreationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.submitAction(CreationAction.DialogDismissed)
    }

}
