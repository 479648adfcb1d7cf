/*
 * A FrameLayout that inflates its layout into itself and exposes setters for the text, the text
 * colour and the background of a single text view.
 */
package io.mitavik.map.ui.cluster

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.mitavik.map.databinding.ClusterCircleViewBinding

class ClusterCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var _binding: ClusterCircleViewBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is null. The init block assigns it
     * during construction.
     */
    private val binding: ClusterCircleViewBinding
        get() = checkNotNull(_binding)

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        _binding = ClusterCircleViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(text: String) {
        binding.amuText.text = text
    }

    fun setTextColor(color: Int) {
        binding.amuText.setTextColor(color)
    }

    fun setDrawable(drawable: Drawable) {
        // Sets the background of the text view itself, not of the frame.
        binding.amuText.background = drawable
    }
}
