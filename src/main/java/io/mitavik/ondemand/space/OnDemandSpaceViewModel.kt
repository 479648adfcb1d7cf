/*
 * Handles the space-number step of an on-demand flow. A Validate action checks the entered number
 * locally, and then with the server when the shared graph view model has a session. On success it
 * emits a navigation effect chosen by the zone's access code option, and on failure it shows an
 * error dialog. A Select action stores a license plate on the graph view model. Screen state is
 * merged with the graph state, and the helper methods keep isLoading and error in step.
 */
package io.mitavik.ondemand.space

import io.mitavik.api.shared.repo.mapException
import io.mitavik.ondemand.OnDemandScreen
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.models.AccessCodeOption
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.utils.extensions.combineState
import io.mitavik.utils.viewmodel2.ScreenViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class OnDemandSpaceViewModel(
    private val onDemandRepo: NewOnDemandRepository,
    private val graphViewModel: OnDemandViewModel,
    startParams: SpaceAction? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    actionDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScreenViewModel<SpaceUiState, SpaceAction, SpaceEffect>(
    startParams,
    dispatcher,
    actionDispatcher,
) {
    init {
        subscribeActions()
    }

    /**
     * Reads the access code option from the graph's current state: REQUIRED or OPTIONAL leads to
     * GuestPass and anything else to Creation, after loading and any error are cleared.
     */
    private suspend fun navigateByAccessCode() {
        mutableUiState.update { it.copy(isLoading = false, error = null) }
        when (graphViewModel.stateFlow.value.accessCodeOption) {
            AccessCodeOption.REQUIRED, AccessCodeOption.OPTIONAL -> emitScreen(OnDemandScreen.GuestPass)
            else -> emitScreen(OnDemandScreen.Creation)
        }
    }

    private fun selectSpace(licensePlate: String) {
        mutableUiState.update { it.copy(error = null) }
        graphViewModel.setLicensePlate(licensePlate)
    }

    /**
     * Checks run in order and stop at the first failure: empty input, then non-digits, then a
     * missing session, then the server check.
     */
    private suspend fun validateSpace(zoneId: String, spaceNumber: String) {
        if (spaceNumber.isEmpty()) {
            showError("", SpaceErrorTypes.EmptyString.toString())
            return
        }

        // For example, "12A" fails here, while "042" passes and goes on.
        if (!spaceNumber.isNumeric()) {
            showError("", SpaceErrorTypes.InvalidSpaceNumber.toString())
            return
        }

        // Without a session the space is not checked against the server
        if (!graphViewModel.stateFlow.value.hasSession()) {
            navigateByAccessCode()
            return
        }
        // Loading is set only around the server call; both showError and navigateByAccessCode
        // reset it.
        showLoading()

        val spaceNumberValidAPIResult = onDemandRepo.getSpaceValidation(zoneId, spaceNumber)
        if (spaceNumberValidAPIResult.isValidated) {
            navigateByAccessCode()
        } else {
            showError("", "${spaceNumberValidAPIResult.errorDescription}")
        }
    }

    /**
     * Requires at least one ASCII digit and nothing else, so signs, spaces and decimal points
     * fail.
     */
    private fun String.isNumeric() = this.matches("[0-9]+".toRegex())

    private suspend fun emitScreen(destination: OnDemandScreen) {
        effects.emit(SpaceEffect.Navigate(destination))
    }

    private fun showError(title: String, message: String) {
        mutableUiState.update { it.copy(isLoading = false, error = CreationDialog.ErrorState(title, message)) }
    }

    private fun showLoading() {
        mutableUiState.update { it.copy(isLoading = true, error = null) }
    }

    /**
     * Maps any uncaught throwable to a title and message shown as the error dialog, which also
     * clears loading.
     */
    override fun rethrowUncaught(throwable: Throwable) {
        val error = mapException(throwable)
        showError(error.title, error.message)
    }

    override fun createUiState(state: MutableStateFlow<SpaceUiState>): StateFlow<SpaceUiState> {
        return state.combineState(graphViewModel.stateFlow, scope) { spaceState, graphState ->
            spaceState.copy(graphState = graphState)
        }
    }

    override fun createInitialState() = SpaceUiState.initial()

    override suspend fun processAction(viewModelParams: SpaceAction) {
        if (viewModelParams is SpaceAction.Validate) {
            validateSpace(viewModelParams.zoneId, viewModelParams.spaceNumber)
        } else if (viewModelParams is SpaceAction.Select) {
            selectSpace(viewModelParams.licensePlate)
        }
    }
}
