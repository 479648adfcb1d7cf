package com.mitavik.android.client.api;

import com.google.gson.annotations.SerializedName;

import io.mitavik.api.shared.models.VenueEventLot;

import java.util.List;

/**
 * The lots selling parking for an event, with their best price quotes.
 */
public class VenueEventParkingResponse {
    @SerializedName("lots")
    private List<VenueEventLot> lots;

    public VenueEventParkingResponse() {

    }

    public List<VenueEventLot> getLots() {
        return lots;
    }
}
