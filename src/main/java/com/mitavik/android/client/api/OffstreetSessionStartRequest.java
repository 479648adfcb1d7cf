package com.mitavik.android.client.api;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for an off-street session; Gson writes the fields under the capitalised names
 * TicketCodeId and VehicleId.
 */
public class OffstreetSessionStartRequest {

    @SerializedName("TicketCodeId")
    private String ticketCodeId;
    @SerializedName("VehicleId")
    private int vehicleId = 0;

    public OffstreetSessionStartRequest() {

    }

    public void setTicketCodeId(String ticketCodeId) {

        this.ticketCodeId = ticketCodeId;
    }
}
