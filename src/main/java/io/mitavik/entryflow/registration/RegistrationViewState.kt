package io.mitavik.entryflow.registration

import io.mitavik.repo.user.shared.models.AuthRequestResponse
import io.mitavik.utils.loading.Error

/**
 * Class to encapsulate all possible state that drive this screen
 */
sealed class RegistrationViewState {

    /**
     * Empty state with an optional email and password. Both default to null
     */
    data class EmptyState(val email: String? = null, val password: String? = null) : RegistrationViewState()

    /**
     * Did successfully create the user
     */
    data class DidSuccessfullyRegister(val authInfo: AuthRequestResponse) : RegistrationViewState()
    /**
     * Failed to create user due to error
     */
    data class FailedToRegister(val error: Error) : RegistrationViewState()
}
