/*
 * Builds a collage layout by starting from one area that covers outerBounds and cutting areas with
 * lines that the subclass chooses in arrangeLines. Each cut replaces one area with its parts,
 * re-sorts all areas into reading order, adds the new lines and records a step. layout() resets
 * all four lists before rebuilding, so it can run again after the bounds change. The area
 * accessors call ensureLaidOut, so the first query lays the layout out. getInfo packs the steps,
 * the lines and the style into a PhotoLayout$Info.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.layer.slant;

import android.graphics.RectF;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.PhotoLayout$Info;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.PhotoLayout$LineInfo;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.PhotoLayout$Step;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import collage.SlantLine;
import collage.SlantShape;
import grid.CollageLayout;

/**
 * Layout built by cutting areas with lines. Subclasses say in arrangeLines which area to cut and
 * where; an area index always counts in reading order (top to bottom, then left to right) of the
 * areas as they are after the cuts before it.
 */
public abstract class ZaldaTro implements CollageLayout {
    /** Step kinds, kept in PhotoLayout$Step.count. */
    public static final int STEP_LINE = 0;
    public static final int STEP_CROSS = 1;
    public static final int STEP_GRID = 2;
    /** Second half of a cross step: the ratios of its vertical line. */
    public static final int STEP_CROSS_VERTICAL = 3;

    /**
     * Starts as the unit square. setOuterBounds only copies the rectangle, so layout() must run
     * again before the areas follow new bounds.
     */
    public final RectF outerBounds = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
    /**
     * The areas, in reading order after every cut. This is the list that the index arguments of
     * addLine, addCross and cutGrid count in.
     */
    public final ArrayList<SlantCell> cells = new ArrayList<>();
    /**
     * Only the cutting lines, in the order they were added; the four edges of the whole layout are
     * kept in outerLines instead.
     */
    public final ArrayList<Line> lines = new ArrayList<>();
    public final ArrayList<Line> outerLines = new ArrayList<>();
    /**
     * One entry per cut, two for a cross, in the order the cuts were made; getInfo copies them
     * out.
     */
    public final ArrayList<PhotoLayout$Step> steps = new ArrayList<>();
    public float padding;
    public float radian;
    /**
     * Used only by being copied into getInfo.
     */
    public int color = -1;

    /**
     * Called by layout() once cells holds only the whole area at index 0. Implementations cut with
     * addLine, addCross or cutGrid, using indices that are valid after the cuts made before them.
     */
    public abstract void arrangeLines();

    @Override
    public void setOuterBounds(RectF bounds) {
        outerBounds.set(bounds);
    }

    @Override
    public void layout() {
        // Without this reset, a second layout() would stack new cuts on the areas and lines from
        // the last run.
        cells.clear();
        lines.clear();
        outerLines.clear();
        steps.clear();
        RectF r = outerBounds;
        // Each corner point object is shared by the two outer lines that meet there.
        CrossoverPointF topLeft = new CrossoverPointF(r.left, r.top);
        CrossoverPointF topRight = new CrossoverPointF(r.right, r.top);
        CrossoverPointF bottomLeft = new CrossoverPointF(r.left, r.bottom);
        CrossoverPointF bottomRight = new CrossoverPointF(r.right, r.bottom);
        SlantCell outer = new SlantCell();
        outer.leftLine = new Line(topLeft, bottomLeft, SlantLine.VERTICAL);
        outer.topLine = new Line(topLeft, topRight, SlantLine.HORIZONTAL);
        outer.rightLine = new Line(topRight, bottomRight, SlantLine.VERTICAL);
        outer.bottomLine = new Line(bottomLeft, bottomRight, SlantLine.HORIZONTAL);
        outer.updateLines();
        outerLines.add(outer.leftLine);
        outerLines.add(outer.topLine);
        outerLines.add(outer.rightLine);
        outerLines.add(outer.bottomLine);
        cells.add(outer);
        // arrangeLines needs the outer area already in cells, because its first cut uses index 0.
        arrangeLines();
        // Style is applied after all cuts, because the parts a cut creates are new SlantCell
        // objects that do not yet carry the padding or border width.
        applyStyle();
    }

    private void ensureLaidOut() {
        // After layout() has run, cells holds at least the outer area, so this lays out only once,
        // until the list is cleared.
        if (cells.isEmpty()) {
            layout();
        }
    }

