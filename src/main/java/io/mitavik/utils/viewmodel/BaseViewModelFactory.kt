/*
 * Creates view models by reflection. It calls a public constructor taking (SavedStateHandle,
 * CoroutineDispatcher), passing the handle from the saved-state factory and the given dispatcher,
 * which defaults to IO.
 */
package io.mitavik.utils.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class BaseViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * getConstructor throws NoSuchMethodException unless modelClass declares exactly that public
     * constructor.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return modelClass.getConstructor(
            SavedStateHandle::class.java,
            CoroutineDispatcher::class.java
        ).newInstance(handle, dispatcher)
    }
}
