/*
 * One order line: the event, the product, the quantity held as text, and the vehicle details.
 */
package com.mitavik.android.client.models;

import java.io.Serializable;

public class VenueLotOrderEntry implements Serializable {

    public String event_id;

    public String product_id;

    public String quantity;

    public VenueLotOrderVehicleInfo vehicle_info;
}
