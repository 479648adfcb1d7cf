package com.mitavik.android.client.api;

/**
 * Holds a start time, parking URI and transaction id, with no accessors.
 */
public class OffstreetSessionInfo {
    private String startTimeLocal;
    private String parkingUri;
    private String transactionId;

    public OffstreetSessionInfo() {

    }
}
