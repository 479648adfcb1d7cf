/*
 * Suspends while the given modal bottom sheet hides, so call it from a coroutine.
 */
package io.mitavik.ondemand.creation

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
