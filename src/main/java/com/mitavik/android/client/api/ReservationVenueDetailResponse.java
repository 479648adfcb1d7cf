/*
 * Holds one venue as Gson reads it. @SerializedName maps snake_case JSON names such as
 * detailed_description and custom_images onto camel-case fields. The class has getters only, and
 * Gson fills the fields after creating the object through the no-argument constructor. Any field
 * missing from the JSON keeps its default, so the lists and strings may be null and the id may be
 * 0.
 */
package com.mitavik.android.client.api;

import com.google.gson.annotations.SerializedName;

import io.mitavik.api.reservation.wire.venue.CustomImage;
import io.mitavik.api.reservation.wire.venue.VenueAddress;
import io.mitavik.api.shared.models.VenueEvent;

import java.util.List;

/**
 * A venue as capeproxy/api/venues/{venueId} returns it with its address, images and events.
 * Coordinates are decimal strings.
 */
public class ReservationVenueDetailResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("detailed_description")
    private String detailedDescription;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("address")
    private VenueAddress address;
    @SerializedName("custom_images")
    private List<CustomImage> customImages;
    /**
     * Events use the shared VenueEvent type, which the event list's row classes EventListItem and
     * EventListSectionHeader also extend.
     */
    @SerializedName("events")
    private List<VenueEvent> events;
    @SerializedName("faqs")
    private List<EventFaq> faqs;

    public ReservationVenueDetailResponse() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDetailedDescription() {
        return detailedDescription;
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

    public List<CustomImage> getCustomImages() {
        return customImages;
    }

    public List<VenueEvent> getEvents() {
        return events;
    }

    public List<EventFaq> getFaqs() {
        return faqs;
    }
}
