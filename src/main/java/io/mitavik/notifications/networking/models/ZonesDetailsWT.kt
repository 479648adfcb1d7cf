/*
 * Response body of the zone-details call. The repository reads only its first zone.
 */
package io.mitavik.notifications.networking.models

import io.mitavik.api.shared.models.zone.Zone

data class ZonesDetailsWT(
    val zones: List<Zone>
)
