/*
 * Builds a chip-style composable slot for vehicle details. vehicleDetailsChip draws a rounded
 * Surface in the divider color and hands vehicleDetailsLabel to it as content. The label therefore
 * sets both the chip's text and its size.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandResources

internal object VehicleDetailsSlots {
  // Label text shown inside the rounded surface of vehicleDetailsChip
  val vehicleDetailsLabel: @Composable() () -> Unit = @Composable {
    Text(
        text = stringResource(id = OnDemandResources.vehicleDetailsLabel),
        modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        color = AppTheme.colors.text,
        style = AppTheme.typography.materialTypography().subtitle1
    )
  }

  /**
   * The RowScope receiver means this lambda can only be invoked inside a Row, though its body
   * never uses the receiver.
   */
  val vehicleDetailsChip: @Composable() RowScope.() -> Unit = @Composable {
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = AppTheme.colors.divider,
        content = vehicleDetailsLabel
    )
  }
  }
