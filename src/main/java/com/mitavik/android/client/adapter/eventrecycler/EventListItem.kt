package com.mitavik.android.client.adapter.eventrecycler

import io.mitavik.api.shared.models.VenueEvent

/** An event row of the venue event list, with its date parts and type as shown. */
class EventListItem : VenueEvent() {
    var month: String? = null
    var day: String? = null
    var weekDay: String? = null
    var year: Int = 0
    var eventTime: String? = null
    var eventName: String? = null
    var type: String? = null
}
