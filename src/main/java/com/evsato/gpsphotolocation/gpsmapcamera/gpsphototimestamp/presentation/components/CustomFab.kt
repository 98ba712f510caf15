/*
 * Wraps a FloatingActionButton in a FrameLayout, copies android:src and android:contentDescription
 * onto it, and exposes it through getFab for listeners.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** A floating action button placed in layouts as its own view; android:src is its icon. */
class CustomFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Created and added before init runs, because property initializers and init blocks run in
     * declaration order, so init can already set its icon.
     */
    private val fab = FloatingActionButton(context).also { addView(it) }

    init {
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.contentDescription))
        values.getDrawable(0)?.let { fab.setImageDrawable(it) }
        fab.contentDescription = values.getText(1)
        values.recycle()
    }

    fun getFab(): FloatingActionButton = fab
}
