/*
 * Serializable maximum parking time. Only totalMinutes can be read or set from outside; the day,
 * hour and minute parts stay private.
 */
package io.mitavik.api.shared.models.zone

import java.io.Serializable

class ParkingTimeInfo : Serializable {
    var totalMinutes = 0
    private var days = 0
    private var hours = 0
    private var minutes = 0
}
