/*
 * The edge getters read straight from bounds, so changes to that RectF's fields show up at once.
 * The side links stay null until they are assigned.
 */
package app.layout

import android.graphics.RectF

/**
 * A rectangular cell of a straight collage layout: its bounds and the dividing lines on its
 * sides (sideE left, sideG top, sideF right, sideD bottom; null on the outer border).
 */
class ViewRect(val bounds: RectF) {
    var sideD: SideRect? = null
    var sideE: SideRect? = null
    var sideF: SideRect? = null
    var sideG: SideRect? = null

    fun left(): Float = bounds.left
    fun top(): Float = bounds.top
    fun right(): Float = bounds.right
    fun bottom(): Float = bounds.bottom
    fun width(): Float = bounds.width()
    fun height(): Float = bounds.height()
}
