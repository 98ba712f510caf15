package util

import android.view.View

/** Shows a view. */
fun visible(view: View) {
    view.visibility = View.VISIBLE
}

/** Hides a view and keeps its space. */
fun invisible(view: View) {
    view.visibility = View.INVISIBLE
}
