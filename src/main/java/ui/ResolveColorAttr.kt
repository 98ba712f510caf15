package ui

import android.content.Context

/** The colour the theme gives attr, or the colour resource fallbackColorRes when it gives none. */
fun resolveColorAttr(context: Context, attr: Int, fallbackColorRes: Int): Int =
    context.resolveColorAttr(attr, fallbackColorRes)
