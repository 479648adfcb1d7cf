/*
 * Event object carrying the result of a reservation-zone sync: a status string plus either an
 * error message or a list of reservation zones.
 */
package com.mitavik.android.client.messageevent;

import io.mitavik.api.shared.models.ReservationZone;
import io.mitavik.api.shared.models.VenueEventLot;

import java.util.List;

public class ReservationsZoneInfoSyncMessageEvent {


    private String syncStatus;
    private String errorMessage;
    private List<ReservationZone> reservationZones;
    private List<VenueEventLot> eventParkingLots;

    /**
     * Error-style constructor: both list fields stay null.
     */
    public ReservationsZoneInfoSyncMessageEvent(String syncStatus, String errorMessage) {
        this.syncStatus = syncStatus;
        this.errorMessage = errorMessage;
    }

    /**
     * Result constructor: errorMessage and the lot list stay null, so readers should check which
     * fields were set.
     */
    public ReservationsZoneInfoSyncMessageEvent(String syncStatus, List<ReservationZone> reservationZones) {
        this.syncStatus = syncStatus;
        this.reservationZones = reservationZones;
    }
}
