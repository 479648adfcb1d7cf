/*
 * Returns a ViewModelStore by calling the owner producer afresh on each invoke and reading its
 * store.
 */
package com.mitavik.android.features.planned.reservation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ReserveViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
