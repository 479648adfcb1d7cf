/*
 * Gson request body for reserving an event lot, pairing an order with a vehicle id and a new-cart
 * flag.
 */
package com.mitavik.android.client.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventLotReservationRequest {

    @Expose
    @SerializedName("order")
    public VenueLotOrder order;

    @Expose
    @SerializedName("vehicleId")
    public int vehicleId;

    @Expose
    @SerializedName("new_cart")
    public boolean newCart;

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setOrder(VenueLotOrder order) {
        this.order = order;
    }

    public void setNewCart(boolean newCart) {
        this.newCart = newCart;
    }
}
