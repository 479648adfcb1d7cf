/*
 * Reacts to one-off LoginState events from the view model. Loading toggles the progress bar.
 * Errors are logged and shown as a toast. An existing account opens the already-exists screen with
 * the alternative-login option off. Success logs ProceedEvent, then routes by token type.
 */
package io.mitavik.authflow.account.create

import androidx.core.view.isVisible
import io.mitavik.authflow.analytics.ErrorEvent
import io.mitavik.authflow.analytics.PasswordSavedEvent
import io.mitavik.authflow.analytics.ProceedEvent
import io.mitavik.authflow.common.LoginState
import io.mitavik.authflow.common.OAuthTokenType
import io.mitavik.authflow.selection.AuthSelectionDirections
import io.mitavik.ui.extensions.safelyNavigate
import kotlinx.coroutines.flow.FlowCollector

internal class ViewEventCollector(
    private val fragment: OAuthCreateAccountFragment
): FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState) {
        when (value) {
            is LoginState.Loading -> {
                fragment.binding.progressBar.isVisible = value.isLoading
            }
            is LoginState.ShowError -> {
                fragment.analyticsLogger.log(ErrorEvent(error = value.error.code))
                fragment.globalEvents.value
                    .toastLiveData.postValue(value.error.message)
            }
            LoginState.AccountExists -> {
                val action = AuthSelectionDirections
                    .actionToAccountAlreadyExists()
                    .setShowTryAlternativeLogin(false)

                fragment.analyticsLogger.log(ErrorEvent(error = "Account Already Exists"))
                fragment.safelyNavigate(action)
            }
            is LoginState.Success -> {
                fragment.analyticsLogger.log(ProceedEvent())

                // Google logins skip credential saving and go straight to verification routing.
                // Account-password logins first go through the save step, and the verification
                // check runs only in its completion callback.
                when (value.tokenType) {
                    OAuthTokenType.GOOGLE -> {
                        fragment.navigate(value.emailVerification)
                    }
                    OAuthTokenType.MITAVIK,
                    OAuthTokenType.LEGACY_PM  -> {
                        // This logs saved="false" before the save call, whatever the save later
                        // does.
                        fragment.analyticsLogger.log(PasswordSavedEvent(saved = "false"))

                        // The current field text is compared with the stored-credential values.
                        // Email verification runs after this step, using the email field as it
                        // reads at that moment.
                        fragment.saveUserCredentialsIfModified(
                            email = fragment.email,
                            password = fragment.password,
                            smartLockEmail = fragment.smartLockEmail,
                            smartLockPassword = fragment.smartLockPassword,
                            onCompleteListener = { fragment.checkEmailVerification(fragment.email, value.emailVerification) }
                        )
                    }
                }
            }
            else -> Unit
        }
    }
}
