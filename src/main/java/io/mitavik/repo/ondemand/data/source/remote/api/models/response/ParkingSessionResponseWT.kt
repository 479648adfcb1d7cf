/*
 * Wraps the parking actions returned for a session, each an ActionInfoWT.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.response

import androidx.annotation.Keep

@Keep
data class ParkingSessionResponseWT(
    val actions: List<ActionInfoWT>
)
