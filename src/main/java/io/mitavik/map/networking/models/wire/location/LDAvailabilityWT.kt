/*
 * Wire availability that pairs an integer score with an Allowance status.
 */
package io.mitavik.map.networking.models.wire.location

import io.mitavik.map.networking.models.display.Allowance

public data class LDAvailabilityWT(
		val score: Int,
		val allowance: Allowance,
)
