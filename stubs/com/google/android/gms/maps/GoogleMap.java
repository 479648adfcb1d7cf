/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps), which draws through Google Play
 * services. This plain map keeps the camera, the markers, circles and polylines the app adds, and
 * its MapView draws them on a blank ground (no streets or tiles). A camera move sets the camera,
 * tells the move-started listener, and then (on the main looper) the camera-idle listener; a tap on
 * a marker goes to the marker-click listener, a tap elsewhere to the map-click listener.
 * Only the members the app and android-maps-utils call are here.
 */
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    /** The reason given to the move-started listener: every move here is one the app asked for. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;
    private static final int GROUND = 0xFFEDEAE2;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Implemented by android-maps-utils; the plain map shows no info windows and drags no markers. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    private final MapView view;
    private final Runnable redraw;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    /** A view of the whole world until the app moves the camera. */
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private float maxZoom = 21;
    private int mapType = MAP_TYPE_NORMAL;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(MapView view) {
        this.view = view;
        this.redraw = view::postInvalidate;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition to = update.move.from(this);
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
        camera = new CameraPosition(to.target, Math.min(to.zoom, maxZoom), to.tilt, to.bearing);
        redraw.run();
        view.post(this::cameraIdle);
    }

    /** The plain map does not animate: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    /** The camera showing the whole box, padding pixels inside the view's edges. */
    CameraPosition fit(LatLngBounds bounds, int padding) {
        double width = Math.max(1, view.getWidth() - 2 * padding), height = Math.max(1, view.getHeight() - 2 * padding);
        double south = Projection.y(bounds.southwest.latitude), north = Projection.y(bounds.northeast.latitude);
        double spanX = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
        double worldAtZoom0 = 256 * view.getResources().getDisplayMetrics().density;
        double zoom = Math.log(Math.min(width / spanX, height / (south - north)) / worldAtZoom0) / Math.log(2);
        LatLng center = new LatLng(Projection.latitude((south + north) / 2), (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraPosition(center, (float) zoom, camera.tilt, camera.bearing);
    }

    /** Tells the camera-idle listener once the view has a size (and so a visible region). */
    void cameraIdle() {
        if (cameraIdleListener != null && view.getWidth() > 0 && view.getHeight() > 0) cameraIdleListener.onCameraIdle();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles, redraw);
        circles.add(circle);
        redraw.run();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, redraw);
        polylines.add(polyline);
        redraw.run();
        return polyline;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        redraw.run();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** The plain map has no base map to style. */
    public boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    void draw(Canvas canvas) {
        canvas.drawColor(GROUND);
        Projection projection = getProjection();
        for (Polyline polyline : polylines) polyline.draw(canvas, projection);
        for (Circle circle : circles) circle.draw(canvas, projection);
        for (Marker marker : markers) marker.draw(canvas, projection, view.getResources());
    }

    /** A tap at the view's pixel (x, y): the topmost marker drawn there, else the map. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            RectF bounds = marker.bounds(projection, view.getResources());
            if (bounds != null && bounds.contains(x, y)) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
    }
}
