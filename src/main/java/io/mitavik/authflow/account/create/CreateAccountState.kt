package io.mitavik.authflow.account.create

import io.mitavik.utils.loading.Error
import io.mitavik.utils.validators.VerifiedPasswordState

/**
 * The create-account form: isEnabled is false while the email is invalid, passwordResult holds the
 * failed password checks and error the last error to show.
 */
data class CreateAccountState(
    val isLoading: Boolean,
    val isEnabled: Boolean,
    val passwordResult: VerifiedPasswordState?,
    val error: Error?
)
