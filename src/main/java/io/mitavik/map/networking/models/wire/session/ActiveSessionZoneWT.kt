/*
 * Pairs an internal zone code with a signage code; neither may be null.
 */
package io.mitavik.map.networking.models.wire.session

internal data class ActiveSessionZoneWT(
    val internalZoneCode: String,
    val signageCode: String
)
