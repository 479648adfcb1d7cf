/*
 * Groups session entries with two counts; each field defaults to zero or empty.
 */
package io.mitavik.map.networking.models.wire.session

internal class ActiveParkingSessionsPagedHolderWT(
    val count: Int = 0,
    val totalPages: Int = 0,
    val actions: MutableList<ActiveParkingSessionsWT> = mutableListOf(),
)
