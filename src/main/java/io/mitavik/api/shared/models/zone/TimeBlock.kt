/*
 * Holds one time block of a parking zone as Gson reads it from JSON: minimum and maximum values,
 * quantity, type, unit, price and latest local stop time. All setters are private except the one
 * for name.
 */
package io.mitavik.api.shared.models.zone

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TimeBlock : Serializable {
    @SerializedName("timeblockId")
    var timeblockId: Int = 0
        private set
    var name: String? = null
    var minimumValue: Int = 0
        private set
    var maximumValue: Int = 0
        private set
    var quantity: Int = 0
        private set
    var timeBlockType: String? = null
        private set
    var isFixed: Boolean = false
        private set
    var timeBlockUnit: TimeBlockUnit? = null
        private set
    var priceInfo: ParkingZonePriceResponse? = null
        private set
    var maxStopTimeLocal: String? = null
        private set

    /**
     * Gson maps the JSON strings "Minutes", "Hours" and "Days" to these constants and leaves the
     * field null for any other string.
     */
    enum class TimeBlockUnit {
        @SerializedName("Minutes")
        MINUTES,

        @SerializedName("Hours")
        HOURS,

        @SerializedName("Days")
        DAYS
    }
}
