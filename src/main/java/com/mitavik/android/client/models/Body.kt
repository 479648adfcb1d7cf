/*
 * Wraps a list of space rows, or null when there are none.
 */
package com.mitavik.android.client.models

data class Body(
        val rows: List<RowsItem>? = null
)
