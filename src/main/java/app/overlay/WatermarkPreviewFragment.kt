/*
 * Renders a watermark preview: onCreateView inflates the layout and binds its children by hand,
 * then the override hooks fill them from inherited preferences, location and address and reorder
 * the watermark and note block. binding is non-null only from a successful onCreateView until
 * onDestroyView, and every hook dereferences it with !!, so hooks must run only in that window.
 */
package app.overlay

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.util.gone
import app.util.visible
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import templatebinding.WatermarkPreviewBinding as Template6Binding

class WatermarkPreviewFragment : HiltInjectedFragment11() {
    var binding: Template6Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558642, container, false)
        // Every required child view is looked up; the id of the first missing one is reported
        var id = 2131361878
        // return@bind only leaves this run block and falls through to the throw; a full match
        // returns from onCreateView inside the block.
        run bind@{
            val addressText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131362084
            val customDateText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131362086
            // Some views are only checked for presence and are not kept in the binding.
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind
            id = 2131362087
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131362116
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind
            id = 2131362117
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131362139
            val latLongText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131362461
            val latitudeText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131362464
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131362510
            val longitudeText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131362512
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131362642
            val customTimeText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            // A layout root that is not a LinearLayoutCompat fails here with a cast exception, not
            // the missing-view message.
            val root = view as LinearLayoutCompat
            id = 2131362953
            val noteView = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind
            id = 2131363005
            val shortAddressText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131363081
            val watermark = ViewBindings.findChildViewById<Watermark>(view, id) ?: return@bind
            binding = Template6Binding(
                root, addressText, customDateText, latLongText, latitudeText,
                longitudeText, customTimeText, root, noteView, shortAddressText,
                watermark, 0
            )
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops if the fragment is detached; otherwise onCreateView has set binding, so the !!
        // below holds.
        if (!isAdded) return

        binding!!.addressText.setText(sharedPref.lastFullAddress)
    }

    override fun onDestroyView() {
        // Cleared before super so the views are released; any hook called after this throws on
        // binding!!.
        binding = null
        super.onDestroyView()
    }

    override fun updateWatermark() {
        if (sharedPref.removeWatermark) {
            binding!!.watermark.gone()
        } else {
            binding!!.watermark.visible()
        }
    }

    override fun setTemplateTop(isTop: Boolean) {
        val templateLayout = binding!!.template19
        // Clearing first lets the watermark and note view be re-added in the requested order on
        // every call.
        templateLayout.removeAllViews()
        templateLayout.orientation = android.widget.LinearLayout.VERTICAL

        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.END

        // In this vertical container the first added view sits on top: isTop true puts the note
        // view above the watermark, false the reverse.
        if (!isTop) {
            templateLayout.addView(binding!!.watermark, layoutParams)
            templateLayout.addView(binding!!.noteView)
        } else {
            templateLayout.addView(binding!!.noteView)
            templateLayout.addView(binding!!.watermark, layoutParams)
        }

        // The cast holds because LinearLayoutCompat params extend MarginLayoutParams; margins are
        // raw pixels, 5 above and below, none at the sides.
        val marginLayoutParams = binding!!.watermark.getLayoutParams() as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = 0
        marginLayoutParams.topMargin = 5
        marginLayoutParams.rightMargin = 0
        marginLayoutParams.bottomMargin = 5
        binding!!.watermark.setLayoutParams(marginLayoutParams)
    }

    override fun updateAddress() {
        // Nothing changes while address is null; only the second element of the formatted pair is
        // shown.
        address?.let { address ->
            val addressPair = app.location.LocationFormatter.formatAddress(address, sharedPref)
            binding!!.addressText.setText(addressPair.second)
        }
    }

    override fun applyConfigs() {
        // Overwrites a value shared by all BaseTemplateFragment instances, so the last caller
        // decides it; the 29 flags are positional and defined by TemplateConfigs.
        BaseTemplateFragment.defaultConfigs = TemplateConfigs(
            true, false, false, false, true, false,
            false, false, true, false, false, false,
            true, false, true, false, true, false,
            false, false, true, false, true, false,
            false, false, false, false, false
        )
    }

    override fun updateCoordinates() {
        // Skipped while location is null; the stored format renders both numbers, and the pair's
        // first and second go to latitude and longitude.
        location?.let { location ->
            val format = sharedPref.latLongFormat
            val coords = app.location.LocationFormatter.formatCoordinates(
                location.latitude, location.longitude, format
            )
            binding!!.latitudeText.setText("${coords.first}")
            binding!!.longitudeText.setText("${coords.second}")
        }
    }

    override fun updateCustomDate(customDate: String?, customDateVisible: Boolean) {
        // A null date leaves the previous text in place.
        if (customDate != null) {
            binding!!.customDateText.setText(customDate)
        }
    }

    override fun updateCustomTime(customTime: String?, customTimeVisible: Boolean) {
        // Unlike the date, a null time is passed through, which TextView shows as empty text.
        binding!!.customTimeText.setText(customTime)
    }

    override fun showDateTime(showTime: Boolean, time: String?, showDate: Boolean, date: String?) {
        // The date goes into latLongText and the time into shortAddressText.
        binding!!.latLongText.setText(date)
        binding!!.shortAddressText.setText(time)
    }
}