    private void applyStyle() {
        // Reaches only the areas that exist now; the next layout() applies the fields to its new
        // areas again.
        for (SlantCell cell : cells) {
            cell.setPadding(padding);
            cell.borderWidth = radian;
        }
    }

    /** A line through the area from the ratio along one edge to the ratio along the opposite one. */
    private Line lineAcross(SlantCell cell, float startRatio, float endRatio, int direction) {
        CrossoverPointF start = new CrossoverPointF();
        CrossoverPointF end = new CrossoverPointF();
        // A horizontal line starts on the area's left edge and ends on its right edge. Example:
        // with a left edge from (0,0) to (0,10), a startRatio of 0.3 gives a start of (0,3). A
        // vertical line instead runs from the top edge to the bottom edge.
        if (direction == SlantLine.HORIZONTAL) {
            PointUtil.interpolate(start, cell.topLeft, cell.bottomLeft, SlantLine.VERTICAL, startRatio);
            PointUtil.interpolate(end, cell.topRight, cell.bottomRight, SlantLine.VERTICAL, endRatio);
        } else {
            PointUtil.interpolate(start, cell.topLeft, cell.topRight, SlantLine.HORIZONTAL, startRatio);
            PointUtil.interpolate(end, cell.bottomLeft, cell.bottomRight, SlantLine.HORIZONTAL, endRatio);
        }
        return new Line(start, end, direction);
    }

    /**
     * Replaces the area at index by the grid that the given lines cut from it: horizontals top
     * to bottom, verticals left to right, each running across the whole area.
     */
    private void split(int index, List<Line> horizontals, List<Line> verticals) {
        // The old area is removed before its parts are appended; the sort below puts everything
        // back into reading order, so indices of other areas can shift.
        SlantCell cell = cells.remove(index);
        // For h horizontals and v verticals this makes (h+1)*(v+1) parts; for example, one of each
        // gives 4. The outer parts reuse the old area's edges and the inner edges are the new
        // lines, so neighbouring parts share one Line object.
        for (int row = 0; row <= horizontals.size(); row++) {
            for (int column = 0; column <= verticals.size(); column++) {
                SlantCell part = new SlantCell();
                part.leftLine = column == 0 ? cell.leftLine : verticals.get(column - 1);
                part.rightLine = column == verticals.size() ? cell.rightLine : verticals.get(column);
                part.topLine = row == 0 ? cell.topLine : horizontals.get(row - 1);
                part.bottomLine = row == horizontals.size() ? cell.bottomLine : horizontals.get(row);
                // updateLines runs on every part before the sort, which compares the parts'
                // topLeft corners.
                part.updateLines();
                cells.add(part);
            }
        }
        // Only the new lines are added; the old area's edges are already in lines or in
        // outerLines.
        lines.addAll(horizontals);
        lines.addAll(verticals);
        // Reading order: top to bottom, then left to right.
        Collections.sort(cells, (a, b) -> {
            // Rows group only when the y values are exactly equal; parts whose top-left corners
            // differ in y by any amount order by y alone.
            if (a.topLeft.y != b.topLeft.y) {
                return a.topLeft.y < b.topLeft.y ? -1 : 1;
            }
            return Float.compare(a.topLeft.x, b.topLeft.x);
        });
    }

    /**
     * Step fields are reused: count holds the kind, rows and columns hold a direction or line
     * counts, and ratio and weight hold the two ratios.
     */
    private void addStep(int kind, int index, int rows, int columns, float ratio, float weight) {
        PhotoLayout$Step step = new PhotoLayout$Step();
        step.count = kind;
        step.index = index;
        step.rows = rows;
        step.columns = columns;
        step.ratio = ratio;
        step.weight = weight;
        steps.add(step);
    }

    /** Cuts the area at index in two; direction is SlantLine.HORIZONTAL or VERTICAL. */
    public void addLine(float startRatio, float endRatio, int index, int direction) {
        // The index must be valid in the current cells list, or get throws.
        SlantCell cell = cells.get(index);
        Line line = lineAcross(cell, startRatio, endRatio, direction);
        if (direction == SlantLine.HORIZONTAL) {
            split(index, Collections.singletonList(line), Collections.<Line>emptyList());
        } else {
            split(index, Collections.<Line>emptyList(), Collections.singletonList(line));
        }
        // For a line step, rows carries the direction, ratio carries the start ratio and weight
        // carries the end ratio.
        addStep(STEP_LINE, index, direction, 0, startRatio, endRatio);
    }

