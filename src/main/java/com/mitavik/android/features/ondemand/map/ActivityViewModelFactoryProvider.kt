/*
 * Returns the hosting activity's default ViewModel factory each time it is invoked.
 */
package com.mitavik.android.features.ondemand.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not yet attached to an activity.
        val owner = fragment.requireActivity()
        return owner.defaultViewModelProviderFactory
    }
}
