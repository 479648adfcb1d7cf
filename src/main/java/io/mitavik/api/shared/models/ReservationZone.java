/*
 * A reservation zone in the shared-models form, filled either by Gson or by copying the
 * reservation-wire ReservationZone. The copy constructor turns zoneInfo and each GPS point into
 * shared types. It stores the wire zone's redemption-instruction and service lists as its getters
 * return them. setReservationZoneInfo replaces the one field behind both info getters.
 */
package io.mitavik.api.shared.models;

import com.google.gson.annotations.SerializedName;

import io.mitavik.api.shared.models.zone.GpsPoints;
import io.mitavik.api.shared.models.zone.ParkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A zone that sells reservations, as the zone lookups with parking action type 2 return it: the
 * zone, its reservation details and quote (the JSON zoneInfo) and its payment options.
 */
public class ReservationZone implements Serializable {
    private int zoneId;
    private String internalZoneCode;
    private String locationName;
    private String signageCode;
    private String supplierId;
    private String supplierName;
    @SerializedName("zoneInfo")
    private ReservationZoneInfo reservationZoneInfo;
    private ParkInfo parkInfo;
    private ArrayList<GpsPoints> gpsPoints;
    private List<ZoneRedemptionInstructions> zoneRedemptionInstructions;
    private List<ZoneServices> zoneServices;

    public ReservationZone() {

    }

    /**
     * signageCode, supplierId, supplierName and parkInfo are not copied, so they stay null on a
     * zone built here.
     */
    public ReservationZone(io.mitavik.api.reservation.wire.reservation.ReservationZone zone) {
        zoneId = zone.getZoneId();
        internalZoneCode = zone.getInternalZoneCode();
        locationName = zone.getLocationName();
        // A null wire zoneInfo leaves reservationZoneInfo null rather than an empty info.
        if (zone.getZoneInfo() != null) reservationZoneInfo = new ReservationZoneInfo(zone.getZoneInfo());
        // A null source list leaves gpsPoints null. An empty one gives an empty list. Each point
        // is converted from the shared-models GpsPoints into the zone package's GpsPoints.
        if (zone.getGpsPoints() != null) {
            gpsPoints = new ArrayList<>();
            for (io.mitavik.api.shared.models.GpsPoints point : zone.getGpsPoints()) gpsPoints.add(new GpsPoints(point));
        }
        // These two lists are assigned without conversion, since both zone types use the same
        // element types.
        zoneRedemptionInstructions = zone.getZoneRedemptionInstructions();
        zoneServices = zone.getZoneServices();
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getInternalZoneCode() {
        return internalZoneCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getSignageCode() {
        return signageCode;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public ReservationZoneInfo getReservationZoneInfo() {
        return reservationZoneInfo;
    }

    public void setReservationZoneInfo(ReservationZoneInfo reservationZoneInfo) {
        this.reservationZoneInfo = reservationZoneInfo;
    }

    /**
     * The same details as getReservationZoneInfo, under the name the zone JSON gives them.
     */
    public ReservationZoneInfo getZoneInfo() {
        return reservationZoneInfo;
    }

    public ParkInfo getParkInfo() {
        return parkInfo;
    }

    public ArrayList<GpsPoints> getGpsPoints() {
        return gpsPoints;
    }

    public List<ZoneRedemptionInstructions> getZoneRedemptionInstructions() {
        return zoneRedemptionInstructions;
    }

    public List<ZoneServices> getZoneServices() {
        return zoneServices;
    }
}
