/*
 * A function object that builds ticket takeover session detail view models, holding the repository
 * so callers supply only the saved state handle and dispatcher.
 */
package com.mitavik.android.client.fragment.sessiondetail

import androidx.lifecycle.SavedStateHandle

import com.mitavik.android.features.sessions.active.details.TicketTakeoverActiveSessionDetailViewModel

import io.mitavik.networking.repo.TicketTakeoverRepo

import kotlinx.coroutines.CoroutineDispatcher

class TicketTakeoverViewModelInitializer(
    private val ttRepo: TicketTakeoverRepo
) : (SavedStateHandle, CoroutineDispatcher) -> TicketTakeoverActiveSessionDetailViewModel {
    override fun invoke(handle: SavedStateHandle, dispatcher: CoroutineDispatcher)
    : TicketTakeoverActiveSessionDetailViewModel {
        // Each invocation returns a new view model, all sharing the same repository instance.
        return TicketTakeoverActiveSessionDetailViewModel(ttRepo, handle, dispatcher)
    }
}
