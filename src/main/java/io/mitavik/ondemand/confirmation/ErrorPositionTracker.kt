package io.mitavik.ondemand.confirmation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

// Remembers the vertical position of the error message inside its parent.
internal class ErrorPositionTracker(
    private val errorPosition: MutableState<Float>
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(coordinates: LayoutCoordinates) {
        // Only the vertical offset is kept, relative to the parent. Each call overwrites the
        // previous value.
        errorPosition.value = coordinates.positionInParent().y
    }
}
