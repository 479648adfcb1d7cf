package com.mitavik.android.client.api;

import com.google.gson.annotations.SerializedName;

import io.mitavik.api.shared.models.PriceDetail;
import io.mitavik.api.shared.models.vehicle.Vehicle;
import io.mitavik.api.shared.models.zone.Zone;
import io.mitavik.api.utils.DurationOptionsSelection;
import io.mitavik.repo.payments.models.billing.CardInfo;
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo;

/**
 * Parking request body. Transient fields are skipped by Gson and by Java serialization, so they
 * exist only on the in-memory object.
 */
public class ParkingActiveRequest {

    // The Zone Code used to pass to the API
    private String internalZoneCode;
    /**
     * Starts at 1 and has only a getter here, so it is sent as 1 unless reflection changes it.
     */
    private int parkingActionType = 1;
    // The Parking Space Number (or LPR VRN)
    private String spaceNumber;
    /**
     * Public and also assigned through setZone; both paths replace the same reference.
     */
    public Zone zone;
    private int vehicleId;                                                    // The Selected Vehicle ID
    private String vehicleVrn;
    private int parkingSessionId;                                             // The parking session ID
    private String vehicleVrnState;                                           // The Vehicle VRN State for the confirmation page.
    /**
     * Transient, so it is left out of the JSON body and out of serialized copies.
     */
    private transient Vehicle internalVehicleRecord;                         // A reference to the Vehicle details
    private transient PriceDetail priceDetail;                                // A reference to the pricing model
    private boolean hasParkingSession = false;                                // Flag indicating if the user has a parking session when starting a new one
    private boolean isSpaceValidation = false;                                // Flag indicting if this is a space number validation
    private DigitalPayPaymentInfo digitalPayPaymentInfo;                      // The DigitalPay Payment Info
    private DurationOptionsSelection durationOptionsSelection;                // A reference to the duration options.
    private int durationInMinutes;                                            // The Selected Duration
    private String device;                                                    // The device (Android, iOS, etc)
    private String pushToken;                                                 // The pushToken used for sending push notifications.
    /**
     * 0 means no payment method is chosen; hasPaymentSelected relies on that.
     */
    private int selectedBillingMethodId = 0;                                  // The Selected Payment Method
    private transient CardInfo internalPaymentRecord;
    private String selectedDiscounts;                                         // The Selected Discounts
    private String lon;                                                       // The Longitude
    private String lat;                                                       // The latitude
    private int supplierVehicleTypeId;                                        // The Supplier Vehicle Type Id
    private String orderId;                                                   // The order ID
    private int parkingActionId;                                              // The parking action id
    private String meterIntegrationLevel;                                     // The meter integration level
    private boolean isEdited = false;                                         // True when the request has been edited
    /**
     * The explicit name pins the JSON key, so renaming the field does not change the wire format.
     */
    @SerializedName("accessCode")
    private String accessCode;
    private boolean isStartStop = false; // Flag indicating if stop parking should happen on the same confirm page

    // Pay-by-licence plate fields
    private String parkingStartTimeLocal;
    private String parkingStopTimeLocal;
    private String parkingStartTimeUtc;
    private String parkingStopTimeUtc;

    public ParkingActiveRequest() {
    }

    /**
     * Returns true if a vehicle is selected.
     */

    public boolean hasVehicleSelected() {

        // 0 is both the default and the "unselected" value, so a fresh request reports no vehicle.
        return vehicleId != 0;
    }

    public boolean hasPaymentSelected() {

        // Same rule as for vehicles: 0, the initial value, means none is chosen.
        return selectedBillingMethodId != 0;
    }

    public String getInternalZoneCode() {

        return internalZoneCode;
    }

    public void setInternalZoneCode(String internalZoneCode) {

        this.internalZoneCode = internalZoneCode;
    }

    public int getParkingActionType() {

        return parkingActionType;
    }

    /**
     * Stored separately from durationInMinutes; neither setter updates the other.
     */
    public void setDurationOptionsSelection(DurationOptionsSelection durationOptionsSelection) {

        this.durationOptionsSelection = durationOptionsSelection;
    }

    /**
     * Only stores the value; zero or negative minutes are not rejected.
     */
    public void setDuration(int durationInMinutes) {

        this.durationInMinutes = durationInMinutes;
    }

    public int getSelectedBillingMethodId() {

        return selectedBillingMethodId;
    }

    public String getOrderId() {

        return orderId;
    }

    /**
     * Transient records are null on any instance rebuilt from JSON.
     */
    public Vehicle getInternalVehicleRecord() {

        return internalVehicleRecord;
    }

    public CardInfo getInternalPaymentRecord() {

        return internalPaymentRecord;
    }

    public PriceDetail getPriceDetail() {

        return priceDetail;
    }

    public void setZone(Zone zone) {

        this.zone = zone;
    }

    /**
     * Lists every field, transient ones included, and prints null fields as "null".
     */
    @Override
    public String toString() {
        return "ParkingActiveRequest{" +
                "internalZoneCode='" + internalZoneCode + '\'' +
                ", parkingActionType=" + parkingActionType +
                ", spaceNumber='" + spaceNumber + '\'' +
                ", zone=" + zone +
                ", vehicleId=" + vehicleId +
                ", vehicleVrn='" + vehicleVrn + '\'' +
                ", parkingSessionId=" + parkingSessionId +
                ", vehicleVrnState='" + vehicleVrnState + '\'' +
                ", internalVehicleRecord=" + internalVehicleRecord +
                ", priceDetail=" + priceDetail +
                ", hasParkingSession=" + hasParkingSession +
                ", isSpaceValidation=" + isSpaceValidation +
                ", digitalPayPaymentInfo=" + digitalPayPaymentInfo +
                ", durationOptionsSelection=" + durationOptionsSelection +
                ", durationInMinutes=" + durationInMinutes +
                ", device='" + device + '\'' +
                ", pushToken='" + pushToken + '\'' +
                ", selectedBillingMethodId=" + selectedBillingMethodId +
                ", internalPaymentRecord=" + internalPaymentRecord +
                ", selectedDiscounts='" + selectedDiscounts + '\'' +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", supplierVehicleTypeId=" + supplierVehicleTypeId +
                ", orderId='" + orderId + '\'' +
                ", parkingActionId=" + parkingActionId +
                ", meterIntegrationLevel='" + meterIntegrationLevel + '\'' +
                ", isEdited=" + isEdited +
                ", parkingStartTimeLocal='" + parkingStartTimeLocal + '\'' +
                ", parkingStopTimeLocal='" + parkingStopTimeLocal + '\'' +
                ", parkingStartTimeUtc='" + parkingStartTimeUtc + '\'' +
                ", parkingStopTimeUtc='" + parkingStopTimeUtc + '\'' +
                ", accessCode='" + accessCode + '\'' +
                ", isStartStop=" + isStartStop +
                '}';
    }
}
