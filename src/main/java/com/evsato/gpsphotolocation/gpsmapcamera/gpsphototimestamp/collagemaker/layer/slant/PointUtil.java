/*
 * Static geometry helpers for slanted areas: a cross product, a distance, a point part way along a
 * segment, and the point where two lines cross. These helpers keep no state; only the shared vec
 * scratch points are static.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.layer.slant;

import android.graphics.PointF;

/**
 * Plane geometry for slanted areas. The vec fields are scratch vectors shared by all callers on
 * the main thread.
 */
public final class PointUtil {
    public static final PointF vecA = new PointF();
    public static final PointF vecB = new PointF();
    public static final PointF vecC = new PointF();
    public static final PointF vecD = new PointF();
    public static final PointF vecE = new PointF();
    public static final PointF vecF = new PointF();
    public static final PointF vecG = new PointF();
    public static final PointF vecH = new PointF();

    private PointUtil() {
    }

    /** z component of the cross product; positive when b turns counter-clockwise from a on screen. */
    public static float cross(PointF a, PointF b) {
        return a.x * b.y - a.y * b.x;
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    /**
     * Puts into result the point at ratio of the way from a to b. The direction of the edge does
     * not change the result on a straight segment; it is kept for the callers' signature.
     */
    public static void interpolate(PointF result, PointF a, PointF b, int direction, float ratio) {
        result.x = a.x + (b.x - a.x) * ratio;
        result.y = a.y + (b.y - a.y) * ratio;
    }

    /**
     * Puts into result the point where the two lines, taken as endless, cross. A horizontal or
     * vertical second line gives its exact y or x, so areas on one straight line sort together.
     * Parallel lines leave result at a's start.
     */
    public static void crossover(CrossoverPointF result, Line a, Line b) {
        float adx = a.end.x - a.start.x;
        float ady = a.end.y - a.start.y;
        float bdx = b.end.x - b.start.x;
        float bdy = b.end.y - b.start.y;
        // The cross product of the two direction vectors; it is zero exactly when the lines are
        // parallel, including when either line has zero length.
        float denominator = adx * bdy - ady * bdx;
        if (denominator == 0.0F) {
            result.set(a.start.x, a.start.y);
            return;
        }
        // t is how far along line a the crossing lies, where 0 is a.start and 1 is a.end. Example:
        // a from (0,0) to (2,0) and b from (1,-1) to (1,1) give denominator 4, t = (1*2 - (-1)*0)
        // / 4 = 0.5, and the crossing (1,0).
        float t = ((b.start.x - a.start.x) * bdy - (b.start.y - a.start.y) * bdx) / denominator;
        result.x = a.start.x + adx * t;
        result.y = a.start.y + ady * t;
        // Snapping to the exact coordinate of a straight line removes float rounding from t. In
        // the example above, bdx is 0, so x is set to exactly 1.
        if (bdy == 0.0F) {
            result.y = b.start.y;
        } else if (bdx == 0.0F) {
            result.x = b.start.x;
        }
        // These checks run after b's, so when a is itself straight, a's own coordinate wins over
        // b's.
        if (ady == 0.0F) {
            result.y = a.start.y;
        } else if (adx == 0.0F) {
            result.x = a.start.x;
        }
    }
}
