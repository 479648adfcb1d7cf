/*
 * Gson model of a vehicles resource: its URL, last-modified UTC time as text and whether updates
 * are allowed.
 */
package com.mitavik.android.client.models;

import com.google.gson.annotations.SerializedName;

public class Vehicles {

    @SerializedName("url")
    private String url;

    @SerializedName("lastModifiedUtc")
    private String lastModifiedUtc;

    @SerializedName("allowsUpdates")
    private Boolean allowsUpdates;
}
