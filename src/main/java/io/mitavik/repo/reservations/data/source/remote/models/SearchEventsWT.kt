/*
 * Holds one event record with snake_case fields and turns it into a CompactEvent.
 * generateCompactEvent keeps only the name, address, coordinates and venue name, and bundles the
 * three preformatted date strings into an EventDate; ids, slug, state and flags are left out.
 */
package io.mitavik.repo.reservations.data.source.remote.models

import io.mitavik.repo.reservations.domain.models.compact.CompactEvent
import io.mitavik.repo.reservations.domain.models.compact.EventDate

data class SearchEventsWT(
	val id: Int,
	val name: String,
	val estimated_attendance: Int,
	val slug: String,
	val event_type_id: Int,
	val venue_id: Int,
	val use_venue_products: Boolean,
	val workflow_state: String,
	val permit_location_flag: String,
	val address: String,
	val latitude: Double = 0.0,
	val longitude: Double = 0.0,
	val venue_name: String,
	val formatted_month: String,
	val formatted_date_numeral: String,
	val formatted_day: String
){
	fun generateCompactEvent(): CompactEvent {
		// Arguments are positional, so month, numeral and day must stay in EventDate's parameter
		// order.
		val date = EventDate(
			formatted_month,
			formatted_date_numeral,
			formatted_day
		)

		return CompactEvent(
			name = name,
			address = address,
			latitude = latitude,
			longitude = longitude,
			eventDate = date,
			venueName = venue_name
		)
	}
}
