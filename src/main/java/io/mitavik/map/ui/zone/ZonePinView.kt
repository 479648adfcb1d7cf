/*
 * A frame layout that inflates the pin layout into itself and exposes setters for the text and
 * background of the text view it holds.
 */
package io.mitavik.map.ui.zone

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.mitavik.map.databinding.ZonePinViewBinding

class ZonePinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Non-null accessor; _binding is assigned in init, so it is already set before any setter can
     * run.
     */
    private val binding: ZonePinViewBinding
        get() = _binding!!

    private var _binding: ZonePinViewBinding? = null

    init {
        _binding = ZonePinViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(text: String) {
        binding.amuText.text = text
    }
    fun setDrawable(drawable: Drawable) {
        // The drawable becomes the text view's background, so the pin image sits behind its text.
        binding.amuText.background = drawable
    }
}
