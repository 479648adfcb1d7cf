/*
 * Signs a user in with a Google JWT or with email and password, and reports each step as a view
 * effect. Each login method collects a repository flow on the given dispatcher. It maps every
 * emission to one of three effects: a success effect tagged with a token type, a failure effect or
 * a loading effect. On success, identityRepo.fetchUserValues() is called before the success effect
 * is posted. Each method suspends until the repository flow completes.
 */
package io.mitavik.authflow.common

import androidx.lifecycle.SavedStateHandle
import io.mitavik.repo.identity.IdentityRepoUseCase
import io.mitavik.repo.user.UserRepo
import io.mitavik.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * The handle, the dispatcher and backPressureInterval (350 by default) go unchanged to
 * BaseViewModel. The two repositories stay protected so that subclasses can reach them too.
 */
abstract class OAuthLoginViewModel<ViewAction : AuthAccountTypeSelectionAction,
        ViewState,
        ViewEffect : AuthAccountTypeSelectionViewEffect>(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    backPressureInterval: Long = 350L,
    protected val identityRepo: IdentityRepoUseCase,
    protected val userRepo: UserRepo
) : BaseViewModel<ViewAction, ViewState, ViewEffect>(handle = handle, dispatcher = dispatcher, backPressureInterval = backPressureInterval) {
    /**
     * The jwt goes unchanged to userRepo.googleOAuthLogin, and a successful result is tagged
     * OAuthTokenType.GOOGLE.
     */
    protected suspend fun loginWithGoogle(jwt: String) {
        userRepo.googleOAuthLogin(jwt)
            .flowOn(dispatcher)
            .onEach {
                // The checks run in a fixed order: result, then error, then loading. An emission
                // with several flags set yields only the first matching effect. An emission with
                // no flag set yields nothing.
                when {
                    it.hasResult -> {
                        // User values are requested before the success effect is sent. This way
                        // the request is already under way by the time observers react to the
                        // success.
                        identityRepo.fetchUserValues()
                        (AuthAccountTypeSelectionViewEffect.TokenExchangeSuccessful(
                            it.result, OAuthTokenType.GOOGLE
                        ) as? ViewEffect)?.let { effect -> updateViewEffect(effect) }
                    }
                    // The effect's cast to ViewEffect is unchecked, because ViewEffect erases to
                    // its bound AuthAccountTypeSelectionViewEffect. These instances therefore pass
                    // the as? cast.
                    it.hasError -> {
                        (AuthAccountTypeSelectionViewEffect.TokenExchangeFailed(it.error) as? ViewEffect)
                            ?.let { effect -> updateViewEffect(effect) }
                    }
                    // The isLoading value is passed through as it is, so the same branch both
                    // starts and stops the loading indicator.
                    it.hasLoadingState -> {
                        (AuthAccountTypeSelectionViewEffect.Loading(it.isLoading) as? ViewEffect)
                            ?.let { effect -> updateViewEffect(effect) }
                    }
                }
            }
            .collect()
    }

    /**
     * Same handling as loginWithGoogle, but through the legacy endpoint and tagged MITAVIK.
     */
    protected suspend fun loginWithCredentialsLegacy(email: String, password: String) {
        userRepo.legacyLoginWithUser(email, password)
            .flowOn(dispatcher)
            .onEach {
                // The checks and their order match loginWithGoogle, so each emission maps to an
                // effect in the same way.
                when {
                    it.hasResult -> {
                        identityRepo.fetchUserValues()
                        (AuthAccountTypeSelectionViewEffect.TokenExchangeSuccessful(
                            it.result, OAuthTokenType.MITAVIK
                        ) as? ViewEffect)?.let { effect -> updateViewEffect(effect) }
                    }
                    it.hasError -> {
                        (AuthAccountTypeSelectionViewEffect.TokenExchangeFailed(it.error) as? ViewEffect)
                            ?.let { effect -> updateViewEffect(effect) }
                    }
                    it.hasLoadingState -> {
                        (AuthAccountTypeSelectionViewEffect.Loading(it.isLoading) as? ViewEffect)
                            ?.let { effect -> updateViewEffect(effect) }
                    }
                }
            }
            .collect()
    }

    /**
     * Same handling as loginWithGoogle, but with email and password, tagged MITAVIK.
     */
    protected suspend fun loginWithCredentials(email: String, password: String) {
        // The credentials go to credentialOAuthLogin instead of the legacy call. Both credential
        // paths produce the same MITAVIK-tagged effects, so observers cannot tell them apart.
        userRepo.credentialOAuthLogin(email, password)
            .flowOn(dispatcher)
            .onEach {
                when {
                    it.hasResult -> {
                        identityRepo.fetchUserValues()
                        (AuthAccountTypeSelectionViewEffect.TokenExchangeSuccessful(
                            it.result, OAuthTokenType.MITAVIK
                        ) as? ViewEffect)?.let { effect -> updateViewEffect(effect) }
                    }
                    it.hasError -> {
                        (AuthAccountTypeSelectionViewEffect.TokenExchangeFailed(it.error) as? ViewEffect)
                            ?.let { effect -> updateViewEffect(effect) }
                    }
                    it.hasLoadingState -> {
                        (AuthAccountTypeSelectionViewEffect.Loading(it.isLoading) as? ViewEffect)
                            ?.let { effect -> updateViewEffect(effect) }
                    }
                }
            }
            .collect()
    }
}
