/*
 * Runs an email-verification screen. Each ViewAction is handled in a coroutine launched on the
 * inherited scope, which first sets loading and then sends a verification email, checks a
 * submitted code or ends the session. Results from the UserRepo flows become an
 * EmailVerificationResult in the view state, while success and logout go out as one-off effects.
 * The resendPending flag ties Init to the first successful send, so a later Init sends no new
 * email.
 */
package io.mitavik.emailverification.screen

import androidx.lifecycle.SavedStateHandle
import io.mitavik.emailverification.analytics.EmailVerificationErrorEvent
import io.mitavik.emailverification.analytics.EmailVerificationSuccessEvent
import io.mitavik.analytics.AnalyticsEvents
import io.mitavik.emailverification.models.EmailVerificationResult
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.emailverification.models.EmailVerificationResultType
import io.mitavik.repo.user.UserRepo
import io.mitavik.utils.loading.Error
import io.mitavik.utils.viewmodel2.ScreenViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EmailVerificationViewModel(
    private val initialViewState: EmailVerificationViewState,
    private val userRepo: UserRepo,
    private val networkConfig: NetworkConfigProvider,
    initAction: ViewAction = ViewAction.Init,
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    actionDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ScreenViewModel<EmailVerificationViewState, ViewAction, EmailVerificationEffect>(
    initAction, dispatcher, actionDispatcher
) {
    /**
     * Becomes true only when the email sent for Init succeeds, and is cleared only through
     * setResendPending; it is a plain field, so it lasts only as long as this instance.
     */
    private var resendPending: Boolean = false

    init {
        subscribeActions()
    }

    // A valid code is six characters that parse as a number.
    private fun isValidCode(code: String): Boolean {
        // Both checks are needed: toIntOrNull alone accepts "42", and length alone accepts
        // "12a456"; "-12345" passes both.
        return (code.toIntOrNull() != null && code.length == 6)
    }

    override fun createInitialState(): EmailVerificationViewState = initialViewState

    override suspend fun processAction(action: ViewAction) {
        // processAction returns before the repo call finishes because the work runs in its own
        // coroutine; loading is set before any branch runs.
        scope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            when (action) {
                ViewAction.Init -> {
                    // Passing true records a successful send, so a repeat Init with the flag set
                    // sends nothing and only clears loading.
                    if (!isResendPending()) sendVerificationEmail(true)
                    else mutableUiState.update { it.copy(isLoading = false) }
                }
                ViewAction.ResendEmail -> {
                    sendVerificationEmail(false)
                }
                is ViewAction.SubmitCode -> {
                    // A malformed code is rejected here with InvalidCode and a fixed error code,
                    // and the repo is not called.
                    if (isValidCode(action.code)) {
                        verifyCode(action.code)
                    } else {
                        mutableUiState.update {
                            it.copy(
                                isLoading = false,
                                result = EmailVerificationResult(type = EmailVerificationResultType.InvalidCode, error = Error("EV-999", ""))
                            )
                        }
                    }
                }
                is ViewAction.Close -> {
                    // With keepSession false, the user cache and network config are cleared before
                    // LoggedOut is emitted, so receivers of the effect see the logged-out state;
                    // with true, only the effect is sent.
                    if(!action.keepSession) {
                        userRepo.clearCache()
                        networkConfig.logout()
                    }

                    effects.emit(EmailVerificationEffect.LoggedOut)
                }
            }
        }
    }

    private suspend fun sendVerificationEmail(markResendPending: Boolean = false) {
        // Each emission is mapped on its own: a result gives EmailSent, an error gives APIError
        // with the server error, and an exception gives APIError with no error; an emission with
        // none of these flags leaves the state, isLoading included, unchanged.
        userRepo.sendVerificationEmail().collect { result ->
            if (result.hasResult) {
                mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        result = EmailVerificationResult(type = EmailVerificationResultType.EmailSent)
                    )
                }
                if (markResendPending) setResendPending(true)
            } else if (result.hasError) {
                mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        result = EmailVerificationResult(
                            type = EmailVerificationResultType.APIError,
                            error = result.error
                        )
                    )
                }
            } else if (result.hasException) {
                mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        result = EmailVerificationResult(type = EmailVerificationResultType.APIError)
                    )
                }
            }
        }
    }

    private suspend fun verifyCode(code: String) {
        // On success this only logs and emits Verified, so isLoading stays as processAction set
        // it; each failure logs the error code and clears loading.
        userRepo.verifyCode(code).collect { result ->
            if(result.hasResult) {
                AnalyticsEvents.log(EmailVerificationSuccessEvent())
                effects.emit(EmailVerificationEffect.Verified)
            }else if(result.hasError) {
                AnalyticsEvents.log(EmailVerificationErrorEvent(errorCode = result.error.code))
                // These three server codes give InvalidCode, the same type as a locally rejected
                // code; any other code, e.g. EV-107, gives APIError.
                if (result.error.code == "EV-104"
                    || result.error.code == "EV-105"
                    || result.error.code == "EV-108"
                ) {
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            result = EmailVerificationResult(
                                type = EmailVerificationResultType.InvalidCode,
                                error = result.error
                            )
                        )
                    }
                } else {
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            result = EmailVerificationResult(
                                type = EmailVerificationResultType.APIError,
                                error = result.error
                            )
                        )
                    }
                }
            } else if (result.hasException) {
                AnalyticsEvents.log(EmailVerificationErrorEvent(errorCode = result.error.code))
                mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        result = EmailVerificationResult(
                            type = EmailVerificationResultType.APIError
                        )
                    )
                }
            }
        }
    }

    fun isResendPending(): Boolean = resendPending

    /**
     * Setting this back to false makes the next Init send an email again.
     */
    fun setResendPending(value: Boolean) {
        resendPending = value
    }
}