    /** Cuts the area at index in four with one horizontal and one vertical line. */
    public void addCross(float horizontalStart, float horizontalEnd, float verticalStart, float verticalEnd, int index) {
        SlantCell cell = cells.get(index);
        // Both lines are computed from the same area before the split, so each one runs across the
        // whole area and crosses the other.
        Line horizontal = lineAcross(cell, horizontalStart, horizontalEnd, SlantLine.HORIZONTAL);
        Line vertical = lineAcross(cell, verticalStart, verticalEnd, SlantLine.VERTICAL);
        split(index, Collections.singletonList(horizontal), Collections.singletonList(vertical));
        addStep(STEP_CROSS, index, 0, 0, horizontalStart, horizontalEnd);
        // The second step has the same index; it carries the vertical line's two ratios, which the
        // first step has no room for.
        addStep(STEP_CROSS_VERTICAL, index, 0, 0, verticalStart, verticalEnd);
    }

    /** Cuts the area at index into equal rows and columns, by that many straight lines each way. */
    public void cutGrid(int index, int horizontalLines, int verticalLines) {
        SlantCell cell = cells.get(index);
        ArrayList<Line> horizontals = new ArrayList<>();
        for (int i = 1; i <= horizontalLines; i++) {
            // The lines split the area evenly. Example: 2 lines give ratios 1/3 and 2/3, which is
            // three rows. With 0 lines this loop adds nothing.
            float ratio = i / (float) (horizontalLines + 1);
            horizontals.add(lineAcross(cell, ratio, ratio, SlantLine.HORIZONTAL));
        }
        ArrayList<Line> verticals = new ArrayList<>();
        for (int i = 1; i <= verticalLines; i++) {
            float ratio = i / (float) (verticalLines + 1);
            verticals.add(lineAcross(cell, ratio, ratio, SlantLine.VERTICAL));
        }
        split(index, horizontals, verticals);
        // rows and columns here hold the counts of lines, not of rows: 2 horizontal lines make 3
        // rows.
        addStep(STEP_GRID, index, horizontalLines, verticalLines, 0.0F, 0.0F);
    }

    @Override
    public int getAreaCount() {
        ensureLaidOut();
        return cells.size();
    }

    @Override
    public SlantShape getArea(int index) {
        ensureLaidOut();
        return cells.get(index);
    }

    @Override
    public List<Line> getLines() {
        // Unlike the area accessors, this does not lay out first; before layout() it returns an
        // empty list.
        return lines;
    }

    @Override
    public List<Line> getOuterLines() {
        return outerLines;
    }

    @Override
    public void setPadding(float padding) {
        this.padding = padding;
        // Restyles the areas that exist now; a later layout() applies the same value to its new
        // areas.
        applyStyle();
    }

    @Override
    public float getPadding() {
        return padding;
    }

    @Override
    public void setRadian(float radian) {
        this.radian = radian;
        applyStyle();
    }

    @Override
    public float getRadian() {
        return radian;
    }

    @Override
    public PhotoLayout$Info getInfo() {
        ensureLaidOut();
        PhotoLayout$Info info = new PhotoLayout$Info();
        info.layoutType = 1;
        // A new list, so the next layout() clearing steps does not empty the info; the step
        // objects themselves are shared.
        info.photos = new ArrayList<>(steps);
        ArrayList<PhotoLayout$LineInfo> lineInfos = new ArrayList<>();
        for (Line line : lines) {
            lineInfos.add(new PhotoLayout$LineInfo(line));
        }
        info.lines = lineInfos;
        info.paddingLeft = padding;
        info.paddingTop = padding;
        info.borderWidth = radian;
        info.color = color;
        info.cells = new ArrayList<>(cells);
        info.scale = 1.0F;
        // Width over height, for example 1.5 for 1080 by 720. A zero height gives 1 instead of
        // dividing by zero.
        info.ratio = outerBounds.height() == 0.0F ? 1.0F : outerBounds.width() / outerBounds.height();
        return info;
    }
}
