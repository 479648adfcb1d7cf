/*
 * Serializable base for duration choices: subclasses set the key, label and type, and minutes
 * defaults to zero.
 */
package io.mitavik.api.utils

import io.mitavik.utils.utils.Text
import java.io.Serializable

sealed class DurationOptionsSelection(
    val duractionKey : String,
    val durationDisplayText : Text,
    val durationType: DurationType,
    open val minutes : Int = 0
) : Serializable {}
