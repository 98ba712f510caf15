/*
 * Builds a small badge that holds one white, 10sp line of text from watermark_text, centred
 * vertically. Callers switch the whole badge on and off with hideWatermark and showWatermark, and
 * they can restyle the line through the public text view.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.textview.MaterialTextView

/** The stamp's watermark badge: one line of text the templates colour and hide. */
class Watermark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Kotlin runs property initialisers and init blocks in the order they are declared, so this
     * view already exists when the init block below adds it.
     */
    val text: MaterialTextView = MaterialTextView(context).apply {
        setText(R.string.watermark_text)
        setTextColor(Color.WHITE)
        textSize = 10f
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(text)
    }

    /** Takes the badge off the stamp (no space kept). */
    fun hideWatermark() {
        visibility = GONE
    }

    /**
     * Makes the badge take its space and draw again after hideWatermark.
     */
    fun showWatermark() {
        visibility = VISIBLE
    }
}
