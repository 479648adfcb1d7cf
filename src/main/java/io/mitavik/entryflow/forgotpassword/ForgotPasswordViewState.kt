/*
 * Screen states for the forgot-password flow: initial, request succeeded, or request failed with
 * the repository's error.
 */
package io.mitavik.entryflow.forgotpassword

import io.mitavik.utils.loading.Error

sealed class ForgotPasswordViewState {
    object EmptyState : ForgotPasswordViewState()
    object DidSuccessfullyRequestForgotPasswordEmail : ForgotPasswordViewState()
    data class FailedToRequestForgotPasswordEmail(
        val error: Error
    ) : ForgotPasswordViewState()
}
