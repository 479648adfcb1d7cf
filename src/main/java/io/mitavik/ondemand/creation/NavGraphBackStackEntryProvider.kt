/*
 * Defers the lookup of a navigation graph's back stack entry until the returned lambda is invoked.
 */
package io.mitavik.ondemand.creation

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal fun NavGraphBackStackEntryProvider(
    fragment: Fragment,
    navGraphId: Int
): () -> NavBackStackEntry = {
    fragment.findNavController().getBackStackEntry(navGraphId)
}
