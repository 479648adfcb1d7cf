// Stand-in for Google Maps' Polyline (play-services-maps): kept by the plain map and drawn as lines.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import com.google.android.gms.maps.Projection;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final Runnable changed;
    private final List<LatLng> points;
    private volatile int color;
    private volatile float width;

    /** Made by the plain map: it holds the line in owner and redraws on changed. */
    public Polyline(PolylineOptions options, List<Polyline> owner, Runnable changed) {
        this.points = options.points;
        this.color = options.color;
        this.width = options.width;
        this.owner = owner;
        this.changed = changed;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed.run();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        changed.run();
    }

    public void remove() {
        owner.remove(this);
        changed.run();
    }

    public void draw(Canvas canvas, Projection projection) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        // Ends are always round, whatever cap the options name, while the library's default cap is
        // a butt cap.
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 1; i < points.size(); i++) {
            Point a = projection.toScreenLocation(points.get(i - 1)), b = projection.toScreenLocation(points.get(i));
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
    }
}
