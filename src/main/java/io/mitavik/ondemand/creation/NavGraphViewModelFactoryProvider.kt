/*
 * Builds a factory producer that uses the caller's producer when one is given and otherwise falls
 * back to the graph back stack entry's default factory.
 */
package io.mitavik.ondemand.creation

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal fun NavGraphViewModelFactoryProvider(
    factoryProducer: (() -> ViewModelProvider.Factory)?,
    backStackEntryDelegate: Lazy<NavBackStackEntry>
): () -> ViewModelProvider.Factory = {
    factoryProducer?.invoke()
        ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
}
