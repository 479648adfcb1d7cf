/*
 * Callback for a filter attribute's checkbox being checked or unchecked.
 */
package com.mitavik.android.client.adapter

import io.mitavik.map.ui.filtering.FilteringAttribute

interface FilterFeatureCheckboxListener {
    fun onCheckedChanged(feature: FilteringAttribute, isChecked: Boolean)
}
