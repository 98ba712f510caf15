/*
 * Window-insets listener that pads a view by the system-bar insets, whatever kind it was built
 * with.
 */
package com.google.firebase.inappmessaging.internal

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The app's own window-insets listener for its edge-to-edge screens (kept at the name the screens
 * use; not part of firebase): pads the view by the system bars, whatever the screen's kind.
 */
class n_2(private val kind: Int) : OnApplyWindowInsetsListener {
    /**
     * The insets are returned unchanged, so they are not consumed and the view's children still
     * receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }
}
