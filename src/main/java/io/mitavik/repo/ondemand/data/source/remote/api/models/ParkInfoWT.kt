/*
 * Turns the server's parking-zone response into the domain ZoneLocation through
 * generateZoneParkInfo, the only public method. That method builds duration options from
 * durationSelections and timeBlocks, converts maxParkingTime, and passes promotions and payment
 * options through. It adds a not-allowed error only when parking is disallowed.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.shared.models.zone.DurationSelection
import io.mitavik.api.shared.models.zone.PromotionCode
import io.mitavik.api.shared.models.zone.TimeBlock
import io.mitavik.repo.ondemand.domain.models.DurationOptions
import io.mitavik.repo.ondemand.domain.models.ParkingNotAllowedError
import io.mitavik.repo.ondemand.domain.models.TimeBlockOption
import io.mitavik.repo.ondemand.domain.models.ZoneLocation

data class ParkInfoWT(

    var isStartDuration: Boolean = false,
    val isParkingAllowed: Boolean = false,
    val isGroupParkingZone: Boolean = false,
    val parkingNotAllowedReason: String? = null,
    val timeBlocks: ArrayList<TimeBlock>? = null,
    var durationSelections: DurationSelection? = null,
    var maxParkingTime: ParkingTimeInfoWT? = null,
    var maxStopTimeLocal: String? = null,
    val promotion: ArrayList<PromotionCode>? = null,
    val paymentOptions: PaymentOptionsResponse? = null,
) {

    private fun generateDurationOptions(): DurationOptions {
        // A null durationSelections gives empty arrays for both the hour/minute and the day
        // options instead of failing.
        val hoursMinutesBlocks = durationSelections?.generateHoursMinOptions() ?: arrayOf()
        val daysBlocks = durationSelections?.generateDayDurationOptions() ?: arrayOf()
        val predefinedBlocks = generatePredefinedBlocks()

        return DurationOptions(
            hourMinuteOptions = hoursMinutesBlocks,
            days = daysBlocks,
            timeBlockOptions = predefinedBlocks
        )
    }

    private fun generatePredefinedBlocks(): List<TimeBlockOption> {
        // Blocks whose conversion returns null are dropped, and a null timeBlocks gives an empty
        // list. For example, three blocks with one null result give two options.
        return timeBlocks?.mapNotNull { it.generatePredefinedBlock() } ?: emptyList()
    }

    fun generateZoneParkInfo(): ZoneLocation {
        return ZoneLocation(
            isStartDuration,
            isGroupParkingZone,
            generateDurationOptions(),
            maxParkingTime?.generateParkingTimeInfo(),
            maxStopTimeLocal,
            promotion,
            paymentOptions,
            if (isParkingAllowed.not()) {
                // Because isParkingAllowed defaults to false, a response that omits the flag is
                // treated as not allowed and reaches this branch.
                ParkingNotAllowedError.fromServerMessage(parkingNotAllowedReason)
            } else {
                null
            }
        )
    }
}
