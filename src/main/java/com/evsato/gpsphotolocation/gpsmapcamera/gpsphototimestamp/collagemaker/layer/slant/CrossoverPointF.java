/*
 * A PointF with a constructor that sets both coordinates, used for SlantCell's edge-intersection
 * corners.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.layer.slant;

import android.graphics.PointF;

public class CrossoverPointF extends PointF {

    public CrossoverPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public CrossoverPointF() {
    }
}
