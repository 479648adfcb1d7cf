/*
 * Turns login actions into screen state and effects. Each LoginUser action starts a coroutine that
 * collects the user repo's login stream and maps each emitted LRE to a new state or a loading
 * effect. A successful result also triggers vehicle and payment fetches before the success state
 * is published.
 */
package io.mitavik.entryflow.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.user.UserRepo
import io.mitavik.repo.user.shared.models.AuthRequestResponse
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.utils.loading.LRE
import io.mitavik.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LoginViewModel (
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    val userRepo: UserRepo,
    val vehicleRepo: VehicleRepo,
    val paymentRepo: PaymentRepo,
) : BaseViewModel<LoginViewActions, LoginViewState, LoginViewEffects>(handle, dispatcher) {

    override fun initViewState(): LoginViewState {
        return LoginViewState.EmptyState()
    }

    /**
     * Each call launches a separate coroutine in viewModelScope, so two quick LoginUser actions
     * run two logins that both update state.
     */
    override fun action(input: LoginViewActions) {

        viewModelScope.launch(dispatcher) {

            when (input) {

                is LoginViewActions.LoginUser ->
                    userRepo.legacyLogin(input.email, input.password)
                        .collect { lre: LRE<AuthRequestResponse> ->
                            when {
                                // Branches are checked in order, so a result wins over loading or
                                // error flags on the same LRE, and an LRE with none set changes
                                // nothing.
                                lre.hasResult -> {

                                    // Start the vehicle and payment repos updating
                                    vehicleRepo.fetchVehicles()
                                    paymentRepo.getPaymentMethods()

                                    updateViewState(LoginViewState.DidSuccessfullyLogin(lre.result))
                                }
                                lre.hasLoadingState -> updateViewEffect(LoginViewEffects.Loading(isLoading = lre.isLoading))
                                lre.hasError -> updateViewState(LoginViewState.FailedToLogin(lre.error))
                            }
                        }
            }
        }
    }
}
