// Stand-in for Google Maps' Circle (play-services-maps): kept by the plain map and drawn as a circle.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import com.google.android.gms.maps.Projection;
import java.util.List;

public final class Circle {
    private final List<Circle> owner;
    private final Runnable changed;
    private final LatLng center;
    private volatile double radius;
    private volatile int fillColor, strokeColor;
    private volatile float strokeWidth;

    /** Made by the plain map: it holds the circle in owner and redraws on changed. */
    public Circle(CircleOptions options, List<Circle> owner, Runnable changed) {
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
        this.owner = owner;
        this.changed = changed;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
        changed.run();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        changed.run();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        changed.run();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        changed.run();
    }

    public void remove() {
        owner.remove(this);
        changed.run();
    }

    /**
     * Unlike Google Maps, which draws a circle as a cap on the globe, this stub draws a flat
     * screen circle whose pixel radius is the distance to radius metres due north of the centre.
     */
    public void draw(Canvas canvas, Projection projection) {
        Point c = projection.toScreenLocation(center);
        // a degree of latitude is about 111 km
        float r = Math.abs(projection.toScreenLocation(new LatLng(center.latitude + radius / 111_320, center.longitude)).y - c.y);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawCircle(c.x, c.y, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(c.x, c.y, r, paint);
    }
}
