/*
 * Serializable text held as a literal string, an integer resource id, or nothing.
 */
package io.mitavik.utils.utils

import java.io.Serializable

sealed class Text: Serializable {
    data class StringText(val text: String) : Text()

    data class ResourceText(val resId: Int) : Text()

    object EmptyText : Text()
}
