package util

import android.view.View
import app.util.invisible
import app.util.visible

/** Shows a view (the call form that TemplatesFullActivity uses for app.util's extension). */
fun visible(view: View) = view.visible()

/** Hides a view and keeps its space. */
fun invisible(view: View) = view.invisible()
