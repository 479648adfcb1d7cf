package com.mitavik.android.client.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import io.mitavik.api.reservation.wire.venue.ReservationVenue;
import io.mitavik.api.shared.models.ActionInfo;
import io.mitavik.api.shared.models.ReservationZone;
import io.mitavik.api.shared.models.VenueEvent;
import io.mitavik.api.shared.models.VenueEventLot;

/**
 * A pin on a reservation or venue map, or the reservation a detail screen opens with: a position
 * and what stands there (a reservation zone with its session, a session alone, an event lot, or a
 * venue with its title). Two items at the same position are the same pin, so adding an item
 * again after removeItem replaces the pin rather than stacking a second one.
 */
public class MapItem implements ClusterItem {
    private final LatLng position;
    private String title = "";
    private ReservationZone reservation;
    private ActionInfo actionInfo;
    private VenueEvent event;
    private VenueEventLot eventLot;
    private ReservationVenue venue;
    private boolean isActive;

    public MapItem(double latitude, double longitude, ReservationZone reservation, ActionInfo actionInfo, boolean isActive) {
        this.position = new LatLng(latitude, longitude);
        this.reservation = reservation;
        this.actionInfo = actionInfo;
        this.isActive = isActive;
    }

    public MapItem(float latitude, float longitude, ReservationZone reservation, ActionInfo actionInfo, boolean isActive) {
        this((double) latitude, (double) longitude, reservation, actionInfo, isActive);
    }

    public MapItem(float latitude, float longitude, ActionInfo actionInfo) {
        this.position = new LatLng(latitude, longitude);
        this.actionInfo = actionInfo;
    }

    public MapItem(double latitude, double longitude, VenueEvent event, VenueEventLot eventLot, boolean isActive) {
        this.position = new LatLng(latitude, longitude);
        this.event = event;
        this.eventLot = eventLot;
        this.isActive = isActive;
    }

    public MapItem(double latitude, double longitude, ReservationVenue venue, String title, boolean isActive) {
        this.position = new LatLng(latitude, longitude);
        this.venue = venue;
        this.title = title == null ? "" : title;
        this.isActive = isActive;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return "";
    }

    public ReservationZone getReservation() {
        return reservation;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public VenueEvent getEvent() {
        return event;
    }

    public VenueEventLot getEventLot() {
        return eventLot;
    }

    public ReservationVenue getVenue() {
        return venue;
    }

    public boolean isActive() {
        return isActive;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapItem && position.equals(((MapItem) other).position);
    }

    @Override
    public int hashCode() {
        return position.hashCode();
    }
}
