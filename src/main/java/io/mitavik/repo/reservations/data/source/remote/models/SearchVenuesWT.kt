package io.mitavik.repo.reservations.data.source.remote.models

import compact.CompactVenue

internal data class SearchVenuesWT(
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
	 * Keeps only name, address and coordinates; id, description, faqs and the smart-search flag
	 * are dropped.
	 */
	fun generateCompactVenue() : CompactVenue = CompactVenue(
		venueName = name,
		address = address,
		latitude = latitude,
		longitude = longitude
	)
}
