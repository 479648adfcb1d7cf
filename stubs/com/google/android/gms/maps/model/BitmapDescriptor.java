/*
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps): a marker's image, a bitmap or a
 * drawable resource read when the map draws it.
 */
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    Bitmap bitmap(Resources resources) {
        if (bitmap == null) bitmap = BitmapFactory.decodeResource(resources, resourceId);
        return bitmap;
    }
}
