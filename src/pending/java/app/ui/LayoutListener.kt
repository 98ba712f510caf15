/*
 * One global-layout listener serves three kinds of target, chosen by the type code: 1 for an
 * OverlayView, 0 for a ColorPickerView, and any other value for a KeyboardHeightProvider. The
 * overlay and color-picker branches unregister themselves first, so they run once. The keyboard
 * branch stays registered and runs on every layout pass. The color-picker branch restores a saved
 * color and selector point, or starts from the view's center. The keyboard branch derives a height
 * offset and writes it to the "QUSHOT" preferences of each observer's activity.
 */
package app.ui

import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.keyboard.KeyboardHeightProvider
import app.util.PointMapper
import app.widget.OverlayView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity
import com.skydoves.colorpickerview.ColorPickerView

/**
 * The target's runtime class must match the type code, or the cast in that branch throws
 * ClassCastException.
 */
class LayoutListener(val target: Any, val type: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val T = target
        when (type) {
            1 -> {
                val overlay = T as OverlayView
                // The listener is removed before onLayoutReady, so that call happens only once and
                // not on every later layout.
                overlay.viewTreeObserver.removeOnGlobalLayoutListener(this)
                overlay.onLayoutReady()
            }
            0 -> {
                val self = target as ColorPickerView
                self.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val v = ColorPickerView.v

                // Turning off clipping on the parent lets the picker draw outside its own bounds.
                if (self.parent != null && self.parent is ViewGroup) {
                    (self.parent as ViewGroup).clipChildren = false
                }

                if (self.preferenceName != null) {
                    // Restore the saved color and selector position
                    val _self = self
                    val u = self.u
                    val preferenceName = self.preferenceName
                    val preferences = u.sharedPreferences as SharedPreferences

                    if (preferenceName != null) {
                        val preferenceName = self.preferenceName
                        val colorKey = preferenceName + "_COLOR"
                        _self.pureColor = preferences.getInt(colorKey, -1)
                        // The fallback point is the view's center. It is computed here because
                        // width and measuredHeight are only set after layout. For a 400x300 view
                        // this gives (200,150).
                        val defaultSelectorPoint =
                            Point(self.width / 2, self.measuredHeight / 2)
                        // x comes from the _SELECTOR_X key and y from the _SELECTOR_Y key, each
                        // falling back to the center.
                        val x = Point(
                            preferences.getInt(preferenceName + "_SELECTOR_X", defaultSelectorPoint.x),
                            preferences.getInt(preferenceName + "_SELECTOR_Y", defaultSelectorPoint.y)
                        ).x
                        val y = Point(
                            preferences.getInt(preferenceName + "_SELECTOR_X", defaultSelectorPoint.x),
                            preferences.getInt(preferenceName + "_SELECTOR_Y", defaultSelectorPoint.y)
                        ).y
                        // If no color was saved, -1 is used.
                        self.b = preferences.getInt(preferenceName + "_COLOR", -1)
                        self.c = self.b
                        self.d_2 = Point(x, y)
                        self.e(x, y)
                        self.a(self.getColor())
                        self.c(self.d_2)
                    }

                    // The runnable is posted only if the drawable is a ColorWheelDrawable and the
                    // stored color is not -1. Posting makes it run after the current layout pass.
                    val savedColor = preferences.getInt(self.preferenceName + "_COLOR", -1)
                    if (self.e.drawable is ColorWheelDrawable && savedColor != -1) {
                        self.post(ColorPickerRunnable(self, savedColor, 1))
                    }
                } else {
                    // Without a preference name, the center point goes through PointMapper.map
                    // before it is used.
                    val centerPoint = Point(
                        self.width / 2,
                        self.measuredHeight / 2
                    )

                    val actualPoint = PointMapper.map(self, centerPoint)
                    self.b = self.b(actualPoint.x, actualPoint.y)
                    self.c = self.b
                    self.d_2 = Point(actualPoint.x, actualPoint.y)
                    self.e(actualPoint.x, actualPoint.y)
                    self.a(self.getColor())
                    self.c(self.d_2)
                }
            }
            else -> {
                // This branch is reached for any type code other than 0 or 1.
                val provider = T as KeyboardHeightProvider
                val point = Point()
                val appcompatActivity: PhotoCollageActivity = provider.activity
                appcompatActivity.windowManager.defaultDisplay.getSize(point)
                val rect = Rect()
                provider.contentView.getWindowVisibleDisplayFrame(rect)
                val resources = appcompatActivity.getResources()
                val configuration = resources.getConfiguration()
                val i = configuration.orientation
                val y = point.y
                val window = appcompatActivity.window
                val window2 = window.decorView
                // Sum the heights of display cutouts touching the top edge
                var UKheightOfNotch = 0
                if (window2 != null) {
                    val sdkInt = Build.VERSION.SDK_INT
                    val rootWindowInsets = window2.rootWindowInsets
                    // displayCutout exists only from API 28 on, so older devices keep a cutout
                    // height of 0.
                    if (rootWindowInsets != null && sdkInt >= 28) {
                        val displayCutout = rootWindowInsets.displayCutout
                        if (displayCutout != null) {
                            for (cutoutRect in displayCutout.boundingRects) {
                                val top = cutoutRect.top
                                // Only cutouts whose top is 0 count. Two such rects, each 80 tall,
                                // add up to 160.
                                if (top == 0) {
                                    UKheightOfNotch += cutoutRect.bottom - top
                                }
                            }
                        }
                    }
                }
                // Example: a display height of 2000, a notch of 80 and a visible bottom of 2080
                // give 0. With the visible bottom at 1280, the result is 800.
                val calculatedHeight: Int = (y + UKheightOfNotch) - rect.bottom
                // Observers are notified only when the value changes, so repeated layouts with the
                // same frame write nothing.
                if (calculatedHeight != provider.lastHeight) {
                    val iterator = provider.observers.iterator()
                    while (iterator.hasNext()) {
                        val koinActivity = iterator.next().activity
                        // A result of zero or less is stored negated as height_of_notch. For
                        // example, -20 is saved as 20.
                        if (calculatedHeight <= 0) {
                            val collageU = PhotoCollageActivity.layoutState
                            val editor = koinActivity.applicationContext.getSharedPreferences("QUSHOT", 0).edit()
                            editor.putInt("height_of_notch", -calculatedHeight)
                            editor.apply()
                        } else if (koinActivity.editingView != null) {
                            koinActivity.applicationContext.getSharedPreferences("QUSHOT", 0).getInt("height_of_notch", -1)
                            // A positive result is added to the stored notch value, which defaults
                            // to -1. With a stored 20, a result of 800 is saved as
                            // height_of_keyboard 820.
                            val height_of_notch = koinActivity.applicationContext.getSharedPreferences("QUSHOT", 0).getInt("height_of_notch", -1)
                            val height_of_keyboard = calculatedHeight + height_of_notch
                            val editor = koinActivity.applicationContext.getSharedPreferences("QUSHOT", 0).edit()
                            editor.putInt("height_of_keyboard", height_of_keyboard)
                            editor.apply()
                        }
                    }
                }

                // lastHeight is updated on every pass, whether or not the value changed.
                provider.lastHeight = calculatedHeight
            }
        }
    }
}
