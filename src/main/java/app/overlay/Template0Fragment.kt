/*
 * Shows one photo-stamp template: it inflates a fixed layout, looks up each required child view by
 * ID, and fills those views with time and date, address, coordinates, a note, two extra text
 * fields, a logo and a watermark. onCreateView builds the binding and onDestroyView clears it.
 * Every update method reads views through binding!!, so those methods must only run while the view
 * exists. Display choices come from sharedPref, and the address and coordinates come from the
 * address and location values. applyConfigs publishes this template's default option set to a
 * static field that every template shares.
 */
package app.overlay

import com.bumptech.glide.Glide

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import app.util.gone
import app.util.visible
import views.ViewVisibility
import app.location.LocationFormatter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import templatebinding.TemplateZeroBinding as FullInfoBinding

class Template0Fragment : HiltFragmentEight() {

    /**
     * This is non-null only after onCreateView has found every required child view, and it is null
     * again after onDestroyView. Each method below uses binding!!, so calling one outside that
     * window throws NullPointerException.
     */
    var binding: FullInfoBinding? = null


    /**
     * Show the two given texts; the visibility flags are not used by this template.
     */
    override fun showDateTime(
        showTime: Boolean,
        time: String?,
        showDate: Boolean,
        date: String?
    ) {
        // A Kotlin string template turns a null argument into the text "null", so a null time or
        // date shows that word instead of an empty field.
        binding!!.firstLatLong.text = "$time"
        binding!!.secondLatLong.text = "$date"
    }

