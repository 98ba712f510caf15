/*
 * Hand-built binding for the full-screen template viewer: inflate loads the layout, finds the
 * pager, both arrows and the apply button by id, and wraps the embedded toolbar through
 * ToolbarBinding.bind.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.button.MaterialButton

/** The full-screen template viewer (layout activity_templates_full): pager, arrows and apply. */
class ActivityTemplatesFullBinding(
    private val rootView: View,
    val toolbar: ToolbarBinding,
    val pager: ViewPager2,
    val prevArrow: AppCompatImageView,
    val nextArrow: AppCompatImageView,
    val applyButton: MaterialButton
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTemplatesFullBinding {
            // The view is returned unattached; the caller adds it, so no layout params from a
            // parent apply yet.
            val view = inflater.inflate(R.layout.activity_templates_full, null, false)
            // Each lookup fills a non-null parameter, so a renamed id throws at once instead of
            // leaving a null field.
            return ActivityTemplatesFullBinding(
                view,
                ToolbarBinding.bind(view.findViewById(R.id.templates_toolbar)),
                view.findViewById(R.id.template_pager),
                view.findViewById(R.id.prev_arrow),
                view.findViewById(R.id.next_arrow),
                view.findViewById(R.id.apply_button)
            )
        }
    }
}
