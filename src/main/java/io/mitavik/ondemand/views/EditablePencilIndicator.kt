/*
 * Shows a tappable blue pencil icon that runs the given edit callback on click. The caller's
 * modifier places the button, and the icon itself is capped at 20 dp tall.
 */
package io.mitavik.ondemand.views

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import io.mitavik.ondemand.R

@Composable
fun EditablePencilIndicator(
    modifier: Modifier,
    contentDescription: String,
    editVehicleAction: () -> Unit
) {
    IconButton(onClick = editVehicleAction, modifier = modifier) {
        // The caller's contentDescription goes to the icon, which is what accessibility services
        // read for this button.
        Icon(
            painter = painterResource(id = R.drawable.ic_edit_vehicle),
            tint = Color.Blue,
            contentDescription = contentDescription,
            modifier = Modifier.heightIn(max = 20.dp)
        )
    }
}
