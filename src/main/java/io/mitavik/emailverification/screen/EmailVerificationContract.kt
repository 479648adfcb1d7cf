package io.mitavik.emailverification.screen

import io.mitavik.api.utils.ErrorMap
import io.mitavik.emailverification.R
import io.mitavik.emailverification.models.EmailVerificationResult

data class EmailVerificationViewState(
    val isLoading: Boolean = false,
    val result: EmailVerificationResult = EmailVerificationResult()
)

sealed class ViewAction {
    object Init : ViewAction()
    object ResendEmail : ViewAction()
    data class SubmitCode(val code: String) : ViewAction()
    data class Close(val keepSession: Boolean) : ViewAction()
}

sealed class EmailVerificationEffect {
    object LoggedOut : EmailVerificationEffect()
    object Verified : EmailVerificationEffect()
}

/**
 * The screen's error texts: the codes of a wrong, expired or malformed code share one message;
 * every other code takes the generic title and message.
 */
class ErrorTextProvider : ErrorMap() {
    override val errorBody: Map<String, Int> = listOf("EV-104", "EV-105", "EV-108", "EV-999")
        .associateWith { R.string.email_verification_invalid_code }
    override val errorHeader: Map<String, Int> = emptyMap()
    override val errorButtonPositive: Map<String, Int> = emptyMap()
    override val errorButtonNegative: Map<String, Int> = emptyMap()
}
