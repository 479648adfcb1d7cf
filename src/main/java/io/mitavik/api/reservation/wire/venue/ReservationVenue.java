/*
 * Gson builds the venue with the no-argument constructor and fills the fields by their
 * SerializedName keys. The setters let code change a parsed venue afterwards.
 * createVenueBitmapDescriptor reads the name to title the map pin.
 */
package io.mitavik.api.reservation.wire.venue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A venue with events that have bookable parking, as capeproxy/api/venues/pois lists them.
 * Coordinates are decimal strings.
 */
public class ReservationVenue implements Serializable {
    /**
     * id is a primitive int, so a venue whose JSON lacks an id reads as 0, not null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("location")
    private String location;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * address is left null when the JSON has no address object, so getAddress can return null.
     */
    @SerializedName("address")
    private VenueAddress address;

    public ReservationVenue() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public VenueAddress getAddress() {
        return address;
    }

    public void setAddress(VenueAddress address) {
        this.address = address;
    }
}
