/*
 * Shows one photo-stamp template inside a watermarked stamp container. onCreateView looks up each
 * required child view by ID and builds the binding, and onDestroyView clears it; every update
 * method reaches views through binding!!. Settings in sharedPref decide which texts appear, their
 * font and color, the stamp tint, and whether the watermark sits above or below the information
 * block. Address, coordinates and map image come from the address, location and lastBitmap values.
 * applyConfigs publishes this template's default option set to a static field shared by all
 * templates.
 */
package app.overlay

import com.bumptech.glide.Glide

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import templatebinding.TemplateTwoBinding as CameraActivityBinding
import app.util.gone
import app.util.visible
import views.ViewVisibility
import app.location.LocationFormatter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.log.LogHolder


class Template2Fragment2 : InjectableFragmentA() {
    /**
     * This is non-null only between a successful onCreateView and onDestroyView. Calling any
     * update method outside that window throws NullPointerException.
     */
    var binding: CameraActivityBinding? = null

    /**
     * Join the two texts with " , " and hide the view when both are turned off.
     */
    override fun showDateTime(
        showTime: Boolean,
        time: String?,
        showDate: Boolean,
        date: String?
    ) {
        // Builds "time , date" when both are on, and a single value with no separator when only one
        // is on.
        val builder = StringBuilder()

        // Example: with both flags on, time "T" and date "D" give "T , D". With only the date flag
        // on, the result is just "D".
        if (showTime) {
            builder.append(time)
        }

        // The separator depends on both flags, so it appears only when both parts are present.
        if (showDate && showTime) {
            builder.append(" , ")
        }

        if (showDate) {
            builder.append(date)
        }


        // StringBuilder.append writes "null" for a null String, so a missing value that is
        // switched on shows that word. With both flags off the text is empty and the view is
        // hidden.
        binding!!.dateTime.text = builder.toString()
        if (!showTime && !showDate) {
            ViewVisibility.hide(binding!!.dateTime)
        } else {
            ViewVisibility.show(binding!!.dateTime)
        }

    }

    override fun updateAddress() {
        address?.let { address ->
            val addressFormatted = LocationFormatter.formatAddress(
                address,
                sharedPref
            )
            // The short and long addresses are toggled independently. A hidden view keeps its old
            // text and receives no new text.
            if (sharedPref.isShowShortAddress) {
                binding!!.shortAddress.text = addressFormatted.first
                ViewVisibility.show(binding!!.shortAddress)
            } else {
                ViewVisibility.hide(binding!!.shortAddress)
            }

            if (sharedPref.isShowLongAddress) {
                binding!!.longAddress.text = addressFormatted.second
                ViewVisibility.show(binding!!.longAddress)
            } else {
                ViewVisibility.hide(binding!!.longAddress)
            }
        }
    }

    /**
     * Both the stamp container and the watermark get a tint built from the single stampColor
     * integer, so their background colors always match.
     */
    override fun updateMapImage() {
        binding!!.stampContainer.backgroundTintList =
            ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.watermark.backgroundTintList =
            ColorStateList.valueOf(
                sharedPref.stampColor
            )
    }

