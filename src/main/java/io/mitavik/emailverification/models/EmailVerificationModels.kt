package io.mitavik.emailverification.models

import io.mitavik.api.shared.repo.Repo
import io.mitavik.utils.loading.Error

/**
 * What the last email verification request came to; None until one finishes.
 */
enum class EmailVerificationResultType {
    None, EmailSent, InvalidCode, APIError
}

/**
 * The result shown by the screen: its type and the error behind it (the default API error when the
 * request gave none).
 */
data class EmailVerificationResult(
    val type: EmailVerificationResultType = EmailVerificationResultType.None,
    val error: Error = Repo.defaultAPIError
)
