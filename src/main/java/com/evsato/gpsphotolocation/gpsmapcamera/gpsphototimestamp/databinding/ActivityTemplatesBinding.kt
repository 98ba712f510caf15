/*
 * Builds a view binding by hand for the templates screen: inflate creates the layout once, looks
 * each view up by id and hands the toolbar's own view to ToolbarBinding.bind.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

/** The templates screen (layout activity_templates): the toolbar and the five template rows. */
class ActivityTemplatesBinding(
    private val rootView: View,
    val toolbar: ToolbarBinding,
    val recyclerFully: RecyclerView,
    val recyclerMinimal: RecyclerView,
    val recyclerFixed: RecyclerView,
    val recyclerPremium: RecyclerView,
    val recyclerLogoSpecific: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTemplatesBinding {
            // Inflated detached with a null parent; the caller must attach getRoot() before any of
            // these views is shown.
            val view = inflater.inflate(R.layout.activity_templates, null, false)
            // A missing id throws NullPointerException here, since each lookup result lands in a
            // non-null parameter.
            return ActivityTemplatesBinding(
                view,
                ToolbarBinding.bind(view.findViewById(R.id.templates_toolbar)),
                view.findViewById(R.id.recycler_fully),
                view.findViewById(R.id.recycler_minimal),
                view.findViewById(R.id.recycler_fixed),
                view.findViewById(R.id.recycler_premium),
                view.findViewById(R.id.recycler_logo_specific)
            )
        }
    }
}
