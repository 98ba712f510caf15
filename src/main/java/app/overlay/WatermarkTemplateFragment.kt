/*
 * Shows a photo stamp overlay with date, time, note, coordinates, address and a watermark label,
 * all styled from values in sharedPref. Each override reads location, address or sharedPref and
 * writes straight into the view binding, changing text, visibility, font, color or child order.
 * The binding exists only between onCreateView and onDestroyView, so every override here must run
 * inside that window. applyConfigs sets the shared default template configuration instead of
 * touching views.
 */
package app.overlay

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import app.location.LocationFormatter
import app.util.gone
import app.util.visible
import app.util.gone as hide
import app.util.visible as show
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import templatebinding.WatermarkTemplateBinding as FragmentTemplateBinding

class WatermarkTemplateFragment : InjectableFragmentG() {

    private var _binding: FragmentTemplateBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!

    override fun applyConfigs() {
        // Writes to a field on BaseTemplateFragment rather than to this instance, so the values
        // are shared by every reader of that field; the arguments are positional booleans.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, false, false, false, false, false, true, true, true, true,
            false, false, true, true, true, true, true, true, false, false,
            false, false, false, false, false, false, true, true, true,
        )

    }

    override fun showDateTime(
        showTime: Boolean,
        time: String?,
        showDate: Boolean,
        date: String?,
    ) = binding.run {

        // Text is set before visibility is chosen, so hidden rows still hold the newest values.
        tvDate.text = date
        tvTime.text = time

        if (showTime) vTime.visible()else vTime.gone()
        if (showDate) vDate.visible() else vDate.gone()
    }

    override fun setCustomNote(note: String?, isNoteVisible: Boolean) = binding.run {
        if (isNoteVisible) {
            tvNote.text = note
            tvNote.visible()
        } else tvNote.gone()
    }

    override fun updateLogo() = binding.run {
        // tvWatermark.text is the text view inside the watermark block, while tvWatermark itself
        // is styled as a block in updateMapImage.
        val tvViews = listOf<MaterialTextView>(tvNote, tvLatTitle, tvLatitude, tvLongTitle, tvLongitude, tvTimeTitle, tvTime, tvWeek, tvDate, tvAddress, tvWatermark.text)
        val font = ResourcesCompat.getFont(requireContext(), sharedPref.fontFormat)
        for (tvView in tvViews) {
            tvView.setTextColor(sharedPref.fontColor)
            // getFont can return null, and then the text color still changes but the typeface is
            // kept.
            font?.let { tvView.typeface = it }
        }
        // Runs after the loop, so bold is added on top of the newly applied font and not the old
        // one.
        tvWatermark.text.setTypeface(tvWatermark.text.typeface, Typeface.BOLD)
    }

    override fun updateCoordinates() {
        // With a null location nothing changes, and the earlier coordinates and visibility stay.
        location?.let {
            val pair = LocationFormatter.formatCoordinates(
                it.latitude, it.longitude, sharedPref.latLongFormat)

            binding.run {
                tvLatitude.text = pair.first
                tvLongitude.text = pair.second

                if (sharedPref.isShowLatLong) {
                    vLatitude.visible()
                    vLongitude.visible()
                }
                else {
                    vLatitude.gone()
                    vLongitude.gone()
                }
            }
        }
    }
    override fun updateAddress() {
        address?.let { address ->
            val pair = LocationFormatter.formatAddress(address, sharedPref)

            // Only the second string of the formatted pair is shown in this template.
            binding.tvAddress.text = pair.second

            if (sharedPref.isShowLongAddress) binding.tvAddress.visible()
            else binding.tvAddress.gone()

        }
    }

    override fun updateMapImage() = binding.run {

        // The stamp color is applied as a background tint on each block
        val v = arrayOf(tvNote, tvWatermark, vLatitude, vLongitude, vTime, vDate, tvAddress)
        v.forEach {view -> view.backgroundTintList = ColorStateList.valueOf(sharedPref.stampColor)}
    }

    override fun updateWatermark() = binding.run {

        // hide and show are the imported aliases of gone and visible.
        if (sharedPref.removeWatermark) tvWatermark.hide()
        else tvWatermark.show()
    }

    override fun setTemplateTop(isTopTemplate: Boolean) = binding.run {

        val layoutParams =
            LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // With WRAP_CONTENT width, END gravity pushes the watermark to the trailing edge
                // of clRoot.
                gravity = Gravity.END
            }
        clRoot.run {
            // Clearing first lets both views be re-added without an existing parent, so for a top
            // template the address comes first with the watermark below it, and otherwise the
            // order is reversed.
            removeAllViews()
            orientation = LinearLayout.VERTICAL
            if (isTopTemplate) {
                addView(vAddress)
                addView(tvWatermark, layoutParams)
            }
            else {
                addView(tvWatermark, layoutParams)
                addView(vAddress)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentTemplateBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the last stored full address until updateAddress supplies a new one.
        if (isAdded) binding.tvAddress.text = sharedPref.lastFullAddress
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }
}
