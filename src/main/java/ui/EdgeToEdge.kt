package ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CompassActivity

/**
 * Enables edge-to-edge for this activity with system bar colors resolved from the
 * current theme's colorBackground, falling back to a color resource.
 */
fun AppCompatActivity.enableEdgeToEdge() {
    // The theme's colorBackground is used when it resolves, otherwise the fallback resource; one
    // color then serves both variants of each bar.
    val backgroundColor = resolveColorAttr(android.R.attr.colorBackground, R.color.colorEdgeToEdgeColor)
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(backgroundColor, backgroundColor),
        navigationBarStyle = SystemBarStyle.light(backgroundColor, backgroundColor)
    )
}

/**
 * Enables edge-to-edge with transparent system bars for [CompassActivity].
 */
fun CompassActivity.enableTransparentEdgeToEdge() {
    // Both bar variants are transparent, so the activity's content draws behind the status and
    // navigation bars.
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
    )
}

/**
 * Resolves a theme color attribute with a fallback color resource.
 *
 * @param attr The theme attribute to resolve (for example, `android.R.attr.colorBackground`).
 * @param fallbackResId The color resource to use when the attribute cannot be resolved.
 * @return The resolved theme color, or the fallback color value if the attribute is not available.
 */
fun Context.resolveColorAttr(attr: Int, fallbackResId: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows attribute references to their final value, and the resulting data is
    // then used directly as a color int.
    return if (theme.resolveAttribute(attr, typedValue, true)) {
        typedValue.data
    } else {
        // Used only when the theme does not define the attribute at all.
        getColor(fallbackResId)
    }
}
