/*
 * Turns a RecyclerView into a left-to-right horizontal list, with its decoration and snap
 * behaviour fixed when it is constructed. A caller only needs to supply an adapter.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.selector

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.snap.CenterEdgeDecoration
import app.ui.snap.CenterSnapHelper

/**
 * Horizontal picker list: the item nearest the middle snaps to the centre, and the first and last
 * items get edge space so that they can be centred too.
 */
class RecyclerViewSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addItemDecoration(CenterEdgeDecoration())
        // Attaching hooks the helper into this list's scroll and fling handling, so the centring
        // also applies when the user scrolls.
        CenterSnapHelper().attachToRecyclerView(this)
    }
}
