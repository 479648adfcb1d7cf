package io.mitavik.authflow.account.create

import androidx.core.view.isVisible
import analytics.ErrorEvent
import analytics.PasswordSavedEvent
import analytics.ProceedEvent
import extensions.navigateTo
import io.mitavik.authflow.common.LoginState
import io.mitavik.authflow.common.OAuthTokenType
import io.mitavik.authflow.selection.AuthSelectionDirections
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps login states from the view model to progress, errors and navigation.
 */
internal class ViewEventCollector(
    private val fragment: OAuthCreateAccountFragment
): FlowCollector<LoginState> {
    override suspend fun emit(value: LoginState) {
        when (value) {
            is LoginState.Loading -> {
                fragment.binding.progressBar.isVisible = value.isLoading
            }
            is LoginState.ShowError -> {
                fragment.analyticsLogger.logWithParams(ErrorEvent(error = value.error.analyticsName))
                fragment.globalEvents.value
                    .showError.postValue(value.error.message)
            }
            // Leads to the account-exists screen with navigation to sign-in turned off.
            LoginState.AccountExists -> {
                val action = AuthSelectionDirections
                    .actionToAccountAlreadyExists()
                    .setNavigateToSignInScreen(false)

                fragment.analyticsLogger.logWithParams(ErrorEvent(error = "Account Already Exists"))
                fragment.navigateTo(action)
            }
            is LoginState.Success -> {
                fragment.analyticsLogger.log(ProceedEvent())

                // Google tokens go straight to navigate. Email and password tokens go through the
                // credential save step first, and email verification is checked only from its
                // callback.
                when (value.tokenType) {
                    OAuthTokenType.GOOGLE -> {
                        fragment.navigate(value.emailVerification)
                    }
                    OAuthTokenType.MITAVIK,
                    OAuthTokenType.LEGACY_PM  -> {
                        fragment.analyticsLogger.logWithParams(PasswordSavedEvent(saved = "false"))

                        // The callback reads fragment.email when it runs, not when the save
                        // starts.
                        fragment.saveUserCredentialsIfModified(
                            email = fragment.email,
                            password = fragment.password,
                            smartLockEmail = fragment.smartLockEmail,
                            smartLockPassword = fragment.smartLockPassword,
                            callback = { fragment.checkEmailVerification(fragment.email, value.emailVerification) }
                        )
                    }
                }
            }
        }
    }
}
