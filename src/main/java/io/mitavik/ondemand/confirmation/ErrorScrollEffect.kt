package io.mitavik.ondemand.confirmation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

// Scrolls the screen to the last measured position of the error message.
internal class ErrorScrollEffect(
    private val scrollState: ScrollState,
    private val errorPosition: MutableState<Float>
) {
    /**
     * Rounds the stored float offset to whole pixels, because animateScrollTo takes an Int.
     */
    suspend operator fun invoke() {
        scrollState.animateScrollTo(errorPosition.value.roundToInt())
    }
}
