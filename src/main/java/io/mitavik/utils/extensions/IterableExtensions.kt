package io.mitavik.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Combines the booleans of all flows with a logical AND and emits the
 * combined value once every flow is being collected.
 */
fun Iterable<Flow<Boolean>>.combineBools(): Flow<Boolean> {
    // With no flows nothing is launched, so nothing is ever emitted.
    val count = count()
    return channelFlow<Boolean> {
        var currentCount = 0
        var updatedState: Boolean? = null
        val states = arrayOfNulls<Boolean>(count)
        forEachIndexed { index, flow ->
            launch {
                // Counts started collectors, not received values, so sending begins only once
                // every flow is collecting.
                currentCount++
                flow.collect { states[index] = it; updatedState = states.all { state -> state != false }
                    if (currentCount == count) {
                        send(updatedState!!)
                    }
                }
            }
        }
    }
}

/**
 * Similar to [combineBools] but multiplexes all of them into the same flow regardless.
 */
fun <T> Iterable<Flow<T>>.merge(): Flow<T> {
    return channelFlow {
        forEach {
            // Each flow gets its own coroutine, so values from different flows interleave.
            launch {
                it.collect {
                    send(it)
                }
            }
        }
    }
}

/**
 * Joins the values with commas and no spaces, e.g. {"A", "B"} becomes "A,B".
 */
fun Iterable<String>.toCommaSeparated(): String = joinToString(",")
