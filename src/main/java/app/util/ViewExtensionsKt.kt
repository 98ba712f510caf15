/*
 * Visibility helpers set GONE, INVISIBLE or VISIBLE on any View; setViewHeight does nothing when
 * the view has no layout params.
 */
package app.util

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible(){
    visibility = View.INVISIBLE
}

fun setViewHeight(view: View, height: Int) {
    view.apply {
        layoutParams?.run {
            this.height = height
            layoutParams = this
        }
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.isVisible() : Boolean {
    return visibility == View.VISIBLE
}
