/*
 * Holds one lot as Gson reads it from JSON: each @SerializedName key fills the field below it, and
 * the getters only hand those values back, so every field but distanceMiles is set by
 * deserialization alone. A lot's products pair a name with a VenueEventParkingQuote, and its
 * services list holds ZoneServices entries. Lot and Product are Serializable, so the whole graph
 * can travel in a Bundle or through Java serialization. That also requires the address, service,
 * image and quote objects it holds to be serializable.
 */
package io.mitavik.api.shared.models;

import com.google.gson.annotations.SerializedName;

import io.mitavik.api.reservation.wire.venue.CustomImage;
import io.mitavik.api.reservation.wire.venue.VenueAddress;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A parking lot that sells parking for a venue event, with its products and their quotes.
 * Coordinates are decimal strings; distanceMiles is worked out on the device from the searched
 * location.
 */
public class VenueEventLot implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("address")
    private VenueAddress address;
    @SerializedName("services")
    private List<ZoneServices> services;
    @SerializedName("products")
    private List<Product> products;
    @SerializedName("custom_images")
    private List<CustomImage> customImages;
    private BigDecimal distanceMiles;

    public VenueEventLot() {

    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public VenueAddress getAddress() {
        return address;
    }

    public List<ZoneServices> getServices() {
        return services;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<CustomImage> getCustomImages() {
        return customImages;
    }

    public BigDecimal getDistanceMiles() {
        return distanceMiles;
    }

    /**
     * This is the one setter, so distanceMiles is the only field that code can change after
     * deserialization.
     */
    public void setDistanceMiles(BigDecimal distanceMiles) {
        this.distanceMiles = distanceMiles;
    }

    /**
     * A parking product the lot sells, priced by its quote.
     */
    public static class Product implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("quote")
        private VenueEventParkingQuote quote;

        public Product() {

        }

        public String getName() {
            return name;
        }

        public VenueEventParkingQuote getQuote() {
            return quote;
        }
    }
}
