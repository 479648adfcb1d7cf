/*
 * Confirm handler for the single-button alert. It only submits Back to the view model.
 */
package io.mitavik.ondemand.creation

class OnSingleButtonAlertConfirm(private val viewModel: OnDemandCreationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.submitAction(OnDemandCreationAction.Back)
    }

}
