/*
 * Describes a dividing line only by its direction constant and its two end points; collage areas
 * refer to their bounding edges through this type.
 */
package collage;

import android.graphics.PointF;

/**
 * A dividing line of a collage layout, from one edge of an area to the opposite one.
 */
public interface SlantLine {
    /** A line running left to right; it parts an area into a top and a bottom half. */
    int HORIZONTAL = 1;
    /** A line running top to bottom; it parts an area into a left and a right half. */
    int VERTICAL = 2;

    int direction();

    PointF startPoint();

    PointF endPoint();
}
