package com.mitavik.android.client.fragment.accountsettings

/**
 * icon is a drawable resource id. title also identifies the row when it is clicked.
 */
class EntryItem(// Entry title, icon
    val title: String, val icon: Int)
