/*
 * Handles account-type-selection actions in a coroutine launched on the injected dispatcher.
 * Google token requests go to the inherited loginWithGoogle. Credential requests go straight to a
 * login call, with no blank-field check. The CREDENTIAL_BASED_OAUTH_ENABLED flag chooses between
 * the current and the legacy credential login.
 */
package io.mitavik.authflow.selection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.mitavik.authflow.common.AuthAccountTypeSelectionAction
import io.mitavik.authflow.common.AuthAccountTypeSelectionViewEffect
import io.mitavik.authflow.common.OAuthLoginViewModel
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.repo.identity.IdentityRepoUseCase
import io.mitavik.repo.user.UserRepo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class AuthAccountTypeSelectionViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    backPressureInterval: Long = 350,
    val configBehavior: ConfigBehavior = ConfigBehavior,
    identityRepo: IdentityRepoUseCase,
    userRepo: UserRepo,
) : OAuthLoginViewModel<AuthAccountTypeSelectionAction, Unit, AuthAccountTypeSelectionViewEffect>(handle, dispatcher, backPressureInterval, identityRepo, userRepo) {
    /**
     * The view state type is Unit, so there is nothing to set up.
     */
    override fun initViewState() {}

    override fun action(input: AuthAccountTypeSelectionAction) {
        // Each action runs in its own coroutine, so concurrent requests do not wait on one
        // another.
        viewModelScope.launch(dispatcher) {
            when (input) {
                is AuthAccountTypeSelectionAction.RequestGoogleTokenExchange -> loginWithGoogle(input.jwt)

                is AuthAccountTypeSelectionAction.RequestCredentialExchange -> {
                    // The flag is read on every request, so a flag change applies to the next
                    // credential exchange.
                    val isCredentialBasedOAuthEnabled = configBehavior.isFeatureEnabled(
                        FeatureFlag.CREDENTIAL_BASED_OAUTH_ENABLED
                    )

                    when {
                        // Null or blank email and password values are passed on unchanged to
                        // whichever login method is chosen.
                        isCredentialBasedOAuthEnabled ->
                            loginWithCredentials(
                                input.email,
                                input.password
                            )
                        else -> loginWithCredentialsLegacy(input.email, input.password)
                    }
                }
            }
        }
    }
}
