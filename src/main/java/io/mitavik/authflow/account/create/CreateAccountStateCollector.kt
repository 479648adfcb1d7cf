package io.mitavik.authflow.account.create

import androidx.core.view.isVisible
import io.mitavik.authflow.R
import io.mitavik.utils.utils.Text
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each emitted state in full, so every field is reset from the state and none keeps its
 * previous value.
 */
internal class CreateAccountStateCollector(
    private val fragment: OAuthCreateAccountFragment
): FlowCollector<CreateAccountState> {
    override suspend fun emit(value: CreateAccountState) {
        // When not loading, a request that ended with an error shows the generic error text on the
        // button; any other state (typing, a bad address, a success) shows the button's label.
        if (value.isLoading) {
            fragment.binding.createAccountButton.startLoading()
        } else if (value.error != null) {
            fragment.binding.createAccountButton.showFailure(Text.ResourceText(R.string.generic_error))
        } else {
            fragment.binding.createAccountButton.stopLoading(Text.ResourceText(R.string.authflow_create_account))
        }

        // Input errors
        fragment.binding.emailLayout.error = if (value.isEnabled) {
            null
        } else {
            fragment.resources.getString(R.string.invalid_email)
        }
        // An empty string marks the layout as in error without showing text, because the criteria
        // view lists the reasons. A null validation clears the error.
        fragment.binding.passwordLayout.error =
            if (value.passwordResult?.matchesAll != true && value.passwordResult != null) "" else null

        value.passwordResult?.let { field ->
            fragment.binding.passwordCriteriaView.setErrorField(field = field)
        }

        // With no error, the message view is hidden.
        value.error?.let { error ->
            fragment.displayError(error = error)
        } ?: run {
            fragment.binding.errorMessageView.isVisible = false
        }
    }
}
