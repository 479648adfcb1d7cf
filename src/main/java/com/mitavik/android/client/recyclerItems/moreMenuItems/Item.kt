package com.mitavik.android.client.recyclerItems.moreMenuItems

/**
 * A row of the More menu: a section header or an entry. MoreAdapter picks the row type from
 * isSection.
 */
interface Item {
    val isSection: Boolean
}
