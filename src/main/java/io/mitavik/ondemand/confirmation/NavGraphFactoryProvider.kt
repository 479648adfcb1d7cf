/*
 * Chooses the ViewModel factory for a graph-scoped ViewModel: the supplied producer if one was
 * given, else the back stack entry's default factory.
 */
package io.mitavik.ondemand.confirmation

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryDelegate: kotlin.Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
    /**
     * The lazy entry is read, and so resolved, only when factoryProducer is null.
     */
    override fun invoke(): ViewModelProvider.Factory =
        factoryProducer?.invoke()
            ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
}
