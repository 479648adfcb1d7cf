/*
 * Builds the list of duration choices for a park from its info. Hour-minute and day selections
 * come first, then one entry for each named predefined time block, and the list keeps that order.
 * A null park info yields an empty list.
 */
package io.mitavik.api.utils

import io.mitavik.api.shared.models.zone.DurationSelectionHourMinutes
import io.mitavik.api.shared.models.zone.ParkInfo

object DurationUtil {

    fun getDurationOptions(parkInfo: ParkInfo?): List<DurationOptionsSelection> {

        val pmselections = mutableListOf<DurationOptionsSelection>()

        if (parkInfo != null) {

            //multi selection
            parkInfo.durationSelections?.let { dc ->

                if (dc.hasHourMinuteSelections) {
                    // Null entries are dropped here. A null list becomes an empty array, so the
                    // option is still added.
                    val durationSelections: Array<DurationSelectionHourMinutes> =
                        parkInfo.durationSelections?.hourMinuteDurationSelections?.filterNotNull()?.toTypedArray() ?: emptyArray()
                    val hourMinutesDurationOptionsSelection =
                        HourMinutesDurationOptionsSelection(durationSelections);
                    pmselections.add(hourMinutesDurationOptionsSelection)
                }

                if (dc.hasDaySelections) {
                    // Unlike the hour-minute entries, day entries keep their nulls.
                    val dayDurationSelections: Array<Int?> =
                        parkInfo.durationSelections?.dayDurationSelections ?: emptyArray()
                    val dayDurationOptionsSelection = DayDurationOptionsSelection(dayDurationSelections);
                    pmselections.add(dayDurationOptionsSelection)
                }
            }

            //pre defined
            parkInfo.timeBlocks?.forEach { selection ->
                val name = selection.name
                // Blocks of any other type, or without a name, are skipped, and the type
                // comparison is case-sensitive.
                if ("PreDefined" == selection.timeBlockType && name != null) {
                    val preDefinedDurationOptionsSelection =
                        PreDefinedDurationOptionsSelection(selection, name)
                    pmselections.add(preDefinedDurationOptionsSelection)
                }
            }
        }
        return pmselections
    }
}
