/*
 * Checkout click handler that passes the show-all flag, the current zone's internal code and type,
 * and any restrictions to the fragment.
 */
package io.mitavik.ondemand.creation

import androidx.compose.runtime.State
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType

class OnCheckoutClick(private val fragment: OnDemandCreationFragment, private val state: State<OnDemandCreationState>) : () -> Unit {
    override fun invoke() {
        // graphState.zone must be non-null at click time, or the !! throws.
        fragment.onCheckoutClick(
            state.value.isShowAll,
            state.value
                .graphState.zone!!.internalZoneCode,
            state.value.graphState.zone?.zoneType ?: ZoneType.UNKNOWN,
            state.value.restrictions?.restrictions
        )
    }

}
