package com.mitavik.android.client.recyclerItems.moreMenuItems

/** A clickable More menu entry: its title and icon. */
class EntryItem(val title: String, val icon: Int) : Item {
    override val isSection: Boolean = false
}
