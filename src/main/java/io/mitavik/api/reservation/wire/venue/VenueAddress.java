package io.mitavik.api.reservation.wire.venue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Street address of a venue or parking lot.
 */
public class VenueAddress implements Serializable {
    @SerializedName("street1")
    private String street1;

    public VenueAddress() {

    }

    public String getStreet1() {
        return street1;
    }
}
