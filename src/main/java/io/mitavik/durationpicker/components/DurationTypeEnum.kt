/*
 * Lists the kinds of duration selection a picker can represent.
 */
package io.mitavik.durationpicker.components

enum class DurationTypeEnum {
    HOURS_MINUTES,
    DAYS,
    PREDEFINED,
    UNDEFINED
}
