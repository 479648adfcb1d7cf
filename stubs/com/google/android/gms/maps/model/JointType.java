// Stand-in for Google Maps' JointType (play-services-maps): the polyline joint the app names.
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int BEVEL = 1;

    private JointType() {
    }
}
