package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for the Maps SDK's BitmapDescriptor (see maps.GoogleMap): the marker's picture. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** The picture, or null for a default pin of hue getHue(). */
    public Bitmap getBitmap() { return bitmap; }

    public float getHue() { return hue; }
}
