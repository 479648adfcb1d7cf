/*
 * Draws header labels above the first two list items of a RecyclerView, in a strip of space that
 * it also reserves above them. getItemOffsets pushes adapter positions 0 and 1 down by
 * groupSpacing pixels. onDrawOver then draws text into that gap after the children are drawn, so
 * the labels sit on top of the list. The constructor reads the three strings and sets up both
 * paints once. The draw pass only reuses them, changing nothing but their alignment.
 */
package com.mitavik.android.client.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R

class DefaultItemDecorator(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Height in pixels of the gap above items 0 and 1, shared by getItemOffsets and the text
     * baseline so the labels land inside the space reserved for them.
     */
    private val groupSpacing = 100
    private val paint = Paint()
    private val dragPaint = Paint()
    private var textSize = 0f
    private val defaultString: String
    private val tapHoldStr: String
    private val otherStr: String

    init {
        defaultString = context.getString(R.string.def_payment_string)
        tapHoldStr = context.getString(R.string.tap_to_change)
        otherStr = context.getString(R.string.other_pay_str)
        // The dimension in pixels is multiplied by scaledDensity. The result sets both paint sizes
        // and the textSize/3 baseline nudge in onDrawOver.
        textSize = context.resources.getDimensionPixelSize(R.dimen.decorator_font_size).toFloat() * context.resources.displayMetrics.scaledDensity
        paint.textSize = textSize
        paint.color = ContextCompat.getColor(context, R.color.venue_grey)
        // Only the left-hand labels are bold; dragPaint keeps the default typeface.
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        dragPaint.textSize = textSize
        dragPaint.color = ContextCompat.getColor(context, R.color.venue_grey)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            // Positions are adapter positions, so a header is drawn only while item 0 or 1 is on
            // screen. A view with no adapter position matches neither case and gets no label.
            when (parent.getChildAdapterPosition(view)) {
                0 -> {
                    paint.textAlign = Paint.Align.LEFT
                    // Baseline is the middle of the gap plus a third of the text size. For
                    // example, with view.top 300 and textSize 30 it is 300 - 50 + 10 = 260
                    // (groupSpacing / 2 is integer division).
                    c.drawText(
                        defaultString,
                        35f,
                        (
                            view.top - groupSpacing / 2
                        ) + textSize / 3,
                        paint)
                    // Right alignment makes the text end 30px left of the item's right edge,
                    // whatever the string's length.
                    dragPaint.textAlign = Paint.Align.RIGHT
                    c.drawText(
                        tapHoldStr,
                        view.right.toFloat() - 30,
                        (
                            view.top - groupSpacing / 2
                        ) + textSize / 3,
                        dragPaint
                    )
                }
                1 -> {
                    val x = view.x
                    val width = view.width
                    paint.textAlign = Paint.Align.LEFT
                    c.drawText(
                        otherStr,
                        35f,
                        (
                            view.top - groupSpacing / 2
                        ) + textSize / 3,
                        paint)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only positions 0 and 1 get the top offset that onDrawOver draws into; other items get
        // nothing set here.
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
            outRect.set(0, groupSpacing, 0, 0)
        }
    }
}
