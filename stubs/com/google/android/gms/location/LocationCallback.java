// Stand-in for play-services-location's LocationCallback: receives the updates.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
