/*
 * Sizes a RecyclerView inside a ConstraintLayout to the theme's large preferred list-item height
 * times an item count, so every row fits without the list scrolling on its own. The height is set
 * only when the view's layout params are ConstraintLayout params; otherwise nothing changes.
 */
package com.mitavik.android.features.sessions.utils

import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setupRecyclerViewForStaticSizeWithInConstraintLayout(
    activity: FragmentActivity,
    itemCount: Int
) {
    val sizeOfView = getSizeOfViewForListItemCount(activity, itemCount)

    (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
        params.height = sizeOfView
        layoutParams = params
        isNestedScrollingEnabled = false
    }
}

fun RecyclerView.getSizeOfViewForListItemCount(
    activity: FragmentActivity,
    listItemCount: Int
): Int {

    val typedValue = TypedValue()
    activity.theme.resolveAttribute(android.R.attr.listPreferredItemHeightLarge, typedValue, true)
    TypedValue.coerceToString(typedValue.type, typedValue.data)
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    // The dimension is truncated to whole pixels before multiplying, for example 80dp at density 2
    // gives 160 px, and 3 items give 480 px.
    return typedValue.getDimension(displayMetrics).toInt() * listItemCount
}
