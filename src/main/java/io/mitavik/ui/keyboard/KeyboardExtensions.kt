/*
 * Extension helpers detect the soft keyboard by comparing the content root's height with the
 * window's visible display frame; isKeyboardClosed is simply the negation of isKeyboardOpen.
 */
package io.mitavik.ui.keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

fun Activity.getRootView(): View {
    return findViewById(android.R.id.content)
}

fun Context.convertDpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}

fun Activity.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    getRootView().getWindowVisibleDisplayFrame(visibleBounds)
    val minKeyboardHeight = convertDpToPx(50f)
    val heightDiff = getRootView().height - visibleBounds.height()
    // The keyboard counts as open only when the hidden strip exceeds 50dp; at density 2.0 the
    // threshold is 100px, so a 120px gap is open and an 80px gap is not.
    return heightDiff > minKeyboardHeight.roundToInt()
}

fun Activity.isKeyboardClosed(): Boolean {
    return isKeyboardOpen().not()
}
