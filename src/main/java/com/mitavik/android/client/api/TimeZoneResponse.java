package com.mitavik.android.client.api;

/**
 * Answer of the Google Time Zone API for a location and time: the zone id (for example
 * "America/Chicago"), its name, and the offsets from UTC in seconds.
 */
public class TimeZoneResponse {
    private int dstOffset;
    private int rawOffset;
    private String status;
    private String timeZoneId;
    private String timeZoneName;

    public TimeZoneResponse() {

    }

    public int getDstOffset() {
        return dstOffset;
    }

    public int getRawOffset() {
        return rawOffset;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }
}
