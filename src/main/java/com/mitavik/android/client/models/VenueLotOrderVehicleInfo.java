/*
 * Vehicle details attached to an order line, all held as strings, including the passenger count.
 */
package com.mitavik.android.client.models;

import java.io.Serializable;

public class VenueLotOrderVehicleInfo implements Serializable {
    public String vehicle_plate;
    public String vehicle_state;
    public String vehicle_make;
    public String vehicle_model;
    public String vehicle_color;
    public String number_of_passengers;
}
