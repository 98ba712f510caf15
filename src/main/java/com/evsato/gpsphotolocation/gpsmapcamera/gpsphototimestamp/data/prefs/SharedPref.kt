/*
 * Exposes the app's settings as typed Kotlin properties over one SharedPreferences store, each
 * stored under its own PrefKeys key. Every property is backed by a delegate from the generic
 * preference builder. That builder runs a read lambda on each get and a write lambda in a fresh
 * editor on each set, so the object caches nothing. Primitives use the matching getters, doubles
 * travel as long bits, and lists as Gson JSON. Alongside these sit a coin decrement, a loader for
 * an image list in an asset file, listener pass-throughs, and a bulk reset of the template keys
 * named in the companion list.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder
import app.log.Logger2
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import com.google.gson.Gson
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import settings.SettingItem
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.json.JSONObject

/**
 * Scoped as a singleton for injection. Values are read from the store on every access rather than
 * held in fields, so even a second instance over the same store would report the same values.
 */
@Singleton
class SharedPref @Inject constructor(
    /**
     * Every property below is bound to this single store. Two properties that shared a PrefKeys
     * value would overwrite each other, so each delegate needs its own key.
     */
    val preferences: SharedPreferences, private val gson: Gson, private val context: Context
) {

    // Typed delegates over the store; a missing key reads as the default without writing it.
    private fun SharedPreferences.booleanPreference(key: String, default: Boolean) =
        preference(key, { getBoolean(key, default) }, { putBoolean(key, it) })

    /**
     * A missing key reads as the default passed here. The platform getter throws
     * ClassCastException if the key was earlier written with another type, so each key has to keep
     * one type for its whole life.
     */
    private fun SharedPreferences.intPreference(key: String, default: Int) =
        preference(key, { getInt(key, default) }, { putInt(key, it) })

    /**
     * Also the storage used by doublePreference, so the LATITUDE and LONGITUDE keys hold longs in
     * the store and must only be read back as longs.
     */
    private fun SharedPreferences.longPreference(key: String, default: Long) =
        preference(key, { getLong(key, default) }, { putLong(key, it) })

    /**
     * A float keeps about seven significant digits, which is enough for values like mapZoom's 18f.
     * Coordinates go through doublePreference instead, which keeps all 64 bits.
     */
    private fun SharedPreferences.floatPreference(key: String, default: Float) =
        preference(key, { getFloat(key, default) }, { putFloat(key, it) })

    /** Doubles keep full precision as their raw bits in a long. */
    private fun SharedPreferences.doublePreference(key: String, default: Double) = preference(key,
        { if (contains(key)) java.lang.Double.longBitsToDouble(getLong(key, 0L)) else default },
        { putLong(key, java.lang.Double.doubleToRawLongBits(it)) })

    /**
     * The default is nullable and every string property is typed String?, so callers have to
     * handle null even though every default passed in this class is a non-null string.
     */
    private fun SharedPreferences.stringPreference(key: String, default: String?) =
        preference(key, { getString(key, default) }, { putString(key, it) })

    /** Lists are stored as Gson JSON under one key. */
    private inline fun <reified T> SharedPreferences.gsonPreferenceList(key: String, default: T) = preference(key,
        { getString(key, null)?.let { json -> gson.fromJson<T>(json, object : TypeToken<T>() {}.type) } ?: default },
        { putString(key, gson.toJson(it)) })

    /**
     * Every typed helper above funnels into this builder. read runs with the store as its receiver
     * and write runs with a fresh Editor as its receiver, so each helper only has to name its
     * getter and putter.
     */
    private fun <T> SharedPreferences.preference(
        key: String,
        read: SharedPreferences.() -> T,
        write: SharedPreferences.Editor.(T) -> Unit
    ): ReadWriteProperty<SharedPref, T> = object : ReadWriteProperty<SharedPref, T> {
        // Reads the store on every access with no cached copy, so a value changed through another
        // holder of the same SharedPreferences shows up on the next get.
        override fun getValue(thisRef: SharedPref, property: KProperty<*>): T = read()
        // The first apply is Kotlin's scope function, which runs write on the new editor. The
        // second is Editor.apply, which updates the in-memory store at once and writes to disk in
        // the background, so a get right after a set already sees the new value.
        override fun setValue(thisRef: SharedPref, property: KProperty<*>, value: T) = edit().apply { write(value) }.apply()
    }

    /**
     * Each setting follows this pattern: a private delegate built once, in declaration order,
     * during construction from its key and default, then a public var that forwards to it. Adding
     * a setting means adding both lines with a new PrefKeys value.
     */
    private val isDynamicColorDelegate = preferences.booleanPreference(PrefKeys.IS_DYNAMIC_COLOR, false)
    var isDynamicColor: Boolean by isDynamicColorDelegate

    /**
     * Defaults to true, so it reads true on a fresh install until something assigns false.
     */
    private val isFirstTimeLaunchDelegate = preferences.booleanPreference(PrefKeys.IS_FIRST_TIME_LAUNCH, true)
    var isFirstTimeLaunch: Boolean by isFirstTimeLaunchDelegate

    /**
     * Reads -1 until a time is written, which lets callers tell an unset launch time from a stored
     * one.
     */
    private val firstLaunchTimeDelegate = preferences.longPreference(PrefKeys.FIRST_LAUNCH_TIME, -1L)
    var firstLaunchTime: Long by firstLaunchTimeDelegate

    private val isPrivacyAcceptedDelegate = preferences.booleanPreference(PrefKeys.IS_PRIVACY_ACCEPTED, false)
    var isPrivacyAccepted: Boolean by isPrivacyAcceptedDelegate

    private val dialogPreviouslyShownDelegate = preferences.booleanPreference(PrefKeys.DIALOG_PREVIOUSLY_SHOWN, false)
    var dialogPreviouslyShown: Boolean by dialogPreviouslyShownDelegate

    private val dialogPrivacyDelegate = preferences.booleanPreference(PrefKeys.DIALOG_PRIVACY, false)
    var dialogPrivacy: Boolean by dialogPrivacyDelegate

    private val isAccelerometerAvailableDelegate = preferences.booleanPreference(PrefKeys.IS_ACCELEROMETER_AVAILABLE, false)
    var isAccelerometerAvailable: Boolean by isAccelerometerAvailableDelegate

    private val isMagnetometerAvailableDelegate = preferences.booleanPreference(PrefKeys.IS_MAGNETOMETER_AVAILABLE, false)
    var isMagnetometerAvailable: Boolean by isMagnetometerAvailableDelegate

    private val isSoundDelegate = preferences.booleanPreference(PrefKeys.IS_SOUND, false)
    var isSound: Boolean by isSoundDelegate

    private val isDirectCameraDelegate = preferences.booleanPreference(PrefKeys.IS_DIRECT_CAMERA, false)
    var isDirectCamera: Boolean by isDirectCameraDelegate

    private val isShowLevelIndicatorDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_LEVEL_INDICATOR, true)
    var isShowLevelIndicator: Boolean by isShowLevelIndicatorDelegate

    private val cameraFrameDelegate = preferences.stringPreference(PrefKeys.CAMERA_FRAME, "RATIO_16_9")
    var cameraFrame: String? by cameraFrameDelegate

    private val cameraGridDelegate = preferences.intPreference(PrefKeys.CAMERA_GRID, 0)
    var cameraGrid: Int by cameraGridDelegate

    /**
     * Unlike the neighbouring option ints, this one reads 1 rather than 0 when nothing is stored.
     */
    private val cameraAudioDelegate = preferences.intPreference(PrefKeys.CAMERA_AUDIO, 1)
    var cameraAudio: Int by cameraAudioDelegate

    private val cameraGridColorDelegate = preferences.intPreference(PrefKeys.CAMERA_GRID_COLOR, 0)
    var cameraGridColor: Int by cameraGridColorDelegate

    private val isCameraHdrDelegate = preferences.booleanPreference(PrefKeys.IS_CAMERA_HDR, false)
    var isCameraHdr: Boolean by isCameraHdrDelegate

    private val imageTypeDelegate = preferences.intPreference(PrefKeys.IMAGE_TYPE, 0)
    var imageType: Int by imageTypeDelegate

    /**
     * Option indexes, as Settings and CameraActivity read them; both start at the first option,
     * as the address option below does. The template type below defaults to a generated resource
     * id instead, whose value can change between builds.
     */
    private val volumeButtonActionDelegate = preferences.intPreference(PrefKeys.VOLUME_BUTTON_ACTION, 0)
    var volumeButtonAction: Int by volumeButtonActionDelegate

    private val tapActionDelegate = preferences.intPreference(PrefKeys.TAP_ACTION, 0)
    var tapAction: Int by tapActionDelegate

    private val customNoteDelegate = preferences.stringPreference(PrefKeys.CUSTOM_NOTE, "")
    var customNote: String? by customNoteDelegate

    private val isShowCustomNoteDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_CUSTOM_NOTE, false)
    var isShowCustomNote: Boolean by isShowCustomNoteDelegate

    private val isShowReportingTagDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_REPORTING_TAG, false)
    var isShowReportingTag: Boolean by isShowReportingTagDelegate

    private val reportingTagDelegate = preferences.stringPreference(PrefKeys.REPORTING_TAG, "Select")
    var reportingTag: String? by reportingTagDelegate

    /**
     * When the key exists, each read decodes a new list from the stored JSON, so adding to the
     * returned list changes nothing in the store; assign the list back to save it. When the key is
     * absent, the same default instance built here is returned on every read.
     */
    private val reportingListDelegate =
        preferences.gsonPreferenceList<ArrayList<String>>(PrefKeys.REPORTING_LIST, arrayListOf())
    var reportingList: ArrayList<String> by reportingListDelegate

    /**
     * Reads -1 when nothing is stored, which is also the state after removeTemplateSettings drops
     * this key.
     */
    private val selectedTemplateDelegate = preferences.intPreference(PrefKeys.SELECTED_TEMPLATE, -1)
    var selectedTemplate: Int by selectedTemplateDelegate

    /**
     * Color constants are ARGB ints stored as-is (Color.WHITE is 0xFFFFFFFF). After
     * removeTemplateSettings this reads Color.WHITE and fontColor reads Color.BLACK.
     */
    private val stampColorDelegate = preferences.intPreference(PrefKeys.STAMP_COLOR, Color.WHITE)
    var stampColor: Int by stampColorDelegate

    private val fontColorDelegate = preferences.intPreference(PrefKeys.STAMP_FONT_COLOR, Color.BLACK)
    var fontColor: Int by fontColorDelegate

    private val tempTypeDelegate = preferences.intPreference(PrefKeys.TEMPLATE_TYPE, R.drawable.bg_dashed)
    var tempType: Int by tempTypeDelegate

    private val isShowCompassLevelDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_COMPASS_LEVEL, true)
    var isShowCompassLevel: Boolean by isShowCompassLevelDelegate

    private val isShowMagneticLevelDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_MAGNETIC_LEVEL, true)
    var isShowMagneticLevel: Boolean by isShowMagneticLevelDelegate

    private val isUseCustomDateDelegate = preferences.booleanPreference(PrefKeys.IS_USE_CUSTOM_DATE, false)
    var isUseCustomDate: Boolean by isUseCustomDateDelegate

    private val customDateDelegate = preferences.longPreference(PrefKeys.CUSTOM_DATE, -1L)
    var customDate: Long by customDateDelegate

    /**
     * The default comes from a TimeUtility constant, so changing that constant changes what every
     * unset or reset date format reads. Stored values stay plain ints and are not checked against
     * those constants on read.
     */
    private val dateFormatDelegate = preferences.intPreference(
        PrefKeys.DATE_FORMAT, TimeUtility.DateFormet.E_dd_MMM_yyyy
    )
    var dateFormat: Int by dateFormatDelegate

    private val isShowDateDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_DATE, true)
    var isShowDate: Boolean by isShowDateDelegate

    private val timeFormatDelegate = preferences.intPreference(PrefKeys.TIME_FORMAT, TimeUtility.TimeFormet.HH_mm)
    var timeFormat: Int by timeFormatDelegate

    private val isUseCustomTimeDelegate = preferences.booleanPreference(PrefKeys.IS_USE_CUSTOM_TIME, false)
    var isUseCustomTime: Boolean by isUseCustomTimeDelegate

    private val customTimeDelegate = preferences.longPreference(PrefKeys.CUSTOM_TIME, -1L)
    var customTime: Long by customTimeDelegate

    private val isShowTimeDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_TIME, true)
    var isShowTime: Boolean by isShowTimeDelegate

    private val isShowLogoDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_LOGO, false)
    var isShowLogo: Boolean by isShowLogoDelegate

    private val logoUriImgDelegate = preferences.stringPreference(PrefKeys.LOGO_URI_IMG, "")
    var logoUriImg: String? by logoUriImgDelegate

    private val isShowNumberDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_NUMBER, true)
    var isShowNumber: Boolean by isShowNumberDelegate

    private val isTemplateTopDelegate = preferences.booleanPreference(PrefKeys.IS_TEMPLATE_TOP, false)
    var isTemplateTop: Boolean by isTemplateTopDelegate

    private val isShowMapDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_MAP, true)
    var isShowMap: Boolean by isShowMapDelegate

    private val isMapLeftDelegate = preferences.booleanPreference(PrefKeys.IS_MAP_LEFT, true)
    var isMapLeft: Boolean by isMapLeftDelegate

    /**
     * MapUtils constants supply the defaults here and in the next two int settings. As with the
     * date and time formats, a stored int is returned as-is whether or not it matches one of those
     * constants.
     */
    private val fontFormatDelegate = preferences.intPreference(PrefKeys.FONT_FORMAT, MapUtils.FontFormat.E_BOLD)
    var fontFormat: Int by fontFormatDelegate

    private val mapTypesDelegate = preferences.intPreference(PrefKeys.MAP_TYPES, MapUtils.MapTypes.E_HYBRID)
    var mapTypes: Int by mapTypesDelegate

    private val mapZoomDelegate = preferences.floatPreference(PrefKeys.MAP_ZOOM, 18f)
    var mapZoom: Float by mapZoomDelegate

    private val latLongFormatDelegate = preferences.intPreference(PrefKeys.LAT_LONG_FORMAT, MapUtils.LatLongFormat.E_FORMAT_2)
    var latLongFormat: Int by latLongFormatDelegate

    /**
     * An absent key reads 0.0 through the contains check in doublePreference, and a stored 0.0
     * reads the same. So 0.0 alone does not show whether a position was ever saved. A value such
     * as 48.858844 comes back exactly because all 64 bits are kept.
     */
    private val latitudeDelegate = preferences.doublePreference(PrefKeys.LATITUDE, 0.0)
    var latitude: Double by latitudeDelegate

    private val longitudeDelegate = preferences.doublePreference(PrefKeys.LONGITUDE, 0.0)
    var longitude: Double by longitudeDelegate

    private val isShowLatLongDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_LAT_LONG, true)
    var isShowLatLong: Boolean by isShowLatLongDelegate

    private val isShowLongAddressDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_LONG_ADDRESS, true)
    var isShowLongAddress: Boolean by isShowLongAddressDelegate

    private val lastFullAddressDelegate = preferences.stringPreference(PrefKeys.LAST_FULL_ADDRESS, "")
    var lastFullAddress: String? by lastFullAddressDelegate

    private val customNumberAddressDelegate = preferences.longPreference(PrefKeys.CUSTOM_NUMBER_ADDRESS, -1L)
    var customNumberAddress: Long by customNumberAddressDelegate

    private val isShowShortAddressDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_SHORT_ADDRESS, true)
    var isShowShortAddress: Boolean by isShowShortAddressDelegate

    private val lastShortAddressDelegate = preferences.stringPreference(PrefKeys.LAST_SHORT_ADDRESS, "")
    var lastShortAddress: String? by lastShortAddressDelegate

    private val addressOptionDelegate = preferences.intPreference(PrefKeys.ADDRESS_OPTION, 0)
    var addressOption: Int by addressOptionDelegate

    private val isUseCustomDataDelegate = preferences.booleanPreference(PrefKeys.IS_USE_CUSTOM_DATA, false)
    var isUseCustomData: Boolean by isUseCustomDataDelegate

    private val lastBitmapDelegate = preferences.stringPreference(PrefKeys.LAST_BITMAP, "")
    var lastBitmap: String? by lastBitmapDelegate

    // An index into MarkerActivity.markerIcons (3 is marker4), or -1542 for the picked picture.
    private val markerIconDelegate = preferences.intPreference(PrefKeys.MARKER_ICON, 3)
    var markerIcon: Int by markerIconDelegate

    private val markerBitmapDelegate = preferences.stringPreference(PrefKeys.MARKER_BITMAP_IMG, "")
    var markerBitmap: String? by markerBitmapDelegate

    private val markerUriImgDelegate = preferences.stringPreference(PrefKeys.MARKER_URI_IMG, "")
    var markerUriImg: String? by markerUriImgDelegate

    private val isNotificationAllowDelegate = preferences.booleanPreference(PrefKeys.IS_NOTIFICATION_ALLOW, true)
    var isNotificationAllow: Boolean by isNotificationAllowDelegate

    private val isNotificationDialogDelegate = preferences.booleanPreference(PrefKeys.IS_NOTIFICATION_DIALOG, false)
    var isNotificationDialog: Boolean by isNotificationDialogDelegate

    private val removeWatermarkDelegate = preferences.booleanPreference(PrefKeys.REMOVE_WATERMARK, false)
    var removeWatermark: Boolean by removeWatermarkDelegate

    private val latestVersionDelegate = preferences.intPreference(PrefKeys.LATEST_VERSION, 0)
    var latestVersion: Int by latestVersionDelegate

    private val latestDescriptionDelegate = preferences.stringPreference(PrefKeys.LATEST_DESCRIPTION, "addDescription")
    var latestDescription: String? by latestDescriptionDelegate

    private val fileCustomNameDelegate = preferences.stringPreference(PrefKeys.FILE_CUSTOM_NAME, "")
    var fileCustomName: String? by fileCustomNameDelegate

    private val fileFolderDelegate = preferences.stringPreference(PrefKeys.FILE_FOLDER, "GPS Camera")
    var fileFolder: String? by fileFolderDelegate

    private val saveFolderListDelegate =
        preferences.gsonPreferenceList<List<String>>(PrefKeys.SAVE_FOLDER_LIST, mutableListOf())
    /**
     * Declared as a read-only List, so changing it means building a new list and assigning it,
     * which rewrites the whole JSON array under one key.
     */
    var saveFolderList: List<String> by saveFolderListDelegate

    /**
     * Gson decodes each element into SettingItem through the full List<SettingItem> type captured
     * by the reified TypeToken, so stored JSON has to keep matching SettingItem's shape. An empty
     * list reads back when nothing is stored.
     */
    private val settingsOrderDelegate =
        preferences.gsonPreferenceList<List<SettingItem>>(
            PrefKeys.SETTINGS_ORDER,
            mutableListOf()
        )
    var settingsOrder: List<SettingItem> by settingsOrderDelegate

    private val exifSoftwareInfoDelegate = preferences.stringPreference(PrefKeys.EXIF_SOFTWARE_INFO, "Exif_Software")
    var exifSoftwareInfo: String? by exifSoftwareInfoDelegate

    private val isAddSoftwareExifDelegate = preferences.booleanPreference(PrefKeys.IS_ADD_SOFTWARE_EXIF, true)
    var isAddSoftwareExif: Boolean by isAddSoftwareExifDelegate

    private val exifArtistInfoDelegate = preferences.stringPreference(PrefKeys.EXIF_ARTIST_INFO, "Exif_Software")
    var exifArtistInfo: String? by exifArtistInfoDelegate

    private val isAddArtistExifDelegate = preferences.booleanPreference(PrefKeys.IS_ADD_ARTIST_EXIF, true)
    var isAddArtistExif: Boolean by isAddArtistExifDelegate

    private val exifCopyrightInfoDelegate = preferences.stringPreference(PrefKeys.EXIF_COPYRIGHT_INFO, "Exif_Software")
    var exifCopyrightInfo: String? by exifCopyrightInfoDelegate

    private val isAddCopyrightExifDelegate = preferences.booleanPreference(PrefKeys.IS_ADD_COPYRIGHT_EXIF, true)
    var isAddCopyrightExif: Boolean by isAddCopyrightExifDelegate

    private val exifImgDisInfoDelegate = preferences.stringPreference(PrefKeys.EXIF_IMG_DIS_INFO, "Exif_Software")
    var exifImgDisInfo: String? by exifImgDisInfoDelegate

    private val isAddImgDisExifDelegate = preferences.booleanPreference(PrefKeys.IS_ADD_IMG_DIS_EXIF, true)
    var isAddImgDisExif: Boolean by isAddImgDisExifDelegate

    private val exifUserCommentInfoDelegate = preferences.stringPreference(PrefKeys.EXIF_USER_COMMENT_INFO, "Exif_User_Comment_Info")
    var exifUserCommentInfo: String? by exifUserCommentInfoDelegate

    private val isAddUserCommentExifDelegate = preferences.booleanPreference(PrefKeys.IS_ADD_USER_COMMENT_EXIF, true)
    var isAddUserCommentExif: Boolean by isAddUserCommentExifDelegate

    private val isAddManufactureExifDelegate = preferences.booleanPreference(PrefKeys.IS_ADD_MANUFACTURE_EXIF, true)
    var isAddManufactureExif: Boolean by isAddManufactureExifDelegate

    private val isAddDeviceModelExifDelegate = preferences.booleanPreference(PrefKeys.IS_ADD_DEVICE_MODEL_EXIF, true)
    var isAddDeviceModelExif: Boolean by isAddDeviceModelExifDelegate

    private val isAddDateTimeExifDelegate = preferences.booleanPreference(PrefKeys.IS_ADD_DATE_TIME_EXIF, true)
    var isAddDateTimeExif: Boolean by isAddDateTimeExifDelegate

    private val isAddLocationExifDelegate = preferences.booleanPreference(PrefKeys.IS_ADD_LOCATION_EXIF, true)
    var isAddLocationExif: Boolean by isAddLocationExifDelegate

    /**
     * Within this class only detectCoin lowers this value, and it never takes it below 0; nothing
     * here caps it from above.
     */
    private val coinsCountsDelegate = preferences.intPreference(PrefKeys.COINS_COUNTS, 0)
    var coinsCounts: Int by coinsCountsDelegate

    private val isTrickDelegate = preferences.booleanPreference(PrefKeys.IS_TRICK, false)
    var isTrick: Boolean by isTrickDelegate

    private val isBillingInfoDelegate = preferences.booleanPreference(PrefKeys.IS_BILLING_INFO, false)
    var isBillingInfo: Boolean by isBillingInfoDelegate

    private val isAdmobDelegate = preferences.booleanPreference(PrefKeys.IS_ADMOB, true)
    var isAdmob: Boolean by isAdmobDelegate

    private val isRoiGpsCameraDelegate = preferences.booleanPreference(PrefKeys.IS_ROI_GPS_CAMERA, false)
    var isRoiGpsCamera: Boolean by isRoiGpsCameraDelegate

    private val adCounterDelegate = preferences.intPreference(PrefKeys.AD_COUNTER, 0)
    var adCounter: Int by adCounterDelegate

    private val adDisplayCounterDelegate = preferences.intPreference(PrefKeys.AD_DISPLAY_COUNTER, 0)
    var adDisplayCounter: Int by adDisplayCounterDelegate

    private val isShowBannerDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_BANNER, true)
    var isShowBanner: Boolean by isShowBannerDelegate

    private val isShowInterstitialDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_INTERSTITIAL, true)
    var isShowInterstitial: Boolean by isShowInterstitialDelegate

    private val isShowRewordDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_REWARD, true)
    var isShowReword: Boolean by isShowRewordDelegate

    private val isShowAppOpenDelegate = preferences.booleanPreference(PrefKeys.IS_SHOW_APP_OPEN, true)
    var isShowAppOpen: Boolean by isShowAppOpenDelegate

    private val bannerAdIdDelegate = preferences.stringPreference(PrefKeys.BANNER_AD_ID, "0")
    var bannerAdId: String? by bannerAdIdDelegate

    private val interstitialAdIdDelegate = preferences.stringPreference(PrefKeys.INTERSTITIAL_AD_ID, "0")
    var interstitialAdId: String? by interstitialAdIdDelegate

    private val rewardInterstitialAdIdDelegate = preferences.stringPreference(PrefKeys.REWARD_INTERSTITIAL_ID, "0")
    var rewardInterstitialAdId: String? by rewardInterstitialAdIdDelegate

    private val rewardAdIdDelegate = preferences.stringPreference(PrefKeys.REWARD_AD_ID, "0")
    var rewardAdId: String? by rewardAdIdDelegate

    private val appOpenAdIdDelegate = preferences.stringPreference(PrefKeys.APP_OPEN_AD_ID, "0")
    var appOpenAdId: String? by appOpenAdIdDelegate

    /**
     * A null assignment is written as the JSON text "null". On the next read, Gson turns that text
     * back into null, and the elvis operator in gsonPreferenceList replaces it with the default
     * empty list. So reads return a list both when the key is absent and after null was stored.
     */
    private val imagesUrlDelegate = preferences.gsonPreferenceList<ArrayList<String>?>(PrefKeys.IMAGES_URL, arrayListOf())
    var imagesUrl: ArrayList<String>? by imagesUrlDelegate

    private val adHourDelegate = preferences.intPreference(PrefKeys.AD_HOUR, 0)
    var adHour: Int by adHourDelegate

    private val maxImpressionDelegate = preferences.intPreference(PrefKeys.MAX_IMPRESSION, 10)
    var maxImpression: Int by maxImpressionDelegate

    /**
     * Each ad format has its own impression count and last reset time under separate keys, both
     * defaulting to 0. The class keeps them as independent values, so writing one leaves the other
     * unchanged.
     */
    private val adImpressionAdmobAppOpenDelegate = preferences.longPreference(PrefKeys.AD_IMPRESSION_ADMOB_APP_OPEN, 0)
    var adImpressionAdmobAppOpen: Long by adImpressionAdmobAppOpenDelegate

    private val lastAdResetTimeAdmobAppOpenDelegate = preferences.longPreference(PrefKeys.LAST_AD_RESET_TIME_ADMOB_APP_OPEN, 0)
    var lastAdResetTimeAdmobAppOpen: Long by lastAdResetTimeAdmobAppOpenDelegate

    private val adImpressionAdmobInterDelegate = preferences.longPreference(PrefKeys.AD_IMPRESSION_ADMOB_INTER, 0)
    var adImpressionAdmobInter: Long by adImpressionAdmobInterDelegate

    private val lastAdResetTimeAdmobInterDelegate = preferences.longPreference(PrefKeys.LAST_AD_RESET_TIME_ADMOB_INTER, 0)
    var lastAdResetTimeAdmobInter: Long by lastAdResetTimeAdmobInterDelegate

    private val adImpressionAdmobRewordDelegate = preferences.longPreference(PrefKeys.AD_IMPRESSION_ADMOB_REWORD, 0)
    var adImpressionAdmobReword: Long by adImpressionAdmobRewordDelegate

    private val lastAdResetTimeAdmobRewordDelegate = preferences.longPreference(PrefKeys.LAST_AD_RESET_TIME_ADMOB_REWORD, 0)
    var lastAdResetTimeAdmobReword: Long by lastAdResetTimeAdmobRewordDelegate

    private val adImpressionAdmobRewordInterDelegate = preferences.longPreference(PrefKeys.AD_IMPRESSION_ADMOB_REWORD_INTER, 0)
    var adImpressionAdmobRewordInter: Long by adImpressionAdmobRewordInterDelegate

    private val lastAdResetTimeAdmobRewordInterDelegate = preferences.longPreference(PrefKeys.LAST_AD_RESET_TIME_ADMOB_REWORD_INTER, 0)
    var lastAdResetTimeAdmobRewordInter: Long by lastAdResetTimeAdmobRewordInterDelegate

    /**
     * Reads, decrements and writes back through the delegate, clamping at zero. For example, 3
     * becomes 2, while 0 would become -1 and is clamped back to 0. The write goes through
     * Editor.apply like every other setter.
     */
    fun detectCoin() {
      coinsCounts = (coinsCounts - 1).coerceAtLeast(0)

    }



    /**
     * Opens images.json from the app's assets on every call and returns its top-level "images"
     * array as strings in file order. Nothing is cached, and the result is not written to the
     * imagesUrl preference here.
     */
    fun getImagesFromAssets(): ArrayList<String>{
        val images = ArrayList<String>()
        try {
            val inputStream: InputStream = context.assets.open("images.json")
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8 below.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charsets.UTF_8)

            // Parsing throws JSONException if the text is not a JSON object or has no "images"
            // array. That exception is not an IOException, so it passes out of this method to the
            // caller.
            val jsonObject = JSONObject(json)
            val imagesArray = jsonObject.getJSONArray("images")
            for (i in 0 until imagesArray.length()) {
                images.add(imagesArray.getString(i))
            }
        } catch (e: IOException) {
            // An IOException can only come from opening, reading or closing the asset, all before
            // any element is added, so this path returns an empty list.
            e.printStackTrace()
        }
        return images
    }

    /**
     * Hands the listener straight to the store, so it fires for writes from any property setter
     * here and for each key dropped by removeTemplateSettings. The platform store holds listeners
     * weakly, so the caller has to keep its own reference for callbacks to keep arriving.
     */
    fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        val logger: Logger2 = LogHolder.logger
        logger.tag("SharedPref")
        logger.debug("registerOnSharedPref")
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Needs the same listener instance that was passed to registerOnSharedPreferenceChangeListener
     * for the store to drop it.
     */
    fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        val logger: Logger2 = LogHolder.logger
        logger.tag("SharedPref")
        logger.debug("unregisterOnSharedPref")
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * keysToRemove lives in the companion, so it is built once rather than per instance and can be
     * read without a SharedPref. It is a read-only list.
     */
    companion object {
        // Preference keys that belong to the stamp template and are cleared by removeTemplateSettings()
        val keysToRemove = listOf(
            PrefKeys.SELECTED_TEMPLATE,
            PrefKeys.CUSTOM_NOTE,
            PrefKeys.IS_SHOW_CUSTOM_NOTE,
            PrefKeys.IS_SHOW_REPORTING_TAG,
            PrefKeys.REPORTING_TAG,
            PrefKeys.REPORTING_LIST,
            PrefKeys.STAMP_COLOR,
            PrefKeys.STAMP_FONT_COLOR,
            PrefKeys.TEMPLATE_TYPE,
            PrefKeys.IS_SHOW_COMPASS_LEVEL,
            PrefKeys.IS_SHOW_MAGNETIC_LEVEL,
            PrefKeys.IS_USE_CUSTOM_DATE,
            PrefKeys.CUSTOM_DATE,
            PrefKeys.DATE_FORMAT,
            PrefKeys.TIME_FORMAT,
            PrefKeys.IS_USE_CUSTOM_TIME,
            PrefKeys.IS_SHOW_TIME,
            PrefKeys.IS_SHOW_LOGO,
            PrefKeys.LOGO_URI_IMG,
            PrefKeys.IS_SHOW_NUMBER,
            PrefKeys.IS_TEMPLATE_TOP,
            PrefKeys.IS_SHOW_MAP,
            PrefKeys.IS_MAP_LEFT,
            PrefKeys.FONT_FORMAT,
            PrefKeys.MAP_TYPES,
            PrefKeys.MAP_ZOOM,
            PrefKeys.LAT_LONG_FORMAT,
            PrefKeys.LATITUDE,
            PrefKeys.LONGITUDE,
            PrefKeys.IS_SHOW_LAT_LONG,
            PrefKeys.IS_SHOW_LONG_ADDRESS,
            PrefKeys.LAST_FULL_ADDRESS,
            PrefKeys.IS_SHOW_SHORT_ADDRESS,
            PrefKeys.LAST_SHORT_ADDRESS,
            PrefKeys.CUSTOM_NUMBER_ADDRESS,
            PrefKeys.ADDRESS_OPTION,
            PrefKeys.IS_USE_CUSTOM_DATA,
            PrefKeys.LAST_BITMAP,
            PrefKeys.MARKER_ICON,
            PrefKeys.MARKER_BITMAP_IMG,
            PrefKeys.MARKER_URI_IMG
        )
    }

    /**
     * Queues a remove for every key in keysToRemove on one editor and commits them in a single
     * apply. Afterwards each of those properties reads its delegate default again:
     * selectedTemplate gives -1, mapZoom 18f and markerIcon 3. Keys outside the list, such as the
     * camera, EXIF and ad settings, keep their values.
     */
    fun removeTemplateSettings() {
        val editor = preferences.edit()
        keysToRemove.forEach { key -> editor.remove(key) }
        editor.apply()
    }
}
