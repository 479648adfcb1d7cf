/*
 * Supplies a ViewModelStore lazily: each call asks the producer for an owner and returns that
 * owner's store.
 */
package com.mitavik.android.client.fragment.sessiondetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FactoryViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
