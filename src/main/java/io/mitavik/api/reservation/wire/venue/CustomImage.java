package io.mitavik.api.reservation.wire.venue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image a venue or lot carries: its name (the venue's header image has "main" in it) and the
 * address it is served from.
 */
public class CustomImage implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("s3_url")
    private String s3Url;

    public CustomImage() {

    }

    public String getName() {
        return name;
    }

    public String getS3Url() {
        return s3Url;
    }
}
