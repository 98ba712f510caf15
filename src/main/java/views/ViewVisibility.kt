/*
 * Two static helpers that set a view's visibility to VISIBLE or GONE, callable from Java as plain
 * static methods.
 */
package views

import android.view.View

/** Shows or hides one of a template's views; a hidden view takes no space. */
object ViewVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
