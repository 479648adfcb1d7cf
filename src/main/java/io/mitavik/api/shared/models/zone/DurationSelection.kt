/*
 * Serializable set of duration choices, split into whole-day options and per-hour minute options,
 * each with its own presence flag.
 */
package io.mitavik.api.shared.models.zone

import java.io.Serializable

class DurationSelection : Serializable {
    var dayDurationSelections: Array<Int?>? = null
    var hasDaySelections = false
    var hasHourMinuteSelections = false
    var hourMinuteDurationSelections: Array<DurationSelectionHourMinutes?>? = null
}
