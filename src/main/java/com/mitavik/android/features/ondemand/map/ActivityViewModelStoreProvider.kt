/*
 * Returns the hosting activity's ViewModelStore, so ViewModels created through it are shared by
 * the fragments of that activity.
 */
package com.mitavik.android.features.ondemand.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val storeOwner = fragment.requireActivity()
        return storeOwner.viewModelStore
    }
}
