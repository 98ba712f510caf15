/*
 * The contract for one collage area: a collage view can query its bounds and centre, get the clip
 * path, hit-test a touch point, apply padding and ask whether a given SlantLine bounds it.
 * getEdges returns an untyped List.
 */
package collage;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * One area of a collage layout, bounded by four lines; a photo is drawn clipped to its path.
 */
public interface SlantShape {
    List getEdges();

    void setPadding(float padding);

    float getLeft();

    float getRight();

    float getTop();

    float getBottom();

    boolean hasEdge(SlantLine edge);

    RectF getBounds();

    PointF getCenter();

    float getCenterX();

    float getCenterY();

    boolean containsPoint(float x, float y);

    PointF[] getControlPoints(SlantLine edge);

    Path getPath();
}
