/*
 * Returns a lambda that gives the view model store of the lazily resolved navigation graph back
 * stack entry.
 */
package io.mitavik.ondemand.creation

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal fun NavGraphViewModelStoreProvider(
    backStackEntryDelegate: Lazy<NavBackStackEntry>
): () -> ViewModelStore = { backStackEntryDelegate.value.viewModelStore }
