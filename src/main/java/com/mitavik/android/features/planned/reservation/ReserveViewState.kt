/*
 * Holds the reservation screen state of time info, filter count and venue info, with a copy helper
 * and a default factory.
 */
package com.mitavik.android.features.planned.reservation

import com.mitavik.android.features.planned.reservation.repo.ui.ActiveZoneReservationInfo
import com.mitavik.android.features.planned.reservation.repo.ui.ZoneReservationInfo

data class ReserveViewState(
    val timeInfo: TimeInfo,
    val filterCount: Int,
    val venueInfo: VenueInfo
) {
    /**
     * Each null argument keeps the current value, so a field cannot be cleared through this
     * method; a null venueInfo becomes this.venueInfo.copyDefaults() rather than the same
     * instance.
     */
    fun copyDefaults(
        timeInfo: TimeInfo? = null,
        filterCount: Int? = null,
        venueInfo: VenueInfo? = null,
        zoneReservationInfo: ZoneReservationInfo? = null,
        activeZoneReservationInfo: ActiveZoneReservationInfo? = null
    ) =
        copy(
            timeInfo = timeInfo ?: this.timeInfo,
            filterCount = filterCount ?: this.filterCount,
            venueInfo = venueInfo ?: this.venueInfo.copyDefaults()
        )

    companion object {
        // Venue info starts from the defaults of VenueInfo().
        fun default(timeInfo: TimeInfo, filterCount: Int = 0): ReserveViewState {
            return ReserveViewState(
                timeInfo = timeInfo,
                filterCount = filterCount,
                venueInfo = VenueInfo()
            )
        }
    }
}
