/*
 * Holds application-wide state in static fields, so every caller reads and writes one shared copy
 * for the life of the process.
 */
package com.mitavik.android.client.helpers;

import com.google.android.gms.maps.model.Marker;

import io.mitavik.api.shared.models.zone.Zone;

/**
 * Encapsulates attributes used globally
 */
public class Globals {

    private static String signageCode;
    private static Marker reservationLocationMarker;
    private static boolean reservationPinsLoading;
    private static boolean updateDataInParkingSessionsActivity;
    private static boolean zoneSearchResultActive;
    private static Zone currentZone;
    private static boolean isPhiladelphia;
    private static boolean hasComeFromGatedParkingScan;
    private static String scanGatedParkingTicketId;

    /**
     * Changes the flag for every caller at once; it keeps its value until it is set again.
     */
    public static void setUpdateDataInParkingSessionsActivity(boolean updateDataInParkingSessionsActivity) {
        Globals.updateDataInParkingSessionsActivity = updateDataInParkingSessionsActivity;
    }

    /**
     * Shared loading flag; it holds whatever value was set last, from any caller.
     */
    public static void setReservationPinsLoading(boolean reservationPinsLoading) {
        Globals.reservationPinsLoading = reservationPinsLoading;
    }
}
