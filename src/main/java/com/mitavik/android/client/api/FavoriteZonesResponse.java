package com.mitavik.android.client.api;

import java.util.List;

/**
 * Response wrapping the list of favourite zones; getFavorites returns null if the list was never
 * set.
 */
public class FavoriteZonesResponse {

    private List<FavoriteZone> favorites;

    public FavoriteZonesResponse() {
    }

    public List<FavoriteZone> getFavorites() {
        return favorites;
    }
}
