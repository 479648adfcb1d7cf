package io.mitavik.map.networking.models.display

import com.google.gson.annotations.SerializedName

/**
 * An enum indicating the availability status
 */
public enum class Allowance {
    /** There is no status for this entity. */
    @SerializedName(value = "UNKNOWN", alternate = [""])
    UNKNOWN,
    
    /**
     * The zone/location is open.
     */
    @SerializedName(value = "OPEN")
    OPEN,
    
    /**
     * The zone/location is closed.
     */
    @SerializedName(value = "CLOSED")
    CLOSED,
}
