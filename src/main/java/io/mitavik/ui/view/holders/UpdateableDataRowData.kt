package io.mitavik.ui.view.holders

import io.mitavik.utils.utils.Text

interface UpdateableDataRowData<T> {
    /** The primary, large display text, expected to be either the [T] data or [defaultText] */
    val data: T
    /**
     * This is a string resource id, passed to setText when data is null.
     */
    val defaultText: Int

    /** An optional caption to be displayed below the primary text */
    val captionText: Text

    /** Optional icon associated with the row. */
    val icon: Int?

    /** A hint suggesting that the item may be added. */
    val showAddIcon: Boolean

    /** The elevation applied to the row */
    val elevation: Float
}
