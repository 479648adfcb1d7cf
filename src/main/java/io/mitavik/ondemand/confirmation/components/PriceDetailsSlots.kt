/*
 * Wraps StartStopPriceMessage in a parameterless composable lambda so price-details layouts can
 * take it as a slot.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.runtime.Composable
import io.mitavik.ondemand.views.messages.StartStopPriceMessage

internal object PriceDetailsSlots {
  val startStopPriceMessage: @Composable() () -> Unit = @Composable {
    StartStopPriceMessage()
  }
  }
