/*
 * Holds a line's two end points and its direction, and hands them out through the SlantLine
 * interface. The fields are final, but startPoint and endPoint return the stored point objects
 * themselves, so moving a point moves the line for every area that shares it.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.layer.slant;

import android.graphics.PointF;

import collage.SlantLine;

/**
 * A straight or slanted line between two points. Areas keep the lines as their edges and find
 * their corners where two edges cross, so one line can bound several areas.
 */
public final class Line implements SlantLine {
    public final CrossoverPointF start;
    public final CrossoverPointF end;
    public final int direction;

    public Line(CrossoverPointF start, CrossoverPointF end, int direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }

    @Override
    public int direction() {
        return direction;
    }

    @Override
    public PointF startPoint() {
        return start;
    }

    @Override
    public PointF endPoint() {
        return end;
    }
}
