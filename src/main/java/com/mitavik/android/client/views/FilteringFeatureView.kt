package com.mitavik.android.client.views

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mitavik.android.client.databinding.FilteringFeatureCellViewBinding

import io.mitavik.ui.R

class FilteringFeatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Nullable so it can be released on detach. It is set in init and set again when the view
     * is reattached.
     */
    private var binding: FilteringFeatureCellViewBinding? = null

    private lateinit var inflatedBinding: FilteringFeatureCellViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflatedBinding = FilteringFeatureCellViewBinding.inflate(inflater, this, true)
        binding = inflatedBinding

        if (attrs != null) {
            val ta = context.theme.obtainStyledAttributes(attrs,
                R.styleable.FilteringFeatureView,
                0,
                0)
            try {
                // index 0: label text, index 1: icon
                binding?.apply {
                    checkbox.text = ta.getString(0) ?: ""
                }
                // An empty ShapeDrawable stands in when no icon is given, so the image view never
                // receives null.
                val icon = ta.getDrawable(1) ?: ShapeDrawable()
                binding?.apply {
                    this.icon.setImageDrawable(icon)
                }
                // filtered icons are centred inside the view
                if (icon.isFilterBitmap) {
                    binding?.apply {
                        this.icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                }
            }
            finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                ta.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding = inflatedBinding
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    /**
     * Reports false while the view is detached, and setChecked then does nothing.
     */
    fun isChecked(): Boolean {
        return binding?.checkbox?.isChecked ?: false
    }

    fun setChecked(isChecked: Boolean) {
        binding?.checkbox?.isChecked = isChecked
    }
}
