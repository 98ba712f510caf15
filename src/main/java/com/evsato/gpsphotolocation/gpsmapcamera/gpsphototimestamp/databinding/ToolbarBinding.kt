/*
 * Wraps an already-inflated toolbar rather than inflating one: bind casts the given view to
 * CustomToolbar and finds its four child views by id, so both template screens share one lookup.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.google.android.material.textview.MaterialTextView

/** The template screens' top bar (layout templates_toolbar): back, title and two end icons. */
class ToolbarBinding(
    private val rootView: CustomToolbar,
    val back: AppCompatImageView,
    val title: MaterialTextView,
    val endIcon: AppCompatImageView,
    val endIcon2: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): CustomToolbar = rootView

    companion object {
        /**
         * The cast throws ClassCastException if the id resolves to any other view type, and a
         * missing child id throws when its result reaches a non-null parameter.
         */
        @JvmStatic
        fun bind(view: View): ToolbarBinding = ToolbarBinding(
            view as CustomToolbar,
            view.findViewById(R.id.toolbar_back),
            view.findViewById(R.id.toolbar_title),
            view.findViewById(R.id.toolbar_end_icon),
            view.findViewById(R.id.toolbar_end_icon2)
        )
    }
}
