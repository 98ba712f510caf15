/*
 * Fills an inflated watermark layout with address, coordinates, date and time, a custom time
 * label, a logo and a map image taken from sharedPref and lastBitmap, and reorders its containers.
 * onCreateView stores the binding and onDestroyView clears it, so the overridden update and setup
 * methods are meant to run while the view exists; each of them reaches the views through a
 * non-null assertion on that binding. updateLogo applies font and colour to the text views, and
 * updateMapImage tints the background groups. setTemplateTop orders the children of template3, and
 * setMapLeft orders the children of templateDetailsContainer, which is one of template3's
 * children.
 */
package app.overlay

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import app.location.LocationFormatter
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import templatebinding.TemplateThreeBinding as WatermarkBinding


import app.util.gone as hide
import app.util.visible as show
import app.util.gone
import app.util.visible
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class TemplateFragment : InjectableFragmentB() {


    override fun applyConfigs() {

        // Replaces the shared default held in BaseTemplateFragment with 29 fixed positional flags,
        // so the change reaches every reader of that default, not only this fragment.
        BaseTemplateFragment.defaultConfigs  = TemplateConfigs(
            true, true, true, true, false, false, false, false, true, false,
            true, false, false, false, true, true, true, true, true, true,
            true, true, false, false, false, false, true, true, true
        )
    }

    /**
     * Set in onCreateView and reset to null in onDestroyView; outside that window it is null.
     */
    private var binding: WatermarkBinding? = null




    override fun updateAddress() {
        // A null address leaves noteText unchanged; only the first element of the formatted pair
        // is shown.
        address?.also {
            val pair = LocationFormatter.formatAddress(it, sharedPref)
            binding!!.noteText.text = pair.first
        }
    }

    override fun updateCoordinates() {
        // With a null location the previous coordinate text stays. The stored latLongFormat
        // decides how both values are rendered, and the first element of the pair goes to
        // latitude, the second to longitude.
        location?.run {

            val latLongFormat = sharedPref.latLongFormat

            val latLongPair = LocationFormatter.formatCoordinates(this.latitude, this.longitude, latLongFormat)


            binding!!.latitudeText.text = "${latLongPair.first}"
            binding!!.longitudeText.text = "${latLongPair.second}"
        }
    }



    override fun updateLogo() {

        val views = listOf(


            binding!!.noteText,
            binding!!.locationText,
            binding!!.latitudeText,
            binding!!.timeText,
            binding!!.longitudeText,
            binding!!.date0Time0,
            binding!!.watermark.text

        )

        // getFont can return null, and then each view keeps its current typeface but still
        // receives the font colour.
        val mFont = ResourcesCompat.getFont(requireContext(), sharedPref.fontFormat)

        views.forEach { textView ->

            textView.setTextColor(sharedPref.fontColor)
            mFont?.let { textView.typeface = it }

        }

        // Runs after the loop so bold is layered on the newly applied font for these two views
        // only.
        binding!!.noteText.setTypeface(binding!!.noteText.typeface, Typeface.BOLD)
        binding!!.watermark.text.setTypeface(binding!!.watermark.text.typeface, Typeface.BOLD)

        // updateMapImage sets the same tint and text colour on numbering, so either call restyles
        // it.
        binding!!.numbering.backgroundTintList = ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.numbering.setTextColor(sharedPref.fontColor)


    }

    override fun updateCustomTime(time: String?, show:Boolean) {

        // The label text is replaced only when showing; hiding keeps the old text for the next
        // show.
        if(show) {
            binding!!.numbering.text = time
            binding!!.numbering.show()
        }
        else {
            binding!!.numbering.hide()
        }

    }

    override fun updateWatermark() {

        // gone and hide are the same app.util function imported under two names, so this matches
        // the hide calls elsewhere.
        if(sharedPref.removeWatermark) binding!!.watermark.gone() else binding!!.watermark.visible()

    }

    override fun updateMapVisibility(visible: Boolean) {
        if(visible) {
            val mapVisibility = binding!!.rightGroup
            // Glide loads asynchronously, so rightGroup is shown before the image arrives; one
            // drawable resource serves as both placeholder and error image.
            Glide.with(this)
                .load(lastBitmap)
                .centerCrop()
                .placeholder(2131231349)
                .error(2131231349)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding!!.mapImage)
            mapVisibility.show()
        }
        else binding!!.rightGroup.hide()
    }

    override fun updateMapImage() {

        binding!!.leftGroup.backgroundTintList = ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.numbering.backgroundTintList = ColorStateList.valueOf(sharedPref.stampColor)
        binding!!.numbering.setTextColor(sharedPref.fontColor)

    }

    override fun setTemplateTop(set: Boolean) {
        // Emptying template3 first lets its two children be added again in the new order. With set
        // true the details come above the watermark, with false the watermark comes first, and END
        // gravity keeps the watermark at the end edge.
        binding!!.template3.apply {
            removeAllViews()
            orientation = LinearLayoutCompat.VERTICAL
            val params = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END
            }
            if(!set) {
                addView(binding!!.watermark, params)
                addView(binding!!.templateDetailsContainer)
            } else {
                addView(binding!!.templateDetailsContainer)
                addView(binding!!.watermark, params)
            }

        }
    }

    override fun setMapLeft(set: Boolean) {
        // With set true rightGroup comes before dividerThree, and with false the divider comes
        // first. The orientation is horizontal in both branches, and the 2 margins are in pixels.
        binding!!.templateDetailsContainer.apply {
            removeAllViews()
            val params = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL

                marginStart = 2
                marginEnd = 2

            }

            if(set) {
                addView(binding!!.rightGroup, params)
                addView(binding!!.dividerThree)

                orientation = LinearLayoutCompat.HORIZONTAL
            }
            else {

                addView(binding!!.dividerThree)
                addView(binding!!.rightGroup, params)

                orientation = LinearLayoutCompat.HORIZONTAL
            }
        }
    }

    override fun showDateTime(
        showTime: Boolean,
        time: String?,
        showDate: Boolean,
        date: String?
    ) {
        // showTime and showDate each add their value when true. The separator appears only when
        // both are true, giving for example "10:30 , 01/02".
        binding!!.date0Time0.text = buildString {
            if(showTime) append(time)
            if(showDate && showTime) append(" , ")
            if(showDate) append(date)
        }
        // The view is hidden only when both flags are false, which is also the case where the
        // built text is empty.
        if(!showTime && !showDate) binding!!.date0Time0.hide() else binding!!.date0Time0.show()
    }

    override fun onSetupComplete() {

        // Without a stored logo URI the drawable resource is set directly. Otherwise the URI
        // string is parsed and loaded through Glide, with that same resource as placeholder and
        // error image. dividerFour is shown in both cases.
        if(sharedPref.isShowLogo) {

            if(sharedPref.logoUriImg == null) {
                binding!!.dividerFour.setImageResource(2131689475)
            }
            else {
                val logoUrlImg = sharedPref.logoUriImg
                val uri = Uri.parse(logoUrlImg)
                Glide.with(this)
                    .load(uri)
                    .centerCrop()
                    .placeholder(2131689475)
                    .error(2131689475)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding!!.dividerFour)
            }
            binding!!.dividerFour.show()
        }

        else binding!!.dividerFour.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container.
        val binding = WatermarkBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // noteText starts with the stored short address until updateAddress replaces it.
        if(isAdded) {
            binding!!.noteText.text = sharedPref.lastShortAddress
        }

    }

}
