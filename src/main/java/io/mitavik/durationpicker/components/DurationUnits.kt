/*
 * Minutes per hour and hours per day, visible only inside this module.
 */
package io.mitavik.durationpicker.components

internal const val MINUTES_IN_HOUR = 60
internal const val HOURS_IN_DAY = 24
