/*
 * Wraps one session's zone, which is a required non-null field.
 */
package io.mitavik.map.networking.models.wire.session

internal data class ActiveParkingSessionsWT(
    val zone: ActiveSessionZoneWT
)
