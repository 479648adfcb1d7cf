package io.mitavik.ondemand.creation

import io.mitavik.api.utils.DisplayError
import io.mitavik.repo.ondemand.domain.models.ParkingNotAllowedError

/**
 * An error the on-demand screens show: a plain title and message, a reason parking is refused, or
 * an alert mapped from a failed ticket takeover.
 */
sealed class CreationDialog {
    data class ErrorState(val title: String, val message: String) : CreationDialog()

    data class NotAllowedError(val error: ParkingNotAllowedError) : CreationDialog()

    data class ErrorDialog(val error: DisplayError) : CreationDialog()
}
