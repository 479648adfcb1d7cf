/*
 * Turns a MutableState of DurationTypeEnum into a callback that stores each selected type in that
 * state.
 */
package io.mitavik.ondemand.creation.components

import androidx.compose.runtime.MutableState
import io.mitavik.durationpicker.components.DurationTypeEnum

internal class DurationDisplayTypeHandler(
    private val durationDisplayType: MutableState<DurationTypeEnum>
) : (DurationTypeEnum) -> Unit {
    /**
     * Lets callers pass the handler as a plain callback.
     */
    override operator fun invoke(type: DurationTypeEnum) {
        onDurationTypeSelected(type)
    }

    fun onDurationTypeSelected(type: DurationTypeEnum) {
        durationDisplayType.value = type
    }
}
