// Stand-in for Google Maps' MapStyleOptions (play-services-maps): the plain map draws no base map to style.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {
    public MapStyleOptions(String json) {
    }
}
