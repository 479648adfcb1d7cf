/*
 * Supplies the ViewModelStore of a lazily resolved back stack entry, tying ViewModels to that
 * entry.
 */
package io.mitavik.ondemand.confirmation

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(
    private val backStackEntryDelegate: kotlin.Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = backStackEntryDelegate.value.viewModelStore
}
