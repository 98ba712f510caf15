/*
 * Matrix helpers for collage pieces. createMatrix gives a photo's first, centre-cropped placement
 * in an area's bounds. getMinScale gives the smallest zoom at which the turned photo still covers
 * those bounds, and getMatrixScale the zoom a matrix has now. trapToRect gives the upright box
 * around a set of points.
 */
package geometry;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import collage.SlantShape;
import grid.CollagePiece;

/**
 * Matrix helpers for placing photos in collage areas.
 */
public final class MatrixUtils {
    /** Scratch matrix for the main thread. */
    public static final Matrix tempMatrix = new Matrix();

    private MatrixUtils() {
    }

    /** The matrix's scale along its own x axis, whatever its rotation. */
    public static float getMatrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // This is the length of the mapped x unit vector. For example, a matrix turned 90 degrees
        // at zoom 2 has MSCALE_X 0 and MSKEW_Y 2, which gives 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * The smallest scale at which the photo, turned by the piece's rotation, still covers the
     * whole area. For example a 100x50 photo in a 200x200 area needs 4 unturned and 4 turned by
     * 90 degrees.
     */
    public static float getMinScale(CollagePiece piece) {
        // Only the area's upright bounds count, not its slanted outline.
        RectF area = piece.area.getBounds();
        double angle = Math.toRadians(piece.getRotation());
        float cos = (float) Math.abs(Math.cos(angle));
        float sin = (float) Math.abs(Math.sin(angle));
        float width = piece.drawable.getIntrinsicWidth();
        float height = piece.drawable.getIntrinsicHeight();
        // These are the sides of the bounds turned by the angle. At 45 degrees a 200x200 area
        // needs about 283 by 283, so a 100x50 photo needs about 283 / 50 = 5.66.
        float neededWidth = area.width() * cos + area.height() * sin;
        float neededHeight = area.width() * sin + area.height() * cos;
        return Math.max(neededWidth / width, neededHeight / height);
    }

    /** The upright rectangle around points given as x, y pairs. */
    public static RectF trapToRect(float[] points) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // i points at each y value, so the last value of an odd-length array is never read.
        for (int i = 1; i < points.length; i += 2) {
            // Each value is rounded to one decimal first: 10.04 becomes 10.0 and 10.06 becomes
            // 10.1.
            float x = Math.round(points[i - 1] * 10.0F) / 10.0F;
            float y = Math.round(points[i] * 10.0F) / 10.0F;
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        rect.sort();
        return rect;
    }

    /** Scales the drawable to cover the area's bounds and centres it there (centre crop). */
    public static Matrix createMatrix(Drawable drawable, SlantShape area) {
        RectF bounds = area.getBounds();
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        Matrix matrix = new Matrix();
        // A drawable with no intrinsic size gets the identity matrix.
        if (width <= 0.0F || height <= 0.0F) {
            return matrix;
        }
        float scale = Math.max(bounds.width() / width, bounds.height() / height);
        // Translation comes before scaling, and both work about the bounds' centre. For example, a
        // 100x50 photo in a 200x200 area at 0,0 is moved by 50,75. It is then scaled by max(2, 4)
        // = 4 to 400x200, spanning x -100 to 300 and y 0 to 200.
        matrix.postTranslate(bounds.centerX() - width / 2.0F, bounds.centerY() - height / 2.0F);
        matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
        return matrix;
    }
}
