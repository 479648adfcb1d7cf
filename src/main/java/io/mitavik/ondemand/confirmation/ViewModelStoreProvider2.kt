/*
 * Returns the ViewModelStore of whatever owner the producer yields, calling it each time.
 */
package io.mitavik.ondemand.confirmation

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = ownerProducer().viewModelStore
}
