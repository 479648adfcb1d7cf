/*
 * Enumerates zone location kinds; Gson maps each constant to and from its annotated string, which
 * typeName also holds.
 */
package io.mitavik.map.ui.zone

import com.google.gson.annotations.SerializedName

enum class LocationType(val typeName: String) {
    @SerializedName("")
    UNDEFINED(""),
    @SerializedName("Reservation")
    RESERVATION("Reservation"),
    @SerializedName("OnStreet")
    ON_STREET("OnStreet"),
    @SerializedName("Garage")
    GARAGE("Garage")
}
