package io.mitavik.ui.components

import androidx.annotation.DrawableRes

/**
 * A drawable resource with the description screen readers announce for it.
 */
data class IconSpec(@DrawableRes val resId: Int, val contentDescription: String? = null)
