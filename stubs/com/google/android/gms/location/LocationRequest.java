// Stand-in for play-services-location's LocationRequest: how often updates are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    final long intervalMillis;

    private LocationRequest(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public static final class Builder {
        private final long intervalMillis;

        /** The priority is always high accuracy here (see FusedLocationProviderClient). */
        public Builder(int priority, long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis);
        }
    }
}
