// Stand-in for play-services-location's LocationResult: one update.
package com.google.android.gms.location;

import android.location.Location;

/**
 * Holds one location, not a list.
 */
public final class LocationResult {
    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
