/*
 * Builds a horizontal stamp-settings row in code: title and value share the width equally,
 * followed by an info icon and a check mark, each sized to twice the padding.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView

/**
 * One row of the stamp settings: its name (android:text), the current value (dis), a check mark
 * shown while the item is on the stamp, and an info icon (hidden unless a row shows it).
 */
class StampFlagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val title = MaterialTextView(context)
    val dis = MaterialTextView(context)
    val check = AppCompatImageView(context)
    val infoIcon = AppCompatImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 12 dp in pixels; at density 3.0 that is 36 px of padding and 72 px icons.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            title.text = getText(0)
            recycle()
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        dis.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Both texts use width 0 and weight 1, so they split evenly what the two icons leave.
        addView(dis, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val size = padding * 2
        infoIcon.setImageResource(android.R.drawable.ic_dialog_info)
        // GONE rather than INVISIBLE, so the hidden icon takes no space and the check sits at the
        // end.
        infoIcon.visibility = GONE
        addView(infoIcon, LayoutParams(size, size))
        check.setImageResource(android.R.drawable.checkbox_on_background)
        addView(check, LayoutParams(size, size))
        // The row, not the check image, takes the taps.
        isClickable = true
    }
}
