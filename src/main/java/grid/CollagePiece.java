/*
 * The photo's placement is kept as one Matrix. setDrawable records the photo's corners and bounds
 * in its own pixels, and createMatrix gives the first centre-crop. Each change to the matrix is
 * followed by refresh, which maps those corners and bounds into view coordinates. draw clips to
 * the area and paints through the matrix.
 */
package grid;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import collage.SlantShape;
import geometry.MatrixUtils;

/**
 * One photo placed in one area of a collage: the matrix maps the photo's own pixels onto the
 * view, and the photo is drawn clipped to the area.
 */
public final class CollagePiece {
    public BitmapDrawable drawable;
    public SlantShape area;
    public final Matrix matrix = new Matrix();
    /** Corners of the photo in its own pixels: left-top, right-top, right-bottom, left-bottom. */
    public final float[] srcPoints = new float[8];
    /**
     * The same four corners in view coordinates, as of the last refresh.
     */
    public final float[] mappedPoints = new float[8];
    public final RectF srcBounds = new RectF();
    /**
     * The upright box around the mapped photo; with rotation it is larger than the photo.
     */
    public final RectF mappedBounds = new RectF();
    public final PointF mappedCenter = new PointF();

    public CollagePiece(BitmapDrawable drawable, SlantShape area) {
        this.area = area;
        // setDrawable sets only the drawable's bounds and source values; the next two lines bring
        // the matrix and mapped values in line.
        setDrawable(drawable);
        this.matrix.set(MatrixUtils.createMatrix(drawable, area));
        refresh();
    }

    public void setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        srcBounds.set(0.0F, 0.0F, width, height);
        float[] corners = {0.0F, 0.0F, width, 0.0F, width, height, 0.0F, height};
        System.arraycopy(corners, 0, srcPoints, 0, 8);
        // Bounds at the origin make the drawable paint in its own pixels, so the matrix alone
        // places it.
        drawable.setBounds(0, 0, (int) width, (int) height);
    }

    /** Maps the photo's corners and bounds through the current matrix. */
    public void refresh() {
        matrix.mapPoints(mappedPoints, srcPoints);
        updateMappedBounds();
    }

    public void updateMappedBounds() {
        // mapRect yields the box around the mapped rectangle, not its corners.
        matrix.mapRect(mappedBounds, srcBounds);
    }

    /** The matrix's rotation in degrees, -180 to 180. */
    public float getRotation() {
        float[] values = new float[9];
        matrix.getValues(values);
        // For a 30 degree turn, MSCALE_X is 0.866 and MSKEW_X is -0.5. atan2 gives -30, and the
        // sign flip gives 30.
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public void translate(float dx, float dy) {
        // postTranslate applies after any scale and rotation, so dx and dy are in view pixels.
        matrix.postTranslate(dx, dy);
        refresh();
    }

    public boolean contains(float x, float y) {
        // This tests the area's outline, not where the photo lies now.
        return area.containsPoint(x, y);
    }

    /** Puts the photo back to fill its area, centred, as when it was placed. */
    public void fillArea() {
        matrix.set(MatrixUtils.createMatrix(drawable, area));
        refresh();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        // The clip hides whatever the centre-crop pushes outside the area. restore drops both the
        // clip and the matrix before the next piece draws.
        canvas.clipPath(area.getPath());
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
