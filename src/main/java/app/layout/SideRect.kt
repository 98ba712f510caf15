/*
 * start and end are fixed. The neighbour links start as null and scale as 0, and they are set
 * later by whatever wires the layout together.
 */
package app.layout

import android.graphics.PointF

/**
 * A straight dividing line of a collage layout from [start] to [end]. sideB and sideA are the
 * lines its two ends rest on, sideK and sideF the lines that bound its movement on either side;
 * [scale] is where it cuts its cell (0..1).
 */
class SideRect(val start: PointF, val end: PointF) {
    var sideA: SideRect? = null
    var sideB: SideRect? = null
    var sideF: SideRect? = null
    var sideK: SideRect? = null
    var scale: Float = 0f
}
