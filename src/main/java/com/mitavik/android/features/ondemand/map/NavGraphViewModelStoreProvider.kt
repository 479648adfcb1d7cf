/*
 * Returns the ViewModelStore of the lazily resolved back stack entry, so ViewModels stored there
 * live as long as that entry.
 */
package com.mitavik.android.features.ondemand.map

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<Any?>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
