/*
 * Collects views of the template_two layout that the caller has already found, including the logo,
 * info, stamp and oneTemplate containers, under a LinearLayoutCompat root, and keeps an integer
 * variant unchanged. No inflate or bind is defined, so this class does no lookups.
 */
package templatebinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.textview.MaterialTextView

/** Template 102 (layout template_two): addresses, coordinates, date and time, note, map picture and watermark. */
class TemplateTwoBinding(
    private val rootView: LinearLayoutCompat,
    val longAddress: MaterialTextView,
    val customNote: MaterialTextView,
    val dateTime: MaterialTextView,
    val latLong: MaterialTextView,
    val logoContainer: LinearLayoutCompat,
    val oneTemplate: LinearLayoutCompat,
    val shortAddress: MaterialTextView,
    val logo: AppCompatImageView,
    val infoContainer: LinearLayoutCompat,
    val stampContainer: LinearLayoutCompat,
    val watermark: Watermark,
    val variant: Int
) : ViewBinding {
    /**
     * Returns the caller-supplied root as given.
     */
    override fun getRoot(): LinearLayoutCompat = rootView
}
