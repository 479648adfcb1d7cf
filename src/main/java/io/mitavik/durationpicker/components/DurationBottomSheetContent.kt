/*
 * Shows one of three bottom-sheet screens, chosen by currentPicker, and turns each pick into a
 * duration in minutes. The type picker either sends back a predefined block's minutes and id at
 * once, or reports the chosen type through onTypePicked. The caller then passes that type back as
 * currentPicker so the hour/minute or day selector shows. Those selectors return the minutes with
 * a null id.
 */
package io.mitavik.durationpicker.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import io.mitavik.api.shared.models.zone.TimeBlock
import io.mitavik.repo.ondemand.domain.models.DurationOptions
import io.mitavik.repo.ondemand.domain.models.TimeBlockOption

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DurationBottomSheetContent(
    durationOptions: DurationOptions,
    currentPicker: DurationTypeEnum = DurationTypeEnum.UNDEFINED,
    onTypePicked: (it: DurationTypeEnum) -> Unit,
    onSelection: (it: Long, id: Int?) -> Unit,
    onCancel: () -> Unit
) {
    // UNDEFINED, the default, and any other value not matched here fall to the type picker.
    when (currentPicker) {
        DurationTypeEnum.HOURS_MINUTES -> {
            DurationPickerHourMinuteSelectorComponent(
                list = durationOptions.hourMinuteOptions,
                onSelection = { hourIndex, minuteIndex ->
                    val hourOption = durationOptions.hourMinuteOptions[hourIndex]
                    val minute = minuteIndex?.let { hourOption.minutes[it].toLong() } ?: 0L
                    onSelection(
                        hourOption.hour.toLong() * MINUTES_IN_HOUR + minute, null
                    )
                },
                onCancelled = { onCancel() }
            )
        }

        DurationTypeEnum.DAYS -> {
            DurationPickerDaySelectorComponent(
                durationOptions = durationOptions.days.map { it.toString() }.toTypedArray(),
                onSet = { dayIndex ->
                    onSelection(
                        durationOptions.days[dayIndex].toLong() * MINUTES_IN_HOUR * HOURS_IN_DAY,
                        null
                    )
                },
                onCancel = { onCancel() }
            )
        }

        else -> {
            // The day and hour/minute choices are offered only when their option lists are not
            // empty.
            DurationTypePicker(
                hasDayOption = durationOptions.days.isNotEmpty(),
                hasHourMinuteOption = durationOptions.hourMinuteOptions.isNotEmpty(),
                predefinedBlocks = durationOptions.timeBlockOptions,
                onSelection = { durationType, blockId ->
                    when (durationType) {
                        DurationTypeEnum.PREDEFINED -> {
                            // A predefined pick with a null blockId calls no callback at all.
                            blockId?.let {
                                val option =
                                    durationOptions.timeBlockOptions.find { option ->
                                        option.id == blockId
                                    }
                                // An id not found among timeBlockOptions still passes its id, with
                                // 0 minutes.
                                onSelection(
                                    option?.timeBlockMinutes()?.toLong() ?: 0L,
                                    blockId
                                )
                            }
                        }

                        else -> onTypePicked(durationType)
                    }
                },
                onDismiss = { onCancel() }
            )
        }
    }
}

internal fun TimeBlockOption.timeBlockMinutes(): Int {
    return calculateMinutes(this)
}

private fun calculateMinutes(timeBlockOption: TimeBlockOption): Int {
    // Scales the amount to minutes by unit; any other unit gives 0.
    return when (timeBlockOption.unit) {
        TimeBlock.TimeBlockUnit.MINUTES -> timeBlockOption.amount
        TimeBlock.TimeBlockUnit.HOURS -> timeBlockOption.amount * MINUTES_IN_HOUR
        TimeBlock.TimeBlockUnit.DAYS -> timeBlockOption.amount * MINUTES_IN_HOUR * HOURS_IN_DAY
        else -> 0
    }
}
