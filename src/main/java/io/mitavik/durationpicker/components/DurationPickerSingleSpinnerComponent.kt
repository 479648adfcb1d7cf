/*
 * Wraps an Android NumberPicker in a Compose column under a unit label, with options as the
 * spinner's entries. The factory builds the picker once and reports each selected index through
 * onChange. The update block reapplies range, labels and position on every recomposition, so the
 * caller's currentPosition decides which entry is shown.
 */
package io.mitavik.durationpicker.components

import android.widget.NumberPicker
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.viewinterop.AndroidView
import io.mitavik.core.theme.AppTheme

@Composable
fun DurationPickerSingleSpinnerComponent(
    options: Array<String>,
    unit: String = "",
    currentPosition: Int = 0,
    onChange: (Int) -> Unit = {}
) {
   Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
       Text(text = unit, style = AppTheme.typography.materialTypography().subtitle2)
       AndroidView(factory = {context
       -> NumberPicker(context).apply {
           // newValue is an index into options, because the range starts at 0.
           setOnValueChangedListener { picker, _, newValue ->
               onChange(newValue)
           }
           minValue = 0
           maxValue = options.size - 1
           displayedValues = options
           wrapSelectorWheel = false
           value = currentPosition
       }
       }){
           npView ->
             // Clear the old labels before changing the range so they cannot clash with the new bounds
             npView.displayedValues = null
             npView.minValue = 0
             npView.maxValue = options.size - 1
             npView.displayedValues = options
             // Set last, so the index is checked against the range just applied.
             npView.value = currentPosition
           npView.wrapSelectorWheel = false
       }
   }
}
