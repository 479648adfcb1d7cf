package io.mitavik.repo.ondemand.domain.models

import kotlin.time.Duration

/**
 * The longest time a session may last in a zone.
 */
data class ParkingTimeInfo(val time: Duration)
