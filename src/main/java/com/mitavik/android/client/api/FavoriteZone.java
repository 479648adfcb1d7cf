package com.mitavik.android.client.api;

import io.mitavik.api.shared.models.zone.Zone;

import java.io.Serializable;

/**
 * Serializable favourite-zone entry holding a zone code, its Zone and a description, all read
 * through getters. Serializing it also requires the Zone it holds to be serializable.
 */
public class FavoriteZone implements Serializable {

    private String internalZoneCode;
    private Zone zone;
    private String description;

    public FavoriteZone() {
    }

    public String getDescription() {
        return description;
    }

    public String getInternalZoneCode() {
        return internalZoneCode;
    }

    public Zone getZone() {
        return zone;
    }
}
