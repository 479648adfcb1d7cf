package com.mitavik.android.client.recyclerItems.searchItems

/** A row of the zone search list: a section label (SearchLabelItem) or a zone (SearchZoneItem). */
interface SearchItem
