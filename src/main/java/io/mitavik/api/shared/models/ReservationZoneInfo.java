/*
 * Zone details in the shared-models form, filled by Gson or copied from the reservation-wire
 * ReservationZoneInfo. Only the lot quote is converted, into the zone package's LotQuote. The
 * address, hours, description and image strings are taken over unchanged.
 */
package io.mitavik.api.shared.models;

import io.mitavik.api.shared.models.zone.LotQuote;

import java.io.Serializable;

/**
 * Address, opening hours, description, entrance image and price quote of a reservation zone.
 */
public class ReservationZoneInfo implements Serializable {
    private LotQuote lotQuote;
    private String street;
    private String city;
    private String state;
    private String zipCode;
    private String hoursOfOperation;
    private String description;
    private String zoneEntranceImageUrl;

    /**
     * Gson uses this constructor, so any key missing from the JSON leaves its field null.
     */
    public ReservationZoneInfo() {

    }

    public ReservationZoneInfo(io.mitavik.api.reservation.wire.reservation.ReservationZoneInfo info) {
        // A null wire quote leaves lotQuote null instead of an empty LotQuote, so getLotQuote can
        // return null.
        if (info.getLotQuote() != null) lotQuote = new LotQuote(info.getLotQuote());
        street = info.getStreet();
        city = info.getCity();
        state = info.getState();
        zipCode = info.getZipCode();
        hoursOfOperation = info.getHoursOfOperation();
        description = info.getDescription();
        zoneEntranceImageUrl = info.getZoneEntranceImageUrl();
    }

    public LotQuote getLotQuote() {
        return lotQuote;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getHoursOfOperation() {
        return hoursOfOperation;
    }

    public String getDescription() {
        return description;
    }

    public String getZoneEntranceImageUrl() {
        return zoneEntranceImageUrl;
    }
}
