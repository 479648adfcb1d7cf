/*
 * Shows a warning-style message saying the total is worked out only once the parking session ends.
 */
package io.mitavik.ondemand.views.messages

import androidx.compose.runtime.Composable
import io.mitavik.ui.view.message.MessageStyle
import io.mitavik.ui.view.message.MessageWithStringBody

@Composable
fun StartStopPriceMessage() {
    MessageWithStringBody(
        MessageStyle.WARNING,
        "",
        "Your total will be calculated when you end your parking session."
    )
}
