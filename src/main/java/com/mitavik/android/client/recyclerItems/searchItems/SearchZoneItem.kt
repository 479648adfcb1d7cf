/*
 * Pairs a zone with an optional description, which defaults to null.
 */
package com.mitavik.android.client.recyclerItems.searchItems

import io.mitavik.api.shared.models.zone.Zone

data class SearchZoneItem(
    var zone: Zone,
    var description: String? = null
) : SearchItem
