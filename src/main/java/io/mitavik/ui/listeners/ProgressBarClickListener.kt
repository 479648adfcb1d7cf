package io.mitavik.ui.listeners

/**
 * Clicks on a search bar: its first action, its second action, and anywhere else on it.
 */
interface ProgressBarClickListener {
    fun onFirstClick()
    fun onSecondClick()
    fun onOtherClick()
}
