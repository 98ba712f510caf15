/*
 * Paints a thin track behind the seek bar: a full-width background strip between the thumb
 * offsets, then a progress strip whose width is the inner width times progress over max. Both
 * strips go through one reused Rect and Paint.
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

class SeekBarTwoWay // Constructor
    (context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    // Drawable properties
    val trackHeight = 6
    var paint: Paint = Paint()
    var trackRect: Rect = Rect()

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val yCenter = getHeight() / 2
        val halfTrackHeight = trackHeight / 2

        //  background
        trackRect[this.thumbOffset, yCenter - halfTrackHeight, getWidth() - this.thumbOffset] =
            yCenter + halfTrackHeight
        // Unlike the fixed color lookup in the one-way bar, the background color goes through
        // resolveColorAttr with the background_mcg attribute and R.color.background.
        paint.color = resolveColorAttr(
            context,
            R.attr.background_mcg,
            R.color.background
        )
        canvas.drawRect(trackRect, paint)

        //  progress
        val progressWidth: Int =
            (getWidth() - 2 * this.thumbOffset) * getProgress() / getMax()
        trackRect[this.thumbOffset, yCenter - halfTrackHeight, this.thumbOffset + progressWidth] =
            yCenter + halfTrackHeight
        paint.color = resolveColorAttr(
            context, R.attr.selection_mce, 2131100441
        )
        canvas.drawRect(trackRect, paint)

        // Called last so the stock seek bar drawing, including the thumb, lands over the two
        // strips.
        super.onDraw(canvas)
    }
}
