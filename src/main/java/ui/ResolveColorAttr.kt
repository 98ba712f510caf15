package ui

import android.content.Context
import android.util.TypedValue

/** The colour the theme gives attr, or the colour resource fallbackColorRes when it gives none. */
fun resolveColorAttr(context: Context, attr: Int, fallbackColorRes: Int): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(attr, value, true)) {
        if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    } else {
        context.getColor(fallbackColorRes)
    }
}
