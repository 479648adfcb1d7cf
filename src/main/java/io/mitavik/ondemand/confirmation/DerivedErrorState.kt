/*
 * Builds a dialog error state from the confirmation view state's error title and message.
 */
package io.mitavik.ondemand.confirmation

import io.mitavik.ondemand.creation.CreationDialog

internal class DerivedErrorState(
    private val confirmationViewState: ConfirmationViewState
) : () -> CreationDialog.ErrorState {
    /**
     * Requires the view state's error to be non-null, or the !! throws.
     */
    override fun invoke() = CreationDialog.ErrorState(
        title = confirmationViewState.error!!.title,
        message = confirmationViewState.error.message
    )
}
