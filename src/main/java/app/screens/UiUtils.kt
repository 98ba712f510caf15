/*
 * Two UI helpers. openCustomTab opens a URL in a Custom Tab with a black toolbar and slide
 * animations, and falls back to a plain ACTION_VIEW intent if anything in that path throws.
 * showTooltip builds a fading white Balloon with black text and shows it above an anchor view.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LifecycleOwner
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.showAlignTop

object UiUtils {
    fun openCustomTab(context: Context, url: String) {
        val uri = Uri.parse(url)
        try {
            val color = context.getColor(R.color.black)
            // OR-ing the colour with -0x1000000 sets the alpha byte to 0xFF, so the toolbar colour
            // is always opaque; for example, 0x00123456 becomes 0xFF123456.
            val customTabsIntent = CustomTabsIntent.Builder()
                .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(color or -0x1000000).build())
                .setUrlBarHidingEnabled(true)
                .setShowTitle(true)
                .build()
            customTabsIntent.launchUrl(context, uri)
        } catch (e: Exception) {
            // Reached when the Custom Tab cannot be built or launched; the same Uri is then sent
            // as a generic view intent.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
    fun showTooltip(context: Context, anchorView: AppCompatImageView, tooltipText:String) {
        // Sizes are given in dp and converted with the system display metrics. At density 3.0, the
        // 10 dp margins and padding become 30 px, and the 7 dp corner radius becomes 21.0 px, kept
        // as a float. The arrow sits at 0.6 of the balloon's width and points down. Casting
        // context to LifecycleOwner throws ClassCastException unless the context is a lifecycle
        // owner such as an activity; the balloon is tied to that lifecycle.
        val balloon = Balloon.Builder(context)
            .setWidthRatio(0.1f)
            .setHeight(BalloonSizeSpec.WRAP)
            .setWidth(BalloonSizeSpec.WRAP)
            .setText(tooltipText)
            .setTextGravity(Gravity.START)
            .setTextSize(15f)
            .setTextColor(context.getColor(R.color.black))
            .setBackgroundColor(context.getColor(R.color.white))
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setArrowSize(10)
            .setMarginRight(Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            )))
            .setMarginLeft(Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            )))
            .setMarginTop(Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            )))
            .setMarginBottom(Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            )))
            // Balloon 1.6.4 has no height ratio; the height wraps the text.
            .setCornerRadius(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                7f,
                Resources.getSystem().displayMetrics
            ))
            .setArrowPosition(0.6f)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setPadding(Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            )))
            .setLifecycleOwner(context as LifecycleOwner)
            .build()
        // Places the balloon above the anchor, so the bottom arrow points at it.
        anchorView.showAlignTop(
            balloon = balloon,
        )

    }
}
