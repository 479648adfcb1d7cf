/*
 * Stand-in for Google Maps' Marker (play-services-maps): kept by the plain map (GoogleMap) and
 * drawn as its icon with the icon's bottom centre at its position; without an icon, a plain red dot.
 */
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import com.google.android.gms.maps.Projection;
import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final Runnable changed;
    private volatile LatLng position;
    private volatile BitmapDescriptor icon;
    private volatile boolean visible = true;

    /** Made by the plain map: it holds the marker in owner and redraws on changed. */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable changed) {
        this.position = options.position;
        this.icon = options.icon;
        this.owner = owner;
        this.changed = changed;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed.run();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed.run();
    }

    public void remove() {
        owner.remove(this);
        changed.run();
    }

    /** Where the shown marker lies on the map view, or null when it is hidden. */
    public RectF bounds(Projection projection, Resources resources) {
        if (!visible || position == null) return null;
        Point p = projection.toScreenLocation(position);
        Bitmap b = icon == null ? null : icon.bitmap(resources);
        float w = b != null ? b.getWidth() : 16 * resources.getDisplayMetrics().density;
        float h = b != null ? b.getHeight() : w;
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    public void draw(Canvas canvas, Projection projection, Resources resources) {
        RectF r = bounds(projection, resources);
        if (r == null) return;
        Bitmap b = icon == null ? null : icon.bitmap(resources);
        if (b != null) {
            canvas.drawBitmap(b, r.left, r.top, null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
        }
    }
}
