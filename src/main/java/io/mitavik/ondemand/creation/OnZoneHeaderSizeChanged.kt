/*
 * Copies the header's reported height into the shared MutableState as a Float, on every size
 * change.
 */
package io.mitavik.ondemand.creation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class OnZoneHeaderSizeChanged(private val zoneHeight: MutableState<Float>) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        zoneHeight.value = it.height.toFloat()
    }

}
