/*
 * Picks the factory for a ViewModel scoped to a navigation graph. It uses the producer's factory
 * when a producer exists and returns one, and otherwise falls back to the back stack entry's
 * default factory.
 */
package com.mitavik.android.features.ondemand.map

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class NavGraphViewModelFactoryProvider(
    private val factoryProducer: Function0<ViewModelProvider.Factory?>?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<Any?>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
}
