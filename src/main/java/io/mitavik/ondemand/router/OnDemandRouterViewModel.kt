/*
 * Starts an on-demand session for a zone and decides which screen comes first. A Start action
 * loads the zone's options from the repository and hands them, with the plate and guest pass code,
 * to the shared graph view model. It then records whether the zone pays by space and emits a
 * navigation effect. The screen's state is merged with the graph view model's state flow, and
 * uncaught errors become an error dialog state.
 */
package io.mitavik.ondemand.router

import io.mitavik.repo.ondemand.domain.models.ZoneOptions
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
import kotlinx.coroutines.flow.update

class OnDemandRouterViewModel(
    private val graphViewModel: OnDemandViewModel,
    private val onDemandRepo: NewOnDemandRepository,
    startParams: RouterViewModelParams? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    actionDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScreenViewModel<RouterUiState, RouterViewModelParams, RouterEvent>(
    startParams,
    dispatcher,
    actionDispatcher,
) {

    init {
        subscribeActions()
    }

    /**
     * Pay-by-space takes precedence: a zone with payBySpace true and a REQUIRED access code still
     * goes to SpaceNumber, and only when payBySpace is false does the access code option pick
     * GuestPass over Creation.
     */
    private fun toScreen(options: ZoneOptions): OnDemandScreen = when {
        options.payBySpace -> OnDemandScreen.SpaceNumber
        options.accessCodeOption.requiresAccessCode() -> OnDemandScreen.GuestPass
        else -> OnDemandScreen.Creation
    }

    /**
     * Any option other than REQUIRED or OPTIONAL counts as not needing a code.
     */
    private fun AccessCodeOption.requiresAccessCode(): Boolean {
        return this == AccessCodeOption.REQUIRED ||
                this == AccessCodeOption.OPTIONAL
    }

    /**
     * Instead of propagating the throwable, this maps it to a title and message and stores them as
     * the dialog error.
     */
    override fun rethrowUncaught(throwable: Throwable) {
        val error = mapException(throwable)
        mutableUiState.update {
            it.copy(error = CreationDialog.ErrorState(error.title, error.message))
        }
    }

    override fun createUiState(state: MutableStateFlow<RouterUiState>) =
        state.combineState(graphViewModel.stateFlow, scope) { screenState, graphState ->
            screenState.copy(graphState = graphState)
        }

    override fun createInitialState() = RouterUiState.initial()

    /**
     * Only Start params are acted on, and other param types are ignored; the session and
     * isSpaceNumber are set before the navigation effect goes out.
     */
    override suspend fun processAction(viewModelParams: RouterViewModelParams) {
        if (viewModelParams is RouterViewModelParams.Start) {
            val options = onDemandRepo.getZoneOptions(viewModelParams.zoneId)
            graphViewModel.initOnDemandSession(
                options,
                viewModelParams.licensePlate,
                viewModelParams.guestPassCode
            )
            mutableUiState.update {
                it.copy(isSpaceNumber = options.payBySpace)
            }
            val nextScreen = toScreen(options)
            effects.emit(RouterEvent.NavigateEvent(nextScreen))
        }
    }

}
