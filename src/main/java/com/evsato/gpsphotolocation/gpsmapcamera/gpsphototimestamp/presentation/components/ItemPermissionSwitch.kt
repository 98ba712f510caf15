/*
 * Builds a permission row in code: a title that takes the spare width and a display-only Material
 * switch at the end, with the row itself as the clickable target.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.materialswitch.MaterialSwitch

/** One permission row on the permission screen: its name and a switch showing whether it is held. */
class ItemPermissionSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val title = TextView(context)
    /**
     * The theme wrapper gives the switch the app's Material 3 overlay even when the host context's
     * theme lacks it.
     */
    val switch = MaterialSwitch(ContextThemeWrapper(context, R.style.ThemeOverlay_App_Material3))

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 gives the title all the space the switch leaves.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        switch.textOn = ""
        switch.textOff = ""
        switch.showText = false
        addView(switch)
        // The row takes the tap (PermissionClickListener); the switch only shows the state.
        switch.isClickable = false
        switch.isFocusable = false
        isClickable = true
    }
}
