/*
 * Renders OnDemandScreen with the wrapped fragment's viewModel, resolved against the fragment each
 * time this composable runs.
 */
package io.mitavik.ondemand.creation

import androidx.compose.runtime.Composable

class OnDemandCreationContent(private val fragment: OnDemandCreationFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        with(fragment) { OnDemandScreen(viewModel) }
    }
}