    /**
     * Load the user-selected logo if one is set, otherwise show the default logo.
     */
    override fun onSetupComplete() {
        // sharedPref is read a second time for parsing, so the two reads assume the value
        // does not change between calls.
        if (sharedPref.logoUriImg != null) {
            // The stored string is parsed as-is; Glide reports a URI that cannot be loaded through
            // its error drawable and does not throw.
            val uri = Uri.parse(sharedPref.logoUriImg)

            // The same drawable is used as the placeholder while the image loads and as the error
            // fallback. A failed load therefore looks the same as the no-logo branch below. The
            // disk cache and the memory cache both stay enabled, and the image is center-cropped
            // into the logo view with a cross-fade.
            Glide.with(this)
                .load(uri)
                .centerCrop()
                .placeholder(2131689475)
                .error(2131689475)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding!!.logo)
        } else {
            // No stored logo, so this shows the resource that the Glide branch uses as its
            // fallback.
            binding!!.logo.setImageResource(2131689475)
        }
    }

    /**
     * Does nothing while address is null, so the views keep the text from onViewCreated or from
     * the last successful update.
     */
    override fun updateAddress() {
        address?.let { address ->
            val addressFormatted = LocationFormatter.formatAddress(
                address,
                sharedPref
            )

            // The short address is always written. The long address is filled and shown only when
            // isShowLongAddress is set; when the setting is off the view is hidden and its old
            // text stays in it.
            binding!!.shortAddress.text = addressFormatted.first
            if (sharedPref.isShowLongAddress) {
                binding!!.longAddress.text = addressFormatted.second
                ViewVisibility.show(binding!!.longAddress)
            } else {
                ViewVisibility.hide(binding!!.longAddress)
            }
        }
    }

    /**
     * The note text is written whatever the visible flag says, and this method never changes the
     * note view's visibility.
     */
    override fun setCustomNote(note: String?, visible: Boolean) {

            binding!!.customNote.setText(note)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view itself; the parent only
        // supplies layout parameters during inflation.
        val view = layoutInflater.inflate(2131558650, viewGroup, false)
        // i always holds the ID of the lookup in progress, so when a lookup fails the exception at
        // the end can name the missing view.
        var i = 2131361878
        // The lookups are nested in a fixed order and each one sets i first. For example, if this
        // view is found but the next lookup fails, i still holds the second ID when control falls
        // through to the throw.
        val longAddress = ViewBindings.findChildViewById<MaterialTextView>(view, 2131361878)
        if (longAddress != null) {
            i = 2131362084
            val compass = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362084)
            if (compass != null) {
                i = 2131362130
                val customNote = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362130)
                if (customNote != null) {
                    i = 2131362139
                    val secondLatLong =
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362139)
                    if (secondLatLong != null) {
                        i = 2131362461
                        val latitude =
                            ViewBindings.findChildViewById<MaterialTextView>(view, 2131362461)
                        if (latitude != null) {
                            i = 2131362489
                            // This container is only checked for presence and is not stored in the
                            // binding. The same applies to the other two LinearLayoutCompat checks
                            // below.
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362489) != null) {
                                i = 2131362510
                                val longitude =
                                    ViewBindings.findChildViewById<MaterialTextView>(view, 2131362510)
                                if (longitude != null) {
                                    i = 2131362516
                                    val magnetic =
                                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362516)
                                    if (magnetic != null) {
                                        i = 2131362521
                                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362521) != null) {
                                            i = 2131362840
                                            val shortAddress =
                                                ViewBindings.findChildViewById<MaterialTextView>(view, 2131362840)
                                            if (shortAddress != null) {
                                                i = 2131362864
                                                val watermark =
                                                    ViewBindings.findChildViewById<View>(view, 2131362864)
                                                if (watermark != null) {
                                                    // This cast throws ClassCastException if the
                                                    // layout's root is not a LinearLayoutCompat. The
                                                    // root is also the binding's first argument and the
                                                    // view that is returned.
                                                    val contentContainer = view as LinearLayoutCompat
                                                    i = 2131363005
                                                    val firstLatLong =
                                                        ViewBindings.findChildViewById<MaterialTextView>(
                                                            view,
                                                            2131363005
                                                        )
                                                    if (firstLatLong != null) {
                                                        i = 2131363007
                                                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(
                                                                view,
                                                                2131363007
                                                            ) != null
                                                        ) {
                                                            i = 2131363054
                                                            val logo =
                                                                ViewBindings.findChildViewById<ShapeableImageView>(
                                                                    view,
                                                                    2131363054
                                                                )
                                                            if (logo != null) {
                                                                i = 2131363082
                                                                val templateContainer =
                                                                    ViewBindings.findChildViewById<LinearLayoutCompat>(
                                                                        view,
                                                                        2131363082
                                                                    )
                                                                if (templateContainer != null) {
                                                                    // The arguments are positional. Several are
                                                                    // MaterialTextView, so swapping two of them still
                                                                    // compiles but puts data into the wrong on-screen
                                                                    // field.
                                                                    binding =
                                                                        FullInfoBinding(
                                                                            contentContainer,
                                                                            longAddress,
                                                                            compass,
                                                                            customNote,
                                                                            secondLatLong,
                                                                            latitude,
                                                                            longitude,
                                                                            magnetic,
                                                                            shortAddress,
                                                                            watermark,
                                                                            firstLatLong,
                                                                            logo,
                                                                            templateContainer
                                                                        )
                                                                    return contentContainer
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i then holds that lookup's ID, and
        // getResourceName turns it into a readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(
                    i
                )
        )
    }

    /**
     * The binding is dropped before the superclass call so that no view references outlive the
     * view. Any update that arrives after this throws on binding!!.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds both address views from the last saved addresses. They show that text until
        // updateAddress writes newly formatted values.
        if (isAdded) {
            binding!!.shortAddress.text = sharedPref.lastShortAddress
            binding!!.longAddress.text = sharedPref.lastFullAddress
        }
    }

    /**
     * The custom date text goes into the compass view. When visible is true but text is null, the
     * view is shown with whatever text it already had.
     */
    override fun updateCustomDate(text: String?, visible: Boolean) {
        if (visible) {
            val textView = binding!!.compass
            ViewVisibility.show(textView)
            if (text != null) {
                binding!!.compass.text = text
            }
        } else {
            val textView = binding!!.compass
            ViewVisibility.hide(textView)
        }
    }

    /**
     * Hide or show the watermark according to the remove-watermark setting.
     */
    override fun updateWatermark() {
        // gone() removes the watermark from layout entirely, so the remaining views take up its
        // space.
        if (sharedPref.removeWatermark) {
            binding!!.watermark.gone()
        } else {
            binding!!.watermark.visible()
        }
    }

    /**
     * Format and display latitude and longitude on the UI.
     * Uses the formatter based on the selected coordinate format.
     */
    override fun updateCoordinates() {
        // Does nothing while location is null, so the coordinate views keep their previous text.
        location?.let { location ->
            val latitude = location.latitude
            val longitude = location.longitude

            val currentLatLongFormat = sharedPref.latLongFormat

            val formattedLatLong = LocationFormatter.formatCoordinates(
                latitude,
                longitude,
                currentLatLongFormat
            )

            // formatCoordinates returns a pair: first is written to the latitude view and second
            // to the longitude view. Both are always shown, with no setting check.
            binding!!.latitude.text = "${formattedLatLong.first}"
            binding!!.longitude.text = "${formattedLatLong.second}"
        }
    }

    /**
     * The tag text goes into the magnetic view. A null text with visible true shows the view with
     * its old content.
     */
    override fun setReportingTag(text: String?, visible: Boolean) {
        if (visible) {
            if (text != null) {
                binding!!.magnetic.text = text
            }
            val textView = binding!!.magnetic
            ViewVisibility.show(textView)

        } else {
            val textView = binding!!.magnetic
            ViewVisibility.hide(textView)
        }
    }

    /* ------------------------------------------------------------
     * INITIAL CONFIGURATION
     * ------------------------------------------------------------ */
    /**
     * Apply this template's default configuration.
     */
    override fun applyConfigs() {
        // This assigns a static field on BaseTemplateFragment, so the template whose applyConfigs
        // ran most recently decides the shared defaults. The 29 positional booleans take their
        // meaning from the TemplateConfigs parameter order.
        BaseTemplateFragment.defaultConfigs = (
            TemplateConfigs(
                true,
                false,
                false,
                false,
                false,

                false,
                true,
                false,
                true,
                false,

                true,
                true,
                true,
                true,
                true,

                false,
                true,
                false,
                true,
                false,

                false,
                false,
                true,
                true,
                true,

                true,
                false,
                false,
                false
            )
        )

    }

}