    override fun setCustomNote(note: String?, visible: Boolean) {
        if (visible) {
            // Show and set the note text when enabled
            binding!!.customNote.text = note
            ViewVisibility.show(binding!!.customNote)
        } else {
            ViewVisibility.hide(binding!!.customNote)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the root is returned directly to the fragment framework.
        val view = layoutInflater.inflate(2131558625, viewGroup, false)
        // i tracks the ID of the lookup in progress, so the exception at the end names the first
        // required view that was not found.
        var i = 2131361878
        // The checks run in a fixed order. For example, if longAddress is found but customNote is
        // missing, i holds customNote's ID when control reaches the throw.
        val longAddress = ViewBindings.findChildViewById<MaterialTextView>(view, 2131361878)
        if (longAddress != null) {
            i = 2131362130
            val customNote = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362130)
            if (customNote != null) {
                i = 2131362140
                val dateTime = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362140)
                if (dateTime != null) {
                    i = 2131362463
                    val latLong = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362463)
                    if (latLong != null) {
                        i = 2131362523
                        val logoContainer =
                            ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362523)
                        if (logoContainer != null) {
                            // The root must be a LinearLayoutCompat, or this cast throws
                            // ClassCastException. The root is passed to the binding twice, as its
                            // first and seventh arguments.
                            val linearLayout = view as LinearLayoutCompat
                            i = 2131362840
                            val shortAddress =
                                ViewBindings.findChildViewById<MaterialTextView>(view, 2131362840)
                            if (shortAddress != null) {
                                i = 2131362929
                                val logo =
                                    ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362929)
                                if (logo != null) {
                                    i = 2131362953
                                    val infoContainer =
                                        ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362953)
                                    if (infoContainer != null) {
                                        i = 2131362954
                                        // This container is only checked for presence and is not
                                        // passed to the binding.
                                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362954) != null) {
                                            i = 2131362955
                                            val stampContainer =
                                                ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362955)
                                            if (stampContainer != null) {
                                                i = 2131363081
                                                val watermark =
                                                    ViewBindings.findChildViewById<Watermark>(view, 2131363081)
                                                if (watermark != null) {
                                                    // Arguments are matched by position. Several share a
                                                    // view type, so a wrong order still compiles but
                                                    // binds views to the wrong fields.
                                                    binding =
                                                        CameraActivityBinding(
                                                            linearLayout,
                                                            longAddress,
                                                            customNote,
                                                            dateTime,
                                                            latLong,
                                                            logoContainer,
                                                            linearLayout,
                                                            shortAddress,
                                                            logo,
                                                            infoContainer,
                                                            stampContainer,
                                                            watermark,
                                                            4
                                                        )
                                                    return linearLayout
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
        // Reached only when a lookup returned null; getResourceName turns i into a readable name
        // for the message.
        throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(
                    i
                )
        )
    }

    override fun onDestroyView() {
        // The binding is cleared before the superclass call so that views are not kept after
        // destruction. Later updates throw on binding!!.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds both address views from the last saved addresses, which they keep until
        // updateAddress runs with a non-null address.
        if (isAdded) {
            binding!!.shortAddress.text = sharedPref.lastShortAddress
            binding!!.longAddress.text = sharedPref.lastFullAddress
        }
    }

    /**
     * Hide or show the watermark according to the remove-watermark setting.
     */
    override fun updateWatermark() {
        if (sharedPref.removeWatermark) {
            // gone() removes the watermark from layout, so the rest of the stamp closes up around
            // it.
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
        // Does nothing while location is null. Each call sets the logger tag before logging the
        // latitude.
        location?.let { location ->
            LogHolder.logger.setTag(tag)
            var latitude = location.latitude
            LogHolder.logger.log("onCreate: locationLiveData $latitude")
            val longitude = location.longitude

            val currentLatLongFormat = sharedPref.latLongFormat

            val formattedLatLong = LocationFormatter.formatCoordinates(
                latitude,
                longitude,
                currentLatLongFormat
            )
            // The text is a string-resource label, the latitude, two spaces, a second label and
            // the longitude. With labels "A:" and "B:" and values 12.3 and 45.6, the result is
            // "A:12.3  B:45.6".
            if (sharedPref.isShowLatLong) {
                ViewVisibility.show(binding!!.latLong)
                val latLongText = resources.getString(2131886450) +
                        formattedLatLong.first + "  " + resources.getString(2131886470) +
                        formattedLatLong.second
                binding!!.latLong.text = latLongText
            } else {
                ViewVisibility.hide(binding!!.latLong)
            }
        }
    }

    /**
     * lastBitmap is loaded into the logo image view only when the container is about to be shown.
     * When hidden, no load happens and the previous image stays.
     */
    override fun updateMapVisibility(visible: Boolean) {
        if (visible) {
            Glide.with(this)
                .load(lastBitmap)
                .centerCrop()
                .placeholder(2131231349)
                .error(2131231349)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding!!.logo)
            val linearLayout = binding!!.logoContainer
            ViewVisibility.show(linearLayout)
        } else {
            val linearLayout = binding!!.logoContainer
            ViewVisibility.hide(linearLayout)
        }
    }

    /**
     * Apply the configured font and text color to all texts; the short address
     * and the watermark text are made bold.
     */
    override fun updateLogo() {
        // Six text views are collected, including the MaterialTextView inside the Watermark
        // component, so all of them get the same font and color.
        val views = listOf(
            *arrayOf<MaterialTextView>(
                binding!!.customNote,
                binding!!.shortAddress,
                binding!!.longAddress,
                binding!!.dateTime,
                binding!!.latLong,
                binding!!.watermark.text
            )
        )

        // sharedPref.fontFormat is used as a font resource ID. If getFont returns null, only the
        // color is applied and each view keeps its current typeface.
        val typeface = ResourcesCompat.getFont(
            requireContext(),
            sharedPref.fontFormat
        )
        for (v in views) {
            v.setTextColor(sharedPref.fontColor)
            if (typeface != null) {
                v.setTypeface(typeface)
            }
          }
        // Bold is applied after the loop, on top of the typeface the loop just set. Doing it
        // before the loop would lose the bold, because the loop replaces the typeface.
        binding!!.shortAddress.setTypeface(binding!!.shortAddress.typeface, Typeface.BOLD)
        binding!!.watermark.text
            .setTypeface(binding!!.watermark.text.typeface, Typeface.BOLD)
    }

    override fun setTemplateTop(top: Boolean) {
        // The order is rebuilt from sharedPref.isTemplateTop; the top parameter is not read.
        val container = binding!!.oneTemplate
        // Every child is removed first. addView throws IllegalStateException for a view that still
        // has a parent, and only the watermark and infoContainer are put back.
        container.removeAllViews()
        container.orientation = LinearLayout.VERTICAL
        val layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // These parameters go only to the watermark, aligning it to the end edge. infoContainer is
        // added with its own existing layout parameters.
        layoutParams.gravity = Gravity.END


        // When isTemplateTop is false, the watermark is placed above the information block; when
        // it is true, the block comes first and the watermark follows.
        if (!sharedPref.isTemplateTop) {

            container.addView(binding!!.watermark, layoutParams)

            container.addView(binding!!.infoContainer)
        } else {
            container.addView(binding!!.infoContainer)

            container.addView(binding!!.watermark, layoutParams)

        }

    }

    /* ------------------------------------------------------------
     * INITIAL CONFIGURATION
     * ------------------------------------------------------------ */
    /**
     * Apply this template's default configuration.
     */
    override fun applyConfigs() {
        // This overwrites the static default shared by every template, so the last template to run
        // applyConfigs wins. The 29 booleans are read by their position in TemplateConfigs.
        BaseTemplateFragment.defaultConfigs = (
            TemplateConfigs(
                true,
                true,
                true,
                false,
                false,

                false,
                true,
                true,
                true,
                true,

                true,
                true,
                true,
                true,
                true,

                true,
                true,
                true,
                false,
                false,

                false,
                false,
                false,
                false,
                false,

                false,
                true,
                true,
                true
            )
        )
    }

    /**
     * Read by updateCoordinates when it sets the logger tag. It is initialized during
     * construction, before any update method can run.
     */
    private val tag: String = "Template2"
}
