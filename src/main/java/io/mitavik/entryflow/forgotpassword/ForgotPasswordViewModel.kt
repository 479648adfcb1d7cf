/*
 * Handles forgot-password requests by collecting the user repository's flow and mapping each
 * emission to a view state or a loading effect. Each action launches a coroutine on the injected
 * dispatcher within viewModelScope, so collection stops when the view model is cleared. Success
 * and failure update the state, and loading updates the effect.
 */
package io.mitavik.entryflow.forgotpassword

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.mitavik.repo.user.UserRepo
import io.mitavik.utils.viewmodel.BaseViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    val userRepo: UserRepo
) : BaseViewModel<ForgotPasswordViewActions, ForgotPasswordViewState, ForgotPasswordViewEffects>(
    handle,
    dispatcher
) {
    override fun initViewState(): ForgotPasswordViewState {
        // Screens start with no request made.
        return ForgotPasswordViewState.EmptyState
    }

    override fun action(input: ForgotPasswordViewActions) {
        viewModelScope.launch(dispatcher) {
            when (input) {
                is ForgotPasswordViewActions.RequestForgotPasswordEmail -> {
                    userRepo.requestForgotEmail(input.email).collect {
                        // Branches are checked in order, so an emission with both a result and an
                        // error counts as success, and one that matches none is dropped.
                        when {
                            it.hasResult -> updateViewState(ForgotPasswordViewState.DidSuccessfullyRequestForgotPasswordEmail)

                            it.hasLoadingState -> updateViewEffect(
                                ForgotPasswordViewEffects.Loading(
                                    it.isLoading
                                )
                            )

                            it.hasError -> updateViewState(
                                ForgotPasswordViewState.FailedToRequestForgotPasswordEmail(
                                    it.error
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
