package com.mitavik.android.client.recyclerItems.moreMenuItems

/** A More menu section header: its title and colour. */
class SectionItem(val title: String, val color: Int) : Item {
    override val isSection: Boolean = true
}
