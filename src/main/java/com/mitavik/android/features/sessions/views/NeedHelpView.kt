/*
 * Compound view that inflates its layout binding into itself and shows or hides the cancel, email
 * and phone buttons according to three boolean flags, which are read from XML attributes when
 * attributes are given. Each flag setter updates its button at once if a binding exists. On attach
 * the binding is rebuilt from the first child, and on detach it is cleared. The button getters
 * work only while a binding is set.
 */
package com.mitavik.android.features.sessions.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.NeedHelpViewBinding

class NeedHelpView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  /**
   * False hides the button as gone and true shows it; with no binding, only the stored value
   * changes.
   */
  var showCancelButton: Boolean = false
    set(value) {
      field = value
      _binding?.cancelButton?.isGone = !value
    }

  var showEmailButton: Boolean = false
    set(value) {
      field = value
      _binding?.emailButton?.isGone = !value
    }

  var showPhoneNumberButton: Boolean = false
    set(value) {
      field = value
      _binding?.phoneButton?.isGone = !value
    }

  private var _binding: NeedHelpViewBinding? = null

  init {
    if (attrs != null) {
      // Inflated before the attributes are read, so the flag setters below act on real buttons.
      _binding =
          NeedHelpViewBinding.inflate(LayoutInflater.from(context), this, true)

      val attributes: TypedArray =
          context.theme.obtainStyledAttributes(
              attrs,
              R.styleable.NeedHelp,
              0,
              0
          )
      try {
        // Indexes 0 to 2 are the attribute positions in the NeedHelp styleable, and each defaults
        // to false, which hides its button.
        showCancelButton = attributes.getBoolean(
            0,
            false
        )
        showEmailButton = attributes.getBoolean(
            1,
            false
        )
        showPhoneNumberButton = attributes.getBoolean(
            2,
            false
        )
      } finally {
        // Recycled in finally, so the TypedArray is released even if reading an attribute throws.
        attributes.recycle()
      }
    } else {
      // Without attributes the flag setters never run, so the buttons keep the visibility set in
      // the layout even though the flags read false.
      _binding =
          NeedHelpViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
  }

  fun getCancelButton(): Button = binding.cancelButton

  fun getEmailButton(): Button = binding.emailButton

  fun getPhoneButton(): Button = binding.phoneButton

  /**
   * Throws while detached, as onDetachedFromWindow clears the binding; onAttachedToWindow binds it
   * again.
   */
  private val binding get() = _binding!!

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Child 0 is the root that inflate attached, so a view that is attached again after a detach
    // gets its buttons back.
    _binding = NeedHelpViewBinding.bind(getChildAt(0))
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    _binding = null
  }
}
