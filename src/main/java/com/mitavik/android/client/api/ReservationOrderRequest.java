package com.mitavik.android.client.api;

/**
 * Body of POST order/: puts one reservation product of a zone, for the given start and stop
 * times, vehicle and billing method, into a new cart order.
 */
public class ReservationOrderRequest {
    private String internalZoneCode;
    private int productId;
    private String startDate;
    private String stopDate;
    private int vehicleId;
    private int billingMethodId;

    public ReservationOrderRequest() {

    }

    public String getInternalZoneCode() {
        return internalZoneCode;
    }

    public void setInternalZoneCode(String internalZoneCode) {
        this.internalZoneCode = internalZoneCode;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getBillingMethodId() {
        return billingMethodId;
    }

    public void setBillingMethodId(int billingMethodId) {
        this.billingMethodId = billingMethodId;
    }
}
