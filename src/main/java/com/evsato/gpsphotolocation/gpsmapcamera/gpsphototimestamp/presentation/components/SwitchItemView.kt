/*
 * Builds an on/off settings row in code with a title filling the width and a switch at the end,
 * and routes both kinds of tap into one callback.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView

/**
 * One on/off settings row: its name (android:text) and a switch. A tap on the row or the switch
 * goes to onCheckedChange with the new state; the switch itself shows what the screen sets.
 */
class SwitchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val title = MaterialTextView(context)
    val switch = MaterialSwitch(context)
    /**
     * Null until the screen sets it; taps still flip the switch but report to no one.
     */
    var onCheckedChange: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            title.text = getText(0)
            recycle()
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        switch.textOn = ""
        switch.textOff = ""
        switch.showText = false
        addView(switch)
        // A tap on the switch has already toggled it when the click listener runs, so isChecked
        // here is the new state.
        switch.setOnClickListener { onCheckedChange?.invoke(switch.isChecked) }
        setOnClickListener {
            // A row tap flips the switch by hand first, so both paths report the state after the
            // change.
            switch.isChecked = !switch.isChecked
            onCheckedChange?.invoke(switch.isChecked)
        }
    }
}
