/*
 * Models what the login screen shows: the empty start state, success with the auth response, or
 * failure with its error.
 */
package io.mitavik.entryflow.login

import io.mitavik.repo.user.shared.models.AuthRequestResponse
import io.mitavik.utils.loading.Error

sealed class LoginViewState {
    data class EmptyState(val email: String? = null, val password: String? = null): LoginViewState()
    data class DidSuccessfullyLogin(val authInfo: AuthRequestResponse): LoginViewState()
    data class FailedToLogin(val error: Error): LoginViewState()
}
