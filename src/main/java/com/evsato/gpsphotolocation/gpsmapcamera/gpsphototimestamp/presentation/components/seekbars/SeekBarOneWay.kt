/*
 * Draws its own track under the stock seek bar: a thin background strip between the thumb offsets,
 * then a progress strip from the left offset. Both strips reuse one Rect and one Paint, and the
 * built-in seek bar drawing runs last on top of them.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.seekbars

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import androidx.appcompat.widget.AppCompatSeekBar
import ui.resolveColorAttr

class SeekBarOneWay   // Constructor
    (context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    val trackHeight = 6

    // Drawable properties
    var paint: Paint = Paint()
    var trackRect: Rect = Rect()

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val yCenter = getHeight() / 2
        val halfTrackHeight = trackHeight / 2

        //  background
        trackRect[this.thumbOffset, yCenter - halfTrackHeight, getWidth() - this.thumbOffset] =
            yCenter + halfTrackHeight
        paint.color = resources.getColor(
            R.color.background,
            context.theme
        )
        canvas.drawRect(trackRect, paint)

        //  progress
        val progressWidth: Int =
            (getWidth() - 2 * this.thumbOffset) * getProgress() / getMax()
        // With width 200, thumbOffset 10, progress 30 and max 100, progressWidth is 180*30/100 =
        // 54, so this strip spans x 10 to 64. Multiplying before dividing keeps the integer
        // division from truncating to 0.
        trackRect[this.thumbOffset, yCenter - halfTrackHeight, this.thumbOffset + progressWidth] =
            yCenter + halfTrackHeight
        paint.color = resolveColorAttr(
            context, R.attr.selection_mce, 2131100441
        )
        canvas.drawRect(trackRect, paint)

        super.onDraw(canvas)
    }
}
