/*
 * Typed access to the colour picker layout's seven views. The three-argument inflate creates the
 * tree without attaching it, adds it to parent if asked, then hands it to bind. bind resolves each
 * child by id in constructor order and stops with an exception at the first absent one, so callers
 * get every view or none.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.AlphaSlideBar
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

/** The colour picker dialog: title, colour wheel, brightness and alpha bars, cancel and confirm. */
class ColorPickerBinding(
    private val rootView: LinearLayout,
    val titleView: MaterialTextView,
    val colorPickerView: ColorPickerView,
    val brightnessSlideBar: BrightnessSlideBar,
    val alphaSlideBar: AlphaSlideBar,
    val cancelButton: MaterialButton,
    val confirmButton: MaterialButton
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ColorPickerBinding {
            // Passing parent with attach false applies parent's layout params to the root while
            // returning the root itself, not parent.
            val view = inflater.inflate(R.layout.color_picker, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * With no parent, the root's layout_ attributes are not turned into layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ColorPickerBinding = inflate(inflater, null, false)

        /**
         * Lookups run in argument order, so when several ids are absent, the first one in that
         * order is reported.
         */
        @JvmStatic
        fun bind(view: View): ColorPickerBinding = ColorPickerBinding(
            view as LinearLayout,
            view.findViewById(R.id.titleView) ?: missing(view, R.id.titleView),
            view.findViewById(R.id.colorPickerView) ?: missing(view, R.id.colorPickerView),
            view.findViewById(R.id.brightnessSlideBar) ?: missing(view, R.id.brightnessSlideBar),
            view.findViewById(R.id.alphaSlideBar) ?: missing(view, R.id.alphaSlideBar),
            view.findViewById(R.id.cancelButton) ?: missing(view, R.id.cancelButton),
            view.findViewById(R.id.confirmButton) ?: missing(view, R.id.confirmButton)
        )

        /**
         * The shared failure path: throws NullPointerException carrying the resource name of the
         * missing id.
         */
        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
