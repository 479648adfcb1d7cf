package io.mitavik.ui.components

/**
 * One row of a [RadioGroup]; [id] is the value reported when the row is selected.
 */
data class RadioItem(
    val id: Int,
    val label: String,
    val subLabel: String = "",
    val enabled: Boolean = true
)
