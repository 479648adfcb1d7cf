/*
 * Handler that navigates back through the fragment's navigation controller with the navigateBack
 * extension.
 */
package io.mitavik.ondemand.creation

import androidx.navigation.fragment.findNavController
import io.mitavik.utils.extensions.navigateBack

class OnDemandScreenNavigateBack(private val fragment: OnDemandCreationFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateBack()
    }

}
