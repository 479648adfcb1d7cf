/*
 * A MotionLayout that inflates its terms text and checkbox layout into itself from every
 * constructor and exposes those two children through nullable getters. The binding lives in a
 * nullable field that is cleared on detach, so the getters return null once the view has left the
 * window.
 */
package io.mitavik.entryflow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.textview.MaterialTextView
import io.mitavik.entryflow.databinding.TermsAndConditionsViewBinding

class TermsAndConditionsCompoundView : MotionLayout {
    constructor(context: Context) : super(context) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWith(context)
    }

    private var _binding: TermsAndConditionsViewBinding? = null
    /**
     * Throws if read before inflation or after detach; the public getters use the nullable field
     * instead.
     */
    private val binding: TermsAndConditionsViewBinding
        get() = _binding!!

    val termsTextView: MaterialTextView?
        get() = _binding?.termsTextview
    val termsCheckbox: CheckBox?
        get() = _binding?.termsCheckbox

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId) {
        initWith(context)
    }

    private fun initWith(context: Context) {
        // Passing this as parent with attachToParent true adds the inflated views as children of
        // this layout.
        _binding = TermsAndConditionsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nothing inflates again on a later re-attach, so both getters stay null from here on.
        _binding = null
    }
}
