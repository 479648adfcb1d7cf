/*
 * Handles login-screen actions in a coroutine launched on the injected dispatcher. A Google token
 * request goes straight to the inherited loginWithGoogle. A credential request is first checked
 * for blank fields, which report problems to the screen as view effects. Only input that passes is
 * sent on to a login call. The CREDENTIAL_BASED_OAUTH_ENABLED flag from configBehavior chooses
 * between loginWithCredentials and loginWithCredentialsLegacy.
 */
package io.mitavik.authflow.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.mitavik.authflow.common.AuthAccountTypeSelectionAction
import io.mitavik.authflow.common.AuthAccountTypeSelectionViewEffect
import io.mitavik.authflow.common.OAuthLoginViewEffects
import io.mitavik.authflow.common.OAuthLoginViewModel as BaseOAuthLoginViewModel
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.repo.identity.IdentityRepoUseCase
import io.mitavik.repo.user.UserRepo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class OAuthLoginViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    backPressureInterval: Long = 350,
    val configBehavior: ConfigBehavior = ConfigBehavior,
    identityRepo: IdentityRepoUseCase,
    userRepo: UserRepo,
) : BaseOAuthLoginViewModel<AuthAccountTypeSelectionAction, Unit, AuthAccountTypeSelectionViewEffect>(handle, dispatcher, backPressureInterval, identityRepo, userRepo) {
    /**
     * The view state type is Unit, so there is nothing to set up.
     */
    override fun initViewState() {}

    // Emits a view effect for each blank field and reports whether both are filled in.
    private suspend fun validateLoginInput(email: String?, password: String?): Boolean {
        var isValid = true

        // When both fields are blank, a single combined effect is sent and the method returns
        // early, so EmailInvalid and PasswordInvalid are not also emitted.
        if (email.isNullOrBlank() && password.isNullOrBlank()) {
            updateViewEffect(OAuthLoginViewEffects.EmailAndPasswordAreInvalid)
            return false
        }

        // Each field is checked on its own. For example, a blank email with a filled password
        // emits only EmailInvalid and returns false. Null and whitespace-only values both count as
        // blank.
        if (email.isNullOrBlank()) {
            updateViewEffect(OAuthLoginViewEffects.EmailInvalid)
            isValid = false
        }
        if (password.isNullOrBlank()) {
            updateViewEffect(OAuthLoginViewEffects.PasswordInvalid)
            isValid = false
        }

        return isValid
    }

    override fun action(input: AuthAccountTypeSelectionAction) {
        // Each action runs in its own coroutine, so two quick submissions are handled
        // independently.
        viewModelScope.launch(dispatcher) {
            when (input) {
                is AuthAccountTypeSelectionAction.RequestGoogleTokenExchange -> loginWithGoogle(input.jwt)

                is AuthAccountTypeSelectionAction.RequestCredentialExchange -> {
                    val validInput = validateLoginInput(input.email, input.password)
                    // The flag is read on every credential request, even when validation has
                    // already failed, so a change to it applies from the next submission.
                    val isCredentialBasedOAuthEnabled = configBehavior.isFeatureEnabled(
                        FeatureFlag.CREDENTIAL_BASED_OAUTH_ENABLED
                    )

                    // If the input is invalid, neither branch matches and no login call is made;
                    // only the effects emitted above reach the screen.
                    when {
                        validInput && isCredentialBasedOAuthEnabled -> loginWithCredentials(
                            input.email,
                            input.password
                        )
                        validInput -> loginWithCredentialsLegacy(input.email, input.password)
                    }
                }
            }
        }
    }
}
