package com.mitavik.android.client.api;

import com.google.gson.annotations.SerializedName;

/**
 * A parking lot's description (HTML) and opening hours (comma separated), as
 * capeproxy/api/lots/{lotId} returns them.
 */
public class VenueLotDetailResponse {
    @SerializedName("description")
    private String description = "";
    @SerializedName("hours")
    private String hours = "";

    public VenueLotDetailResponse() {

    }

    public String getDescription() {
        return description;
    }

    public String getHours() {
        return hours;
    }
}
