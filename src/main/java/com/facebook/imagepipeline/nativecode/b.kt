package com.facebook.imagepipeline.nativecode

import app.overlay.AddressOverlayFragment
import app.overlay.CompactOverlayFragment
import app.overlay.DefaultStampFragment
import app.overlay.SimpleOverlayFragment
import app.overlay.LogoTemplateFragment2
import app.overlay.LongAddressTemplateFragment
import app.overlay.CompactTemplateFragment
import app.overlay.LogoTemplateFragment
import app.overlay.Template22Fragment
import app.overlay.ConstraintTemplateFragment
import app.overlay.MapTemplateFragment
import app.overlay.LocationInfoFragment
import app.overlay.CompactStampFragment
import app.overlay.CompactLocationInfoFragment
import app.overlay.FullLocationInfoFragment
import app.overlay.TemplateFragment
import app.overlay.Template6Fragment
import app.overlay.Template5Fragment
import app.overlay.Template2Fragment2
import app.overlay.WatermarkTemplateFragment
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateItem
import settings.TemplateItem2

/**
 * The app's template catalogue (not part of fresco; the code calls it under this name). Template
 * ids run from 101; SharedPref.selectedTemplate holds one of them. The five rows of the templates
 * screen list the ids by kind, each with the name of its preview picture.
 */
object b {
    private fun item(id: Int) = TemplateItem(id, "template_$id.webp")

    /** Every template that can be drawn on a photo, each with a new fragment. */
    @JvmStatic
    fun c(): List<TemplateItem2> = listOf(
        TemplateItem2(101, WatermarkTemplateFragment()),
        TemplateItem2(102, Template2Fragment2()),
        TemplateItem2(103, TemplateFragment()),
        TemplateItem2(104, FullLocationInfoFragment()),
        TemplateItem2(105, Template5Fragment()),
        TemplateItem2(106, Template6Fragment()),
        TemplateItem2(108, CompactLocationInfoFragment()),
        TemplateItem2(109, CompactStampFragment()),
        TemplateItem2(110, LocationInfoFragment(false)),
        TemplateItem2(111, CompactTemplateFragment()),
        TemplateItem2(112, LongAddressTemplateFragment()),
        TemplateItem2(113, SimpleOverlayFragment()),
        TemplateItem2(114, AddressOverlayFragment()),
        TemplateItem2(115, CompactOverlayFragment()),
        TemplateItem2(116, DefaultStampFragment()),
        TemplateItem2(117, MapTemplateFragment()),
        TemplateItem2(121, ConstraintTemplateFragment()),
        TemplateItem2(122, Template22Fragment()),
        TemplateItem2(124, LogoTemplateFragment()),
        TemplateItem2(125, LogoTemplateFragment2())
    )

    /** Full stamps: map, address, coordinates, date and time. */
    @JvmStatic
    fun j(sharedPref: SharedPref): List<TemplateItem> = listOf(101, 102, 103, 104, 105, 106, 107).map(::item)

    /** Minimal stamps with one or two lines. */
    @JvmStatic
    fun q(sharedPref: SharedPref): List<TemplateItem> = listOf(108, 109, 110, 111, 112, 113).map(::item)

    /** Stamps of fixed size. */
    @JvmStatic
    fun i(sharedPref: SharedPref): List<TemplateItem> = listOf(114, 115, 116, 117, 118).map(::item)

    /** Premium stamps. */
    @JvmStatic
    fun r(sharedPref: SharedPref): List<TemplateItem> = listOf(119, 120, 121, 122, 123).map(::item)

    /** Stamps built around the user's logo. */
    @JvmStatic
    fun p(sharedPref: SharedPref): List<TemplateItem> = listOf(124, 125, 126).map(::item)
}
