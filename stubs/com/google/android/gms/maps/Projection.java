/*
 * Stand-in for Google Maps' Projection (play-services-maps): between the map view's pixels and
 * points on the earth for one camera and view size, in Web Mercator (the world is a square of 256 dp
 * at zoom 0, twice as wide at each zoom step), with the camera's target at the view's centre.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double world, left, top;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.world = 256 * density * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
        this.left = x(camera.target.longitude) * world - width / 2.0;
        this.top = y(camera.target.latitude) * world - height / 2.0;
    }

    /** Where a longitude and a latitude fall across the world, from 0 to 1 (west to east, north to south). */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private LatLng at(double px, double py) {
        return new LatLng(latitude((py + top) / world), (px + left) / world * 360 - 180);
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(x(point.longitude) * world - left), (int) Math.round(y(point.latitude) * world - top));
    }

    public LatLng fromScreenLocation(Point point) {
        return at(point.x, point.y);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(at(0, height), at(width, 0)));
    }
}
