/*
 * Creates view models through the supplied creator lambda instead of reflection. It passes the
 * saved-state handle and dispatcher, ignores modelClass, and casts the result to the requested
 * type.
 */
package io.mitavik.utils.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class BaseViewModelFactory2<T>(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val creator: (SavedStateHandle, CoroutineDispatcher) -> T
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM {
        // The cast is unchecked, so a wrong type fails where the caller uses the result.
        return creator.invoke(handle, dispatcher) as VM
    }
}
