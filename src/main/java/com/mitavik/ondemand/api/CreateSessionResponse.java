/*
 * Holds a created session's parking action id, type and meter integration level.
 */
package com.mitavik.ondemand.api;

public class CreateSessionResponse {
    private int parkingActionId;
    private String parkingActionType;
    private String meterIntegrationLevel;

    public int getParkingActionId() {
        return parkingActionId;
    }
}
