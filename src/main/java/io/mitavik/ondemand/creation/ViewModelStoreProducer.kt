/*
 * Turns an owner supplier into a store supplier, calling ownerProducer again on every invoke.
 */
package io.mitavik.ondemand.creation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
