/*
 * Holds the event id, product id, and vehicle plate with its state for a lot reservation.
 */
package com.mitavik.android.client.models;

public class ReserveVenueLotRequest {

    private String eventId;

    private String productId;

    private String vehicleVrn;
    private String vehicleVrnState;
}
