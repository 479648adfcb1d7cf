package io.mitavik.repo.ondemand.domain.models

/**
 * One hour the duration picker offers, with the minutes that may follow it.
 */
data class HourMinuteOption(val hour: Int, val minutes: List<Int>)
