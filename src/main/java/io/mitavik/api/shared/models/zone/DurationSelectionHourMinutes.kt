/*
 * Serializable pairing of one hour value with the minute values listed for it.
 */
package io.mitavik.api.shared.models.zone

import java.io.Serializable
import java.util.ArrayList

class DurationSelectionHourMinutes : Serializable {
    var hour = 0
    var minutes: ArrayList<Int?>? = null
}
