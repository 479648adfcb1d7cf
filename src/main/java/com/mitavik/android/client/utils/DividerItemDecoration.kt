/*
 * getItemOffsets reserves a gap the drawable's height below each row except the adapter's last,
 * and onDraw paints the drawable into that gap, behind the rows.
 */
package com.mitavik.android.client.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the given drawable as a line under every row but the last, across the list's padded
 * width. Without a context or drawable nothing is drawn.
 */
class DividerItemDecoration(dividerRes: Int, context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * Null when there is no context or the resource gives no drawable; both overrides then do
     * nothing.
     */
    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, dividerRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            // The bottom margin is added so the line starts below the row's margin, which is where
            // the reserved inset begins.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
