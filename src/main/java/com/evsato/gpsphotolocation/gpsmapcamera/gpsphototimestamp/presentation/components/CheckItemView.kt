/*
 * Builds a two-line settings row in code: a title read from android:text over a smaller detail
 * line, with the whole row taking taps.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView

/**
 * One tappable settings row: its name (android:text) and under it the current choice (dis), which
 * the screen sets.
 */
class CheckItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val title = MaterialTextView(context)
    val dis = MaterialTextView(context)

    init {
        orientation = VERTICAL
        // Converts 12 dp to pixels for this screen; at a density of 2.0 that is 24 px on every
        // side.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            // With no android:text in the XML, getText returns null and the title stays empty.
            title.text = getText(0)
            recycle()
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        dis.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        addView(title)
        addView(dis)
        isClickable = true
    }
}
