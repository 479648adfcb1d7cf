/*
 * expand measures the view's natural height, then grows its layout height on each frame until it
 * hands back to wrap-content; collapse is left to PMUtil.
 */
package com.mitavik.android.client.utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Height animations for showing and hiding a section, at 1dp per millisecond.
 */
object AnimationHelpers {

    /**
     * Shows the view and grows it from nothing to its wrap-content height.
     */
    fun expand(view: View) {
        val parentWidth = (view.parent as? View)?.width ?: 0
        // Measuring at the parent's real width lets wrapping text report its true height; before
        // the parent is laid out, the width is left unbounded.
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight

        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The last frame switches to WRAP_CONTENT so the view keeps following its content
                // after the animation ends.
                view.layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        // The duration is one millisecond per dp of height: 300px at density 2 is 150dp, so 150
        // ms.
        animation.duration = (targetHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)
    }

    /**
     * Shrinks the view and hides it.
     */
    fun collapse(view: View) {
        PMUtil.collapseAnimation(view)
    }
}
