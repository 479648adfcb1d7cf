/*
 * Turns a registration request into screen output: each action launches a coroutine that collects
 * the repo's account-creation flow, sending results and errors to view state and loading flags to
 * view effects. The initial state is empty, with no email or password.
 */
package io.mitavik.entryflow.registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.mitavik.repo.user.UserRepo
import io.mitavik.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * View Model for the registration screen.
 * - input is RegistrationViewActions
 * - viewState is RegistrationViewState
 * - effect is RegistrationViewEffects
 * - Has Reference to repo to make call to create the user
 */
class RegistrationViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    val repo: UserRepo
) : BaseViewModel<RegistrationViewActions, RegistrationViewState, RegistrationViewEffects>(handle, dispatcher = dispatcher) {

    override fun initViewState(): RegistrationViewState {
        return RegistrationViewState.EmptyState()
    }

    override fun action(input: RegistrationViewActions) {
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            when (input) {
                is RegistrationViewActions.RegisterUser -> {
                    // Flags are checked in order result, loading, error, and only the first true
                    // one acts, so an emission with none set changes nothing.
                    repo.createAccount(input.email, input.password).collect { lre ->
                        when {
                            lre.hasResult -> this@RegistrationViewModel.updateViewState(
                                RegistrationViewState.DidSuccessfullyRegister(lre.result)
                            )
                            lre.hasLoadingState -> this@RegistrationViewModel.updateViewEffect(
                                RegistrationViewEffects.Loading(lre.isLoading)
                            )
                            lre.hasError -> this@RegistrationViewModel.updateViewState(
                                RegistrationViewState.FailedToRegister(lre.error)
                            )
                        }
                    }
                }
            }
        }
    }
}
