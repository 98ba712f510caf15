/*
 * Models one four-sided collage cell whose sides are Line edges that can be slanted. updateLines
 * intersects adjacent edges through PointUtil.crossover to place the four corner points, and the
 * geometry queries read those corners, so it has to run after any edge moves. Bounds, center and
 * control points come from the corners inset by the padding fields, and containsPoint tests the
 * raw corners with cross products. getPath outlines the inset shape and rounds the corners when
 * borderWidth is positive. getBounds, getControlPoints and getPath return reused objects, and
 * containsPoint writes PointUtil's static scratch vectors, so each result must be used before the
 * next call.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.layer.slant;

import collage.SlantLine;
import collage.SlantShape;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Arrays;
import java.util.List;

public final class SlantCell implements SlantShape {
    public final Path path = new Path();
    public final RectF bounds = new RectF();

    /**
     * hasEdge and getControlPoints compare edges by reference, so the cell must hold the very Line
     * objects that the layout moves.
     */
    public Line leftLine;

    public Line topLine;

    public Line rightLine;

    public Line bottomLine;

    /**
     * The bounds getters, the control-point offsets and getPath all apply these per-side insets;
     * setPadding sets all four to one value.
     */
    public float paddingLeft;

    public float paddingTop;

    public float paddingRight;

    public float paddingBottom;

    /**
     * This is the corner rounding distance in getPath, measured along each side; a value of 0 or
     * less gives sharp corners.
     */
    public float borderWidth;
    /**
     * getControlPoints fills this scratch pair and returns it.
     */
    public final PointF[] tempPoints = new PointF[]{
            new PointF(), new PointF()
    };

    /**
     * updateLines writes the corners in place, and object identity matters because the copy
     * constructor shares these instances.
     */
    public CrossoverPointF topLeft = new CrossoverPointF();

    public CrossoverPointF bottomLeft = new CrossoverPointF();

    public CrossoverPointF topRight = new CrossoverPointF();

    public CrossoverPointF bottomRight = new CrossoverPointF();

    /**
     * This scratch point is reused by every interpolation step in getPath.
     */
    public final PointF tempPoint = new PointF();

    public SlantCell() {
    }

    /**
     * References are copied, not values: the new cell holds the same Line and CrossoverPointF
     * objects, so updateLines on either cell rewrites corners seen by both, and the call below
     * recomputes those shared corners from the edges.
     */
    public SlantCell(SlantCell cell) {
        this();
        this.leftLine = cell.leftLine;
        this.topLine = cell.topLine;
        this.rightLine = cell.rightLine;
        this.bottomLine = cell.bottomLine;
        this.topLeft = cell.topLeft;
        this.bottomLeft = cell.bottomLeft;
        this.topRight = cell.topRight;
        this.bottomRight = cell.bottomRight;
        this.updateLines();
    }

    /**
     * Each corner is the crossover of the two edges meeting there, e.g. topLeft from leftLine and
     * topLine; all four edges are read, so they need to be set before this runs.
     */
    public final void updateLines() {
        PointUtil.crossover(this.topLeft, this.leftLine, this.topLine);
        PointUtil.crossover(this.bottomLeft, this.leftLine, this.bottomLine);
        PointUtil.crossover(this.topRight, this.rightLine, this.topLine);
        PointUtil.crossover(this.bottomRight, this.rightLine, this.bottomLine);
    }

    @Override
    public final List getEdges() {
        // The list order is left, top, right, bottom, as a fixed-size list over a new array.
        return Arrays.asList(new SlantLine[]{this.leftLine, this.topLine, this.rightLine, this.bottomLine});
    }

    @Override
    public final void setPadding(float padding) {
        this.paddingLeft = padding;
        this.paddingTop = padding;
        this.paddingRight = padding;
        this.paddingBottom = padding;
    }


    /**
     * The leftmost of the two left corners is taken, so a slanted side stays within the range, and
     * then paddingLeft moves it inward; e.g. corners at x 10 and 14 with padding 5 give 15, and
     * getRight with corners at 100 and 96 gives 95.
     */
    @Override
    public final float getLeft() {
        return Math.min(this.topLeft.x, this.bottomLeft.x) + this.paddingLeft;
    }

    @Override
    public final float getRight() {
        return Math.max(this.topRight.x, this.bottomRight.x) - this.paddingRight;
    }

    /**
     * The vertical extent follows the same rule: the smaller top y plus paddingTop here, and the
     * larger bottom y minus paddingBottom in getBottom.
     */
    @Override
    public final float getTop() {
        return Math.min(this.topLeft.y, this.topRight.y) + this.paddingTop;
    }

    @Override
    public final float getBottom() {
        return Math.max(this.bottomLeft.y, this.bottomRight.y) - this.paddingBottom;
    }


    /**
     * Only references are compared, so an equal but distinct Line object does not match.
     */
    @Override
    public final boolean hasEdge(SlantLine edge) {
        return this.leftLine == edge || this.topLine == edge || this.rightLine == edge || this.bottomLine == edge;
    }

    /**
     * The shared bounds rectangle is rebuilt from the padded getters; e.g. getLeft 15 and getRight
     * 95 give a width of 80.
     */
    @Override
    public final RectF getBounds() {
        this.bounds.set(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
        return this.bounds;
    }

    /**
     * A new point is allocated on each call, unlike the shared rectangle from getBounds.
     */
    @Override
    public final PointF getCenter() {
        return new PointF(this.getCenterX(), this.getCenterY());
    }

    /**
     * This is the midpoint of the padded horizontal extent; e.g. 15 and 95 give 55.
     */
    @Override
    public final float getCenterX() {
        return (this.getLeft() + this.getRight()) / 2.0F;
    }

    @Override
    public final float getCenterY() {
        return (this.getTop() + this.getBottom()) / 2.0F;
    }

    // The point is inside when it lies on the same side of all four edges.
    @Override
    public final boolean containsPoint(float x, float y) {
        // The edges are walked topLeft to topRight to bottomRight to bottomLeft and back, and each
        // edge vector is paired with the vector from that edge's start corner to (x, y); the
        // corners are used without padding, so a point in the padding strip still counts as
        // inside.
        PointF vecA = PointUtil.vecA;
        vecA.x = this.topRight.x - this.topLeft.x;
        vecA.y = this.topRight.y - this.topLeft.y;
        PointF vecB = PointUtil.vecB;
        vecB.x = x - this.topLeft.x;
        vecB.y = y - this.topLeft.y;
        PointF vecC = PointUtil.vecC;
        vecC.x = this.bottomRight.x - this.topRight.x;
        vecC.y = this.bottomRight.y - this.topRight.y;
        PointF vecD = PointUtil.vecD;
        vecD.x = x - this.topRight.x;
        vecD.y = y - this.topRight.y;
        PointF vecE = PointUtil.vecE;
        vecE.x = this.bottomLeft.x - this.bottomRight.x;
        vecE.y = this.bottomLeft.y - this.bottomRight.y;
        PointF vecF = PointUtil.vecF;
        vecF.x = x - this.bottomRight.x;
        vecF.y = y - this.bottomRight.y;
        PointF vecG = PointUtil.vecG;
        vecG.x = this.topLeft.x - this.bottomLeft.x;
        vecG.y = this.topLeft.y - this.bottomLeft.y;
        PointF vecH = PointUtil.vecH;
        vecH.x = x - this.bottomLeft.x;
        vecH.y = y - this.bottomLeft.y;
        return PointUtil.cross(vecA, vecB) > 0.0F && PointUtil.cross(vecC, vecD) > 0.0F && PointUtil.cross(vecE, vecF) > 0.0F && PointUtil.cross(vecG, vecH) > 0.0F;
    }

    /**
     * Two points are placed at ratios 0.25 and 0.75 between the corners that end the given edge,
     * then both move inward by that side's padding: right for left, down for top, left for right,
     * up for bottom; if the edge is none of the four, the array keeps whatever the previous call
     * left in it.
     */
    @Override
    public final PointF[] getControlPoints(SlantLine edge) {
        PointF[] array = this.tempPoints;

        if (edge == this.leftLine) {
            PointUtil.interpolate(array[0], this.topLeft, this.bottomLeft, edge.direction(), 0.25F);
            PointUtil.interpolate(array[1], this.topLeft, this.bottomLeft, edge.direction(), 0.75F);
            array[0].offset(this.paddingLeft, 0.0F);
            array[1].offset(this.paddingLeft, 0.0F);
        } else if (edge == this.topLine) {
            PointUtil.interpolate(array[0], this.topLeft, this.topRight, edge.direction(), 0.25F);
            PointUtil.interpolate(array[1], this.topLeft, this.topRight, edge.direction(), 0.75F);
            array[0].offset(0.0F, this.paddingTop);
            array[1].offset(0.0F, this.paddingTop);
        } else if (edge == this.rightLine) {
            PointUtil.interpolate(array[0], this.topRight, this.bottomRight, edge.direction(), 0.25F);
            PointUtil.interpolate(array[1], this.topRight, this.bottomRight, edge.direction(), 0.75F);
            array[0].offset(-this.paddingRight, 0.0F);
            array[1].offset(-this.paddingRight, 0.0F);
        } else if (edge == this.bottomLine) {
            PointUtil.interpolate(array[0], this.bottomLeft, this.bottomRight, edge.direction(), 0.25F);
            PointUtil.interpolate(array[1], this.bottomLeft, this.bottomRight, edge.direction(), 0.75F);
            array[0].offset(0.0F, -this.paddingBottom);
            array[1].offset(0.0F, -this.paddingBottom);
        }

        return array;
    }

    @Override
    public final Path getPath() {
        Path pathLocal = this.path;
        pathLocal.reset();

        // Each corner becomes a quadratic curve: the path leaves a side at borderWidth before its
        // end, curves with the padded corner as control point, and rejoins the next side at
        // borderWidth past the corner; distances become fractions of side length, e.g. borderWidth
        // 10 on a 200-long side gives 0.05 and 0.95.
        if (this.borderWidth > 0.0F) {
            float factor;
            float radius;


            // The start point lies borderWidth down the left side from topLeft, inset by the left
            // and top padding.
            factor = PointUtil.distance(this.topLeft, this.bottomLeft);
            radius = this.borderWidth;

            PointF pt = this.tempPoint;
            PointUtil.interpolate(pt, this.topLeft, this.bottomLeft, 2, radius / factor);
            pt.offset(this.paddingLeft, this.paddingTop);
            pathLocal.moveTo(pt.x, pt.y);


            // The first curve ends borderWidth along the top side from topLeft.
            factor = this.borderWidth / PointUtil.distance(this.topLeft, this.topRight);
            PointUtil.interpolate(pt, this.topLeft, this.topRight, 1, factor);
            pt.offset(this.paddingLeft, this.paddingTop);

            pathLocal.quadTo(this.topLeft.x + this.paddingLeft, this.topLeft.y + this.paddingTop, pt.x, pt.y);

            PointUtil.interpolate(pt, this.topLeft, this.topRight, 1, 1 - factor);
            pt.offset(-this.paddingRight, this.paddingTop);
            pathLocal.lineTo(pt.x, pt.y);

            factor = this.borderWidth / PointUtil.distance(this.topRight, this.bottomRight);

            PointUtil.interpolate(pt, this.topRight, this.bottomRight, 2, factor);
            pt.offset(-this.paddingRight, this.paddingTop);
            pathLocal.quadTo(this.topRight.x - this.paddingLeft, this.topRight.y + this.paddingTop, pt.x, pt.y);

            PointUtil.interpolate(pt, this.topRight, this.bottomRight, 2, 1 - factor);
            pt.offset(-this.paddingRight, -this.paddingBottom);
            pathLocal.lineTo(pt.x, pt.y);

            // Here factor is 1 minus the fraction, so the first point lies near bottomRight and
            // the 1 - factor point lies near bottomLeft.
            factor = 1 - this.borderWidth / PointUtil.distance(this.bottomLeft, this.bottomRight);

            PointUtil.interpolate(pt, this.bottomLeft, this.bottomRight, 1, factor);
            pt.offset(-this.paddingRight, -this.paddingBottom);
            pathLocal.quadTo(this.bottomRight.x - this.paddingRight, this.bottomRight.y - this.paddingTop, pt.x, pt.y);

            PointUtil.interpolate(pt, this.bottomLeft, this.bottomRight, 1, 1 - factor);
            pt.offset(this.paddingLeft, -this.paddingBottom);
            pathLocal.lineTo(pt.x, pt.y);

            // The same inversion applies on the left side; the 1 - factor point equals the start
            // point, so the outline returns to where it began without calling close().
            factor = 1 - this.borderWidth / PointUtil.distance(this.topLeft, this.bottomLeft);
            PointUtil.interpolate(pt, this.topLeft, this.bottomLeft, 2, factor);
            pt.offset(this.paddingLeft, -this.paddingBottom);
            pathLocal.quadTo(this.bottomLeft.x + this.paddingLeft, this.bottomLeft.y - this.paddingBottom, pt.x, pt.y);

            PointUtil.interpolate(pt, this.topLeft, this.bottomLeft, 2, 1 - factor);
            pt.offset(this.paddingLeft, this.paddingTop);
            pathLocal.lineTo(pt.x, pt.y);
        } else {
            // For sharp corners, each corner is moved inward by its two adjacent paddings, and the
            // path ends back at the first point instead of calling close().
            pathLocal.moveTo(this.topLeft.x + this.paddingLeft, this.topLeft.y + this.paddingTop);
            pathLocal.lineTo(this.topRight.x - this.paddingRight, this.topRight.y + this.paddingTop);
            pathLocal.lineTo(this.bottomRight.x - this.paddingRight, this.bottomRight.y - this.paddingBottom);
            pathLocal.lineTo(this.bottomLeft.x + this.paddingLeft, this.bottomLeft.y - this.paddingBottom);
            pathLocal.lineTo(this.topLeft.x + this.paddingLeft, this.topLeft.y + this.paddingTop);
        }

        return pathLocal;
    }
}
