/*
 * Radio group that can collapse to its first two children, hiding the rest until showMoreOptions
 * is called. It can also disable the option with a given id.
 */
package com.mitavik.vehicles.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.get

class VehicleRadioGroup @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

  private val showLimit = 2

  fun addViewCheck(child: View?, showMore: Boolean) {
    addView(child)

    // The count is checked after adding, so with showMore false the third child added (3 > 2) is
    // hidden.
    if (!showMore && hasTooMany()) {
      child?.visibility = GONE
    }
  }

  fun showError(id: Int, alreadyParked: Boolean) {
    if (alreadyParked) {
      for (i in 0 until childCount) {
        // Every child must be a RadioButton or this cast throws.
        val button = getChildAt(i) as RadioButton

        if (button.id == id) {
          button.isEnabled = false
        }
      }
    }
  }

  fun showLessOptions() {
    if (hasTooMany()) {
      for (i in showLimit until childCount) {
        this[i].visibility = GONE
      }
    }
  }

  fun showMoreOptions() {
    if (hasTooMany()) {
      for (i in showLimit until childCount) {
        this[i].visibility = VISIBLE
      }
    }
  }

  private fun hasTooMany(): Boolean {
    return childCount > showLimit
  }
}
