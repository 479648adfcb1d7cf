/*
 * Holds one venue record and maps it to a CompactVenue with just the name, address and
 * coordinates.
 */
package io.mitavik.repo.reservations.data.source.remote.models

import io.mitavik.repo.reservations.domain.models.compact.CompactVenue

data class SearchVenuesWT(
	val id: Int,
	val name: String,
	val description: String,
	val address: String,
	val latitude: Double,
	val longitude: Double,
	val faqs: String,
	val available_on_smart_search: Boolean
){
	/**
	 * Id, description, faqs and the smart-search flag are not carried into the result.
	 */
	fun generateCompactVenue() : CompactVenue = CompactVenue(
		venueName = name,
		address = address,
		latitude = latitude,
		longitude = longitude
	)
}
