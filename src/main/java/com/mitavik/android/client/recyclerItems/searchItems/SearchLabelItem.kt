/*
 * Carries the title text shown in a section label row.
 */
package com.mitavik.android.client.recyclerItems.searchItems

data class SearchLabelItem(
    var title: String
) : SearchItem
