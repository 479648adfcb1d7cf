/*
 * Gson model of a favorite-zones resource: its URL, last-modified UTC time as text and an
 * updates-allowed flag.
 */
package com.mitavik.android.client.models;

import com.google.gson.annotations.SerializedName;

public class FavoriteZones {
    @SerializedName("url")
    private String url;

    @SerializedName("lastModifiedUtc")
    private String lastModifiedUtc;

    @SerializedName("allowsUpdates")
    private Boolean allowsUpdates;
}
