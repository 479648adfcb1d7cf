/*
 * Gson fills the four fields by their JSON keys through the no-argument constructor, and a missing
 * key leaves its field null. With no setters, other code can only read a parsed address.
 */
package io.mitavik.api.reservation.wire.venue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Street address of a venue or parking lot.
 */
public class VenueAddress implements Serializable {
    @SerializedName("street1")
    private String street1;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("zipcode")
    private String zipcode;

    public VenueAddress() {

    }

    public String getStreet1() {
        return street1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }
}
