package com.mitavik.android.client.adapter.eventrecycler

import io.mitavik.api.shared.models.VenueEvent

/** A month header row ("MMM yyyy") of the venue event list. */
class EventListSectionHeader : VenueEvent() {
    var title: String? = null
    var year: Int = 0
}
