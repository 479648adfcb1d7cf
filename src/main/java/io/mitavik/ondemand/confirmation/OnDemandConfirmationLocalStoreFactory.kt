/*
 * Fits the store factory's two-argument signature but ignores both arguments, building a fresh
 * store on each call.
 */
package io.mitavik.ondemand.confirmation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineDispatcher

internal object OnDemandConfirmationLocalStoreFactory : (
    SavedStateHandle,
    CoroutineDispatcher
) -> OnDemandConfirmationLocalStore {
    override fun invoke(handle: SavedStateHandle, dispatcher: CoroutineDispatcher) =
        OnDemandConfirmationLocalStore()
}
