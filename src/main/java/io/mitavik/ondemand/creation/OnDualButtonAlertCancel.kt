/*
 * Cancel handler for the two-button alert that submits Back to the view model.
 */
package io.mitavik.ondemand.creation

class OnDualButtonAlertCancel(private val viewModel: OnDemandCreationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.submitAction(OnDemandCreationAction.Back)
    }

}
