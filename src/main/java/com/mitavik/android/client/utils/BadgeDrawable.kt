/*
 * setCount stores the text and invalidates so the host redraws. draw sizes the circle from the
 * current bounds each time, so the badge scales with whatever bounds it is given.
 */
package com.mitavik.android.client.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.mitavik.android.client.R

/**
 * A red dot with a count in it, drawn in the top right corner of the drawable it is layered over.
 * A count of 0 draws nothing.
 */
class BadgeDrawable(context: Context) : Drawable() {

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.badge_background)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.white)
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
        textSize = context.resources.getDimension(R.dimen.badge_text_size)
    }

    private val textBounds = Rect()
    private var count = ""

    fun setCount(count: Int) {
        // Zero or negative counts become empty text, which draw treats as nothing to show.
        this.count = if (count > 0) count.toString() else ""
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (count.isEmpty()) return
        val bounds = bounds
        // A radius of a quarter of the shorter side fits the circle into the top-right corner:
        // 48×48 bounds give radius 12, centred 12px in from the right and from the top.
        val radius = minOf(bounds.width(), bounds.height()) / 4f
        val centerX = bounds.right - radius
        val centerY = bounds.top + radius
        canvas.drawCircle(centerX, centerY, radius, badgePaint)
        textPaint.getTextBounds(count, 0, count.length, textBounds)
        // Adding half the text's measured height moves the baseline down so the digits sit centred
        // in the circle.
        canvas.drawText(count, centerX, centerY + textBounds.height() / 2f, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        badgePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    /**
     * The filter is set only on the circle's paint, so the count keeps its white paint.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        badgePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
