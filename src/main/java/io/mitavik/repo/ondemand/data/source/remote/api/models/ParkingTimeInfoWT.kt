/*
 * Wraps the server's whole minutes in a kotlin Duration, so a value of 90 becomes 1h 30m.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.repo.ondemand.domain.models.ParkingTimeInfo
import kotlin.time.Duration.Companion.minutes

data class ParkingTimeInfoWT(val totalMinutes: Int = 0) {
    fun generateParkingTimeInfo(): ParkingTimeInfo {
        return ParkingTimeInfo(
            time = totalMinutes.minutes,
        )
    }
}
