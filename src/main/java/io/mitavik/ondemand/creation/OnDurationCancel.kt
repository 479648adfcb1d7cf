/*
 * Cancel handler for the duration sheet. It hides the bottom sheet in a new coroutine on the given
 * scope, so the click returns at once.
 */
package io.mitavik.ondemand.creation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnDurationCancel(
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            hideBottomSheet(bottomSheetState)
        }
    }

}
