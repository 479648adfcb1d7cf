/*
 * Gson model pointing to system configuration by URL, with its last-modified UTC text and an
 * updates-allowed flag.
 */
package com.mitavik.android.client.models;

import com.google.gson.annotations.SerializedName;

public class SystemConfig {
    @SerializedName("url")
    private String url;

    @SerializedName("lastModifiedUtc")
    private String lastModifiedUtc;

    @SerializedName("allowsUpdates")
    private Boolean allowsUpdates;
}
