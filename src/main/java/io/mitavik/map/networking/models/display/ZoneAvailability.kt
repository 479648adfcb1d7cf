/*
 * Plain data implementation of Available that holds occupancy and allowance status.
 */
package io.mitavik.map.networking.models.display

public data class ZoneAvailability(
	override val occupancy: Int,
	override val status: Allowance,
) : Available
