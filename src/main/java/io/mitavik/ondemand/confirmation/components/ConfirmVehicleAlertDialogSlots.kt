/*
 * Holds one fixed composable slot that renders a body2 warning that vehicle info can't change once
 * a session starts.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.mitavik.core.theme.AppTheme

internal object ConfirmVehicleAlertDialogSlots {
  /**
   * Stored as a lambda value, so callers pass it straight into a dialog slot parameter.
   */
  val vehicleInfoWarning: @Composable() () -> Unit = @Composable {
    Text(
        text = "Make sure your vehicle info is correct. Once your session starts, it can\u2019t be changed.",
        style = AppTheme.typography.materialTypography().body2
    )
  }
  }
