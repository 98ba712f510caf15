/*
 * Holds the settings for a balloon-style tooltip as mutable defaults for size, margin, text,
 * colour, placement and transitions, plus fixed flags such as isDismissOnClick and
 * isDismissOnOutside. Pixel values come from density-independent amounts and the system display
 * metrics at construction, so they follow the device display rather than the passed context's
 * resources. Only isRtl and gravityRtl read the context. setMarginDp passes Int.MIN_VALUE through
 * unconverted, and several size fields default to that value.
 */
package app.ui.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import dimens.DimensionUtils
import overlay.ColorTheme
import overlay.OverlayAnimation

class TooltipBuilder(context: Context) {

    var minWidth = Int.MIN_VALUE
    /**
     * Only the Point's x is kept, so this is the system display width in pixels.
     */
    val screenWidth = Point(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels).x
    val isFocusable = true
    var maxWidth = Int.MIN_VALUE
    val minHeight = Int.MIN_VALUE

    /**
     * applyDimension with unit 1 scales by density, so 12 at density 2.0 gives 24f before
     * DimensionUtils.round.
     */
    var arrowMarginPx = DimensionUtils.round(TypedValue.applyDimension(1, 12f, Resources.getSystem().displayMetrics))
    var arrowPosition = 0.5f
    val balloonAlign = BalloonAlign.ALIGN_BALLOON

    var placement = ArrowPosition.BOTTOM

    val arrowSize = 2.5f
    var paddingBottom = 0

    var textColor = Color.BLACK
    var textSizePx = TypedValue.applyDimension(1, 5.0f, Resources.getSystem().displayMetrics)
    var text = ""
    var iconResId = -1
    var textSize = 12.0f

    var textGravity = 17
    val iconGravity = OverlayEdge.START

    var lifecycleOwner: LifecycleOwner? = null

    init {
        // Icon dimensions are computed but not stored.
        DimensionUtils.round(TypedValue.applyDimension(1, 28f, Resources.getSystem().displayMetrics))
        DimensionUtils.round(TypedValue.applyDimension(1, 28f, Resources.getSystem().displayMetrics))
        DimensionUtils.round(TypedValue.applyDimension(1, 8f, Resources.getSystem().displayMetrics))
    }

    var paddingLeft = 0
    var paddingTop = 0
    var paddingRight = 0

    val arrowAlpha = 1.0f

    var cornerRadius = 0f

    var elevation = 0f

    val strokeWidth = TypedValue.applyDimension(1, 2.0f, Resources.getSystem().displayMetrics)
    val colorTheme = ColorTheme.DEFAULT
    val radius = 17

    var marginLeft = 0
    var marginTop = 0


    val anchorAlign = AnchorAlign.ALIGN_ANCHOR

    var fixedWidth: Int? = null
    val isDismissOnClick = true
    val isDismissOnOutside = true
    var isEnabled = true
    val autoDismissDuration = -1L


    val maxHeight = Int.MIN_VALUE

    val minMargin = Int.MIN_VALUE

    var enterTransition = BalloonAnimation.FADE


    var exitTransition = OverlayAnimation.FADE

    val animationDuration = 500L

    val dismissPolicy = AnimationEffect.NONE

    val balloonPadding = Int.MIN_VALUE

    var dismissOnTouchOutside = false

    val gravityRtl: Int

    val isRtl: Boolean

    val isFadeEnabled = true

    val isAutoSize = true

    val isClipped = true

    init {
        // This block runs after every initializer above it and must assign both vals. gravityRtl
        // is -1 for a right-to-left layout and 1 otherwise.
        isRtl = context.resources.configuration.layoutDirection == 1
        gravityRtl = if (isRtl) -1 else 1
    }

    /**
     * Int.MIN_VALUE is stored as is, while any other margin is converted, e.g. 8 at density 3.0
     * gives 24f before rounding.
     */
    fun setMarginDp(margin: Int) {
        arrowMarginPx = if (margin == Int.MIN_VALUE) margin else DimensionUtils.round(
            TypedValue.applyDimension(1, margin.toFloat(), Resources.getSystem().displayMetrics)
        )
    }

    fun resetMaxWidth() {
        maxWidth = DimensionUtils.round(
            TypedValue.applyDimension(1, Int.MIN_VALUE.toFloat(), Resources.getSystem().displayMetrics)
        )
    }

    fun resetMinWidth() {
        minWidth = DimensionUtils.round(
            TypedValue.applyDimension(1, Int.MIN_VALUE.toFloat(), Resources.getSystem().displayMetrics)
        )
    }
}
