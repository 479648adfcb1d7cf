/*
 * Resolves the back stack entry for the given destination id from the fragment's NavController.
 */
package com.mitavik.android.features.ondemand.map

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : Function0<NavBackStackEntry> {
    /**
     * getBackStackEntry throws if that id is not on the back stack.
     */
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
