/*
 * Validates a guest pass code through GuestPassRepository and moves the on-demand flow toward the
 * creation screen. Actions are subscribed in init and routed by processAction. Each one validates
 * a code, stores a chosen access code on the shared graphViewModel, or checks whether an access
 * code is required. Outcomes are written to mutableUiState as isLoading plus an optional
 * dialogErrorState, and navigation leaves only as a NavigateTo effect. The exposed UI state
 * combines the local state with graphViewModel's state flow, so graph changes re-emit here as
 * graphState.
 */
package io.mitavik.ondemand.guestpasscode

import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.shared.repo.mapException
import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.models.AccessCodeOption
import io.mitavik.repo.ondemand.data.source.remote.api.repository.GuestPassRepository
import io.mitavik.utils.extensions.combineState
import io.mitavik.utils.extensions.isNotNullOrEmpty
import io.mitavik.utils.viewmodel2.ScreenViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class OnDemandGuestPassViewModel(
    private val guestPassRepository: GuestPassRepository,
    private val networkConfig: NetworkConfig,
    private val graphViewModel: OnDemandViewModel,
    initialState: GuestPassAction? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    actionDispatcher: CoroutineDispatcher = Dispatchers.Main,
) :
    ScreenViewModel<GuestPassState, GuestPassAction, GuestPassEffect>(
        initialState, dispatcher, actionDispatcher) {

    init {
        subscribeActions()
    }

    /**
     * An empty code is rejected before any network call. Otherwise loading is shown and the
     * response decides the outcome. A server error message is shown only when it is non-empty and
     * not the literal text "null"; any other failure falls back to a generic unknown-error message
     * with an empty title.
     */
    private suspend fun validateGuestPassCode(guestPassCode: String, zoneId: String) {
        if (guestPassCode.isEmpty()) {
            showError("", GuestPassErrorTypes.EmptyField.toString())
            return
        }
        showLoading()

        val validateResponse =
            guestPassRepository.validateGuestPassCode(networkConfig.guestPassApiKey,
                guestPassCode,
                zoneId)

        // Active 1 marks a valid code
        if (validateResponse.active != 1) {
            if (validateResponse.error_message.isNotNullOrEmpty() && validateResponse.error_message != "null") {
                showError(validateResponse.error_code, validateResponse.error_message)
            } else {
                showError("", GuestPassErrorTypes.UnknownError.toString())
            }
            return
        }
        onValidationSuccess()
    }

    private suspend fun onValidationSuccess() {
        // Clears loading and any earlier error before the navigation effect, so a stale dialog is
        // not left in state.
        mutableUiState.update { it.copy(isLoading = false, dialogErrorState = null) }
        emitCreationScreen()
    }

    private suspend fun checkAccessCodeRequired() {
        // Reads the graph's current value once rather than collecting it. When access codes are
        // REQUIRED the user gets an error instead of navigating, so this path never skips a
        // required code.
        if (graphViewModel.stateFlow.value.accessCodeOption == AccessCodeOption.REQUIRED) {
            showError("", GuestPassErrorTypes.GuestPassRequired.toString())
        } else {
            emitCreationScreen()
        }
    }

    private suspend fun emitCreationScreen() {
        effects.emit(GuestPassEffect.NavigateTo(OnDemandScreen.Creation))
    }

    private fun showError(title: String, msg: String) {
        mutableUiState.update {
            it.copy(
                isLoading = false,
                dialogErrorState = CreationDialog.ErrorState(title, msg),
            )
        }
    }

    private fun showLoading() {
        mutableUiState.update { it.copy(isLoading = true, dialogErrorState = null) }
    }

    /**
     * Maps the throwable to a title and message and shows them as the dialog error, which also
     * clears isLoading.
     */
    override fun rethrowUncaught(throwable: Throwable) {
        val mappedThrowable = throwable.mapException()
        showError(mappedThrowable.title, mappedThrowable.message)
    }

    override fun createUiState(state: MutableStateFlow<GuestPassState>): StateFlow<GuestPassState> =
        state.combineState(graphViewModel.stateFlow, scope) { uiState, graphState ->
            uiState.copy(graphState = graphState)
        }

    override fun createInitialState() = GuestPassState.initial()

    override suspend fun processAction(action: GuestPassAction) {
        when (action) {
            is GuestPassAction.ValidateCode -> {
                validateGuestPassCode(action.passCode, action.zoneId)
            }

            is GuestPassAction.SelectAccessCode -> {
                selectAccessCode(action.code)
            }

            is GuestPassAction.CheckAccessCodeRequired -> {
                checkAccessCodeRequired()
            }
        }
    }

    /**
     * Clears any shown error, then hands the code to graphViewModel. Any change that makes to the
     * graph's state reaches this screen only through the combine in createUiState.
     */
    private fun selectAccessCode(code: String) {
        mutableUiState.update { it.copy(dialogErrorState = null) }
        graphViewModel.setGuestPassCode(code)
    }
}
