/*
 * Cancels a ticket-takeover session and reports progress to the screen only through one-shot view
 * effects, as it holds no view state. Each repository emission becomes a Success, Loading or Error
 * effect.
 */
package com.mitavik.android.features.sessions.active.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mitavik.android.features.sessions.active.ActiveSessionActions
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.networking.repo.TicketTakeoverRepo
import io.mitavik.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class TicketTakeoverActiveSessionDetailViewModel(
    private val ticketTakeoverRepo: TicketTakeoverRepo,
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    backPressureInterval: Long = 350L
) : BaseViewModel<ActiveSessionActions, Nothing?, TicketTakeoverActiveSessionViewEffect>(
    handle,
    dispatcher,
    backPressureInterval
) {

    override fun initViewState(): Nothing? = null

    override fun action(input: ActiveSessionActions) {
        // Each action runs in its own coroutine on the injected dispatcher; only cancel requests
        // do work, and all other actions are ignored.
        viewModelScope.launch(dispatcher) {
            when (input) {
                is ActiveSessionActions.CancelActiveSessions -> cancelSession(input.parkingSession)
                else -> {}
            }
        }
    }

    private suspend fun cancelSession(
        parkingSession: ActionInfo
    ) {
        // Without an external id nothing is requested and no effect is emitted, so the screen gets
        // no feedback.
        if (parkingSession.gatedExternalUuid.isNullOrBlank()) return
        val externalUid = parkingSession.gatedExternalUuid!!
        ticketTakeoverRepo.cancelTicketTakeoverSession(externalUid).collect { lre ->
            when {
                // Checked in order, so a state carrying a result wins over loading or error flags;
                // a state matching none emits nothing.
                lre.hasResult -> updateViewEffect(TicketTakeoverActiveSessionViewEffect.Success)
                lre.hasLoadingState -> updateViewEffect(TicketTakeoverActiveSessionViewEffect.Loading(lre.isLoading))
                lre.hasError -> {
                    when (lre.error.code) {
                        // this error code is treated as a successful cancel
                        "GPK-1002" ->
                            updateViewEffect(TicketTakeoverActiveSessionViewEffect.Success)
                        else ->
                            updateViewEffect(TicketTakeoverActiveSessionViewEffect.Error(lre.error))
                    }
                }
            }
        }
    }
}
