/*
 * Builds a MoreAdapter over one SectionItem and one EntryItem and drives it the way a RecyclerView
 * would: ask the view type for a position, create a holder for that type, then bind it. Section
 * positions get a MoreSectionHolder showing their title, and entry positions get a MoreHolder
 * whose click reports the entry's title to the listener.
 */
package com.mitavik.android.client.recyclerItems

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.recyclerItems.moreMenuItems.EntryItem
import com.mitavik.android.client.recyclerItems.moreMenuItems.Item
import com.mitavik.android.client.recyclerItems.moreMenuItems.MoreAdapter
import com.mitavik.android.client.recyclerItems.moreMenuItems.SectionItem
import com.mitavik.android.client.recyclerItems.moreMenuItems.holder.MoreHolder
import com.mitavik.android.client.recyclerItems.moreMenuItems.holder.MoreSectionHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The More menu's list: section headers and clickable entries in one adapter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MoreAdapterTest {

    @Test
    fun sectionsAndEntriesGetTheirOwnRowsAndEntriesReportTheirTitle() {
        val clicked = mutableListOf<String>()
        val items = arrayListOf<Item>(SectionItem("Profile", 0), EntryItem("Vehicles", R.drawable.ic_car_large))
        // The listener only records titles, so the final check shows both which entry fired and
        // how many times.
        val adapter = MoreAdapter(items, object : MoreHolder.OnEntryClickListener {
            override fun onClick(title: String) {
                clicked.add(title)
            }
        })
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())

        val section = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(section, 0)
        assertTrue(section is MoreSectionHolder)
        assertEquals("Profile", section.itemView.findViewById<TextView>(R.id.title).text.toString())

        val entry = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(entry, 1)
        assertTrue(entry is MoreHolder)
        // The click goes to the holder's root itemView; one click must produce exactly one
        // "Vehicles", the title given to the EntryItem.
        entry.itemView.performClick()
        assertEquals(listOf("Vehicles"), clicked)
    }
}
