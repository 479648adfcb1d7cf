/*
 * Context helpers that resolve theme colors, drawables and colors through the compat library, and
 * detect whether a spoken-feedback screen reader is active.
 */
package io.mitavik.ui.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.accessibility.AccessibilityManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Get theme color from an attribute
 */
fun Context.themeColor(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    // If the attribute is not defined in the theme, data keeps its default of 0.
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

/**
 * Compat getDrawable method
 */
fun Context.getCompatDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

fun Context.getCompatColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.isScreenReaderOn(): Boolean{
    var result = false
    (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).run {
        // The result is true only when accessibility is enabled and at least one spoken-feedback
        // service is running.
        if (isEnabled) {
            if(getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty())
                result = true
        }
    }
    return result
}
