/*
 * Holds date-time parts for Gson to fill. Only value can be read from outside; day, month, year,
 * hour, minute and second are private with no accessors.
 */
package io.mitavik.api.shared.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EventDate : Serializable {
    @SerializedName("day")
    @Expose
    private var day: Int? = null
    @SerializedName("hour")
    @Expose
    private var hour: Int? = null
    @SerializedName("minute")
    @Expose
    private var minute: Int? = null
    @SerializedName("month")
    @Expose
    private var month: Int? = null
    @SerializedName("second")
    @Expose
    private var second: Int? = null
    @SerializedName("value")
    @Expose
    var value: String? = null
        /**
         * Gson writes the backing field by reflection, so this private setter does not block
         * deserialization.
         */
        private set
    @SerializedName("year")
    @Expose
    private var year: Int? = null

}
