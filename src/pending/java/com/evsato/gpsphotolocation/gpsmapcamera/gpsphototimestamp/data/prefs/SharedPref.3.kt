package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import android.content.Context
import android.graphics.Color
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.json.JSONObject

/**
 * There is one instance per injection graph. It wraps the shared preferences through delegated
 * properties, each backed by its own key constant.
 */
@Singleton
class SharedPref @Inject constructor(
    private val context: Context
) {

 /**
  * Builds a property delegate that stores one value under a fixed key. The branch is chosen from
  * the runtime type of the default, so the default's type decides which typed getter is used. A
  * default of any type other than Boolean, Int, Long, Float or String makes every read throw
  * IllegalArgumentException.
  */
 private inline fun <reified T> preference(key: String, default: T): ReadWriteProperty<SharedPref, T> {
        return object : ReadWriteProperty<SharedPref, T> {

            /**
             * A missing key returns the default without writing it, so the value stays unstored
             * until the property is assigned.
             */
            override fun getValue(thisRef: SharedPref, property: KProperty<*>): T {
                // The casts are unchecked, but they hold because each branch returns a value of
                // the same type as the default, and T is that default's type.
                @Suppress("UNCHECKED_CAST")
                return when (default) {
                    is Boolean -> thisRef.sharedPref.getBoolean(key, default) as T
                    is Int -> thisRef.sharedPref.getInt(key, default) as T
                    is Long -> thisRef.sharedPref.getLong(key, default) as T
                    is Float -> thisRef.sharedPref.getFloat(key, default) as T
                    is String ->
                        (thisRef.sharedPref.getString(key, default)
                            ?: default as String) as T
                    else -> throw IllegalArgumentException()
                }
            }

            /**
             * Here the branch follows the runtime type of the assigned value, not the default.
             * Both resolve to the same put/get pair only while the property's type matches the
             * default's type.
             */
            override fun setValue(thisRef: SharedPref, property: KProperty<*>, value: T) {
                // A new editor is opened for every assignment, so each property write is committed
                // on its own.
                val editor = thisRef.sharedPref.edit()
                // The when expression returns the editor from the matching put call, and apply()
                // then persists it asynchronously. An unsupported type throws before apply(), so
                // nothing is written.
                when (value) {
                    is Boolean -> editor.putBoolean(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is String -> editor.putString(key, value)
                    else -> throw IllegalArgumentException()
                }.apply()
            }
        }
    }

    var isDynamicColor:Boolean by preference(PREF_IS_DYNAMIC_COLOR,false)

    var isFirstTimeLaunch: Boolean by preference(PREF_IS_FIRST_TIME_LAUNCH, true)
    /**
     * The default is evaluated once, when this singleton's delegate is created. Until something
     * assigns it, every read returns the creation time of the current process, so a new value
     * appears on each restart.
     */
    var firstLaunchTime: Long by preference(PREF_FIRST_LAUNCH_TIME, System.currentTimeMillis())
    var isPrivacyAccepted: Boolean by preference(PREF_IS_PRIVACY_ACCEPTED, false)

    var dialogPreviouslyShown: Boolean by preference(PREF_DIALOG_PREVIOUSLY_SHOWN, false)
    var dialogPrivacy: Boolean by preference(PREF_DIALOG_PRIVACY, false)




    var isAccelerometerAvailable: Boolean by preference(PREF_IS_ACCELEROMETER_AVAILABLE, false)
    var isMagnetometerAvailable: Boolean by preference(PREF_IS_MAGNETOMETER_AVAILABLE, false)


    var isSound by preference(PREF_IS_SOUND, false)
    var isDirectCamera by preference(PREF_IS_DIRECT_CAMERA, false)
    var isShowLevelIndicator  by preference(PREF_IS_SHOW_LEVEL_INDICATOR, true)
    var cameraFrame by preference(PREF_CAMERA_FRAME, "Frame")
    var cameraGrid by preference(PREF_CAMERA_GRID, 1)
    var cameraAudio by preference(PREF_CAMERA_AUDIO, 0)
    /**
     * The Long literal is converted with toInt() so the stored type is Int. This is an ARGB colour
     * with full alpha. Because the high bit is set, the Int value is negative.
     */
    var cameraGridColor by preference(PREF_CAMERA_GRID_COLOR, 0xFFFCFCFC.toInt())
    var isCameraHdr by preference(PREF_CAMERA_HDR, false)
    var imageType by preference(PREF_IMAGE_TYPE, 0)
    var volumeButtonAction by preference(PREF_VOLUME_BUTTON_ACTION, 0)
    var tapAction by preference(PREF_TAP_ACTION, 0)
    var customNote by preference(PREF_CUSTOM_NOTE, "")
    var isShowCustomNote by preference(PREF_IS_SHOW_CUSTOM_NOTE, false)
    var isShowReportingTag by preference(PREF_IS_SHOW_REPORTING_TAG, false)
    var reportingTag by preference(PREF_REPORTING_TAG, "")
    /**
     * The default list is read from resources when this property is initialised, which happens
     * while the singleton is being constructed.
     */
    var reportingList by preferenceList(PREF_REPORTING_LIST,context.resources.getStringArray(R.array.defReportingTags).toList())
    var selectedTemplate by preference(PREF_SELECTED_TEMPLATE, 0)
    /**
     * Color.TRANSPARENT is 0, so an unset stamp colour means no fill.
     */
    var stampColor by preference(PREF_STAMP_COLOR, Color.TRANSPARENT)

    /**
     * -0x1 is 0xFFFFFFFF as an ARGB Int, meaning opaque white.
     */
    var fontColor by preference(PREF_FONT_COLOR, -0x1)
    var tempType by preference(PREF_TEMP_TYPE, 0)
    var isShowCompassLevel by preference(PREF_IS_SHOW_COMPASS_LEVEL, true)
    var isShowMagneticLevel by preference(PREF_IS_SHOW_MAGNETIC_LEVEL, false)
    /**
     * This has the same single-evaluation default as firstLaunchTime: until it is written, it
     * reflects the time this instance was built, not the time of the read.
     */
    var customDate by preference(PREF_CUSTOM_DATE, System.currentTimeMillis())
    var dateFormat by preference(PREF_DATE_FORMAT, 0)
    var isShowDate  by preference(PREF_IS_SHOW_DATE, true)
    var timeFormat by preference(PREF_TIME_FORMAT, 0)
    /**
     * The default is fixed at construction time, the same as customDate.
     */
    var customTime by preference(PREF_CUSTOM_TIME, System.currentTimeMillis())
    var isShowTime  by preference(PREF_IS_SHOW_TIME, true)
    var isShowLogo  by preference(PREF_IS_SHOW_LOGO, true)
    var logoUriImg by preference(PREF_LOGO_URI_IMG, "")
    var isShowNumber  by preference(PREF_IS_SHOW_NUMBER, true)
    var isTemplateTop  by preference(PREF_IS_TEMPLATE_TOP, true)
    var isShowMap  by preference(PREF_IS_SHOW_MAP, true)
    var isMapLeft  by preference(PREF_IS_MAP_LEFT, true)
    var fontFormat by preference(PREF_FONT_FORMAT, 0)
    var mapTypes by preference(PREF_MAP_TYPES, 0)
    /**
     * The trailing f keeps this a Float, so it uses the getFloat/putFloat branch. A Double literal
     * here would fall to the throwing branch.
     */
    var mapZoom by preference(PREF_MAP_ZOOM, 18.0f)
    var latLongFormat by preference(PREF_LAT_LONG_FORMAT, 0)
    var latitude by preference(PREF_LATITUDE, 41.327778)
    var longitude by preference(PREF_LONGITUDE, -72.902222)
    var isShowLatLong by preference(PREF_IS_SHOW_LAT_LONG, true)
    var isShowLongAddress  by preference(PREF_IS_SHOW_LONG_ADDRESS, false)
    var lastFullAddress by preference(PREF_LAST_FULL_ADDRESS, "")
    /**
     * The default is fixed at construction time, the same as customDate.
     */
    var customNumberAddress by preference(PREF_CUSTOM_NUMBER_ADDRESS, System.currentTimeMillis())
    var isShowShortAddress  by preference(PREF_IS_SHOW_SHORT_ADDRESS, false)
    var lastShortAddress by preference(PREF_LAST_SHORT_ADDRESS, "")
    var addressOption by preference(PREF_ADDRESS_OPTION, 0)
    var isUseCustomData  by preference(PREF_IS_USE_CUSTOM_DATA, false)
    var lastBitmap by preference(PREF_LAST_BITMAP, "image1")
    var markerIcon by preference(PREF_MARKER_ICON, 0)
    var markerBitmap by preference(PREF_MARKER_BITMAP, "")
    var markerUriImg by preference(PREF_MARKER_URI_IMG, "")

    var isNotificationAllow by preference(PREF_IS_NOTIFICATION_ALLOW, false)
    var isNotificationDialog by preference(PREF_IS_NOTIFICATION_DIALOG, false)

    var removeWatermark   by preference(PREF_REMOVE_WATERMARK, false)
    /**
     * Starts at 0, so any positive stored version compares as newer than the default.
     */
    var latestVersion by preference(PREF_LATEST_VERSION, 0)
    var latestDescription by preference(PREF_LATEST_DESCRIPTION, "")

    var fileCustomName by preference(PREF_FILE_CUSTOM_NAME, "")
    var fileFolder by preference(PREF_FILE_FOLDER, "ACME_GPS-Map-Camera")
    var saveFolderList by preferenceList(
        PREF_SAVE_FOLDER_LIST,listOf("ACME_GPS-Map-Camera")
    )

    /**
     * The default comes from defaultOrder() and is computed when the property is initialised.
     */
    var settingsOrder by preferenceList(PREF_SETTINGS_ORDER, default = defaultOrder())



    // EXIF
    var exifSoftwareInfo by preference(PREF_EXIF_SOFTWARE_INFO, "ACME-GPS-MAP-CAMERA-APP")
    var isAddSoftwareExif by preference(PREF_IS_ADD_SOFTWARE_EXIF, true)
    var exifArtistInfo by preference(PREF_EXIF_ARTIST_INFO, "GOOGLE PLAY")
    var isAddArtistExif by preference(PREF_IS_ADD_ARTIST_EXIF, true)
    var exifCopyrightInfo by preference(PREF_EXIF_COPYRIGHT_INFO, "ACME-ANDROID")
    var isAddCopyrightExif by preference(PREF_IS_ADD_COPYRIGHT_EXIF, true)
    var exifImgDisInfo by preference(PREF_EXIF_IMG_DESCRIPTION_INFO, "ACME-GPS-MAP-CAMERA")
    var isAddImgDisExif by preference(PREF_IS_ADD_IMG_DESCRIPTION_EXIF, true)
    var exifUserCommentInfo by preference(PREF_EXIF_USER_COMMENT_INFO, "ACME-GPS-MAP-CAMERA-APP")
    var isAddUserCommentExif by preference(PREF_IS_ADD_USER_COMMENT_EXIF, true)
    var isAddManufactureExif by preference(PREF_IS_ADD_MANUFACTORE_EXIF, true)
    var isAddDeviceModelExif by preference(PREF_IS_ADD_DEVICE_MODEL_EXIF, true)
    var isAddDateTimeExif by preference(PREF_IS_ADD_DATE_TIME_EXIF, true)
    var isAddLocationExif by preference(PREF_IS_ADD_LOCATION_EXIF, true)
    /**
     * Starts at 0. detectCoin keeps the value from going below this.
     */
    var coinsCounts by preference(PREF_COINS_COUNTS, 0)
    var isTrick by preference(PREF_IS_TRICK, true)

    var isBillingInfo by preference(PREF_IS_BILLING_INFO, true)
    var isAdmob by preference(PREF_IS_ADMOB, false)
    var isRoiGpsCamera by preference(PREF_IS_ROI_GPSCAMERA, false)
    /**
     * Both ad counters start at 1 rather than 0.
     */
    var adCounter by preference(PREF_AD_COUNTER, 1)
    var adDisplayCounter by preference(PREF_AD_DISPLAY_COUNTER, 1)
//  ads
    var  isShowBanner by preference(PREF_IS_SHOW_BANNER, false)
    var isShowInterstitial by preference(PREF_IS_SHOW_INTERSTITIAL, true)
    var isShowReword by preference(PREF_IS_SHOW_REWORD, false)
    var isShowAppOpen by preference(PREF_IS_SHOW_APP_OPEN, true)

    // Ad IDs
    var bannerAdId by preference(PREF_BANNER_ID, "")
    var interstitialAdId by preference(PREF_INTERSTITIAL_ID, "")
    var rewardInterstitialAdId by preference(PREF_REWARD_INTERSTITIAL_ID, "")
    var rewardAdId by preference(PREF_REWARD_ID, "")
    var appOpenAdId by preference(PREF_APP_OPEN_ID, "")
    /**
     * The persisted key string is "PREF_IMAGE_URL", not the constant's name. Changing that string
     * would make previously saved values unreachable. The default holds eight empty entries, which
     * gives eight slots.
     */
    var imagesUrl: ArrayList<String> by preferenceList(PREF_IMAGES_URL, listOf("","","","","","","",""))

    // Ad settings
    var adHour by preference(PREF_AD_HOUR, 12)
    /**
     * Default cap of 5 impressions. adHour defaults to 12.
     */
    var maxImpression by preference(PREF_NUMBER_OF_IMPRESSION, 5)
    /**
     * The impression counts and last-reset times below are Longs that default to 0L. A reset time
     * of 0 is the epoch, so any elapsed-time check against it counts as long expired.
     */
    var adImpressionAdmobAppOpen by preference(PREF_IMPRESSION_ADMOB_APP_OPEN, 0L)
    var lastAdResetTimeAdmobAppOpen by preference(PREF_LAST_AD_RESET_TIME_ADMOB_APP_OPEN, 0L)
    var adImpressionAdmobInter by preference(PREF_IMPRESSION_ADMOB_INTER, 0L)
    var lastAdResetTimeAdmobInter by preference(PREF_LAST_AD_RESET_TIME_ADMOB_INTER, 0L)
    var adImpressionAdmobReword by preference(PREF_IMPRESSION_ADMOB_REWORD, 0L)
    var lastAdResetTimeAdmobReword by preference(PREF_LAST_AD_RESET_TIME_ADMOB_REWORD, 0L)
    var adImpressionAdmobRewordInter by preference(PREF_IMPRESSION_ADMOB_REWORD_INTER, 0L)
    var lastAdResetTimeAdmobRewordInter by preference(PREF_LAST_AD_RESET_TIME_ADMOB_REWORD_INTER, 0L)

    /**
     * Spends one coin. It never drops below zero, so calling it with 0 coins leaves the count at
     * 0. Example: 3 becomes 2, and 0 stays 0.
     */
    fun detectCoin() {
      // This is a read followed by a separate write with no locking. Two concurrent callers can
      // both read the same count, and one decrement is then lost.
      coinsCounts = (coinsCounts - 1).coerceAtLeast(0)

    }



    /**
     * Reads the string entries of the "images" array from the images.json asset. On an IOException
     * the error is printed and whatever was collected so far is returned, which is often an empty
     * list. A JSONException is not caught and propagates to the caller.
     */
    fun getImagesFromAssets(): ArrayList<String>{
        val images = ArrayList<String>()
        try {
            // The file is opened from the APK assets, not from storage, so its contents are fixed
            // at build time.
            val inputStream: InputStream = context.assets.open("images.json")
            // available() is used as the buffer size, so the whole file is expected to be read in
            // one call.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            // The bytes are decoded as UTF-8. The JSON must be a top-level object with an "images"
            // key.
            val json = String(buffer, Charsets.UTF_8)

            val jsonObject = JSONObject(json)
            // getJSONArray throws if "images" is missing or is not an array.
            val imagesArray = jsonObject.getJSONArray("images")
            for (i in 0 until imagesArray.length()) {
                // getString converts non-string elements to their string form instead of skipping
                // them.
                images.add(imagesArray.getString(i))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return images
    }


    /**
     * These key strings are the on-disk identifiers. Renaming a value orphans data that was
     * already stored under the old key. Only PREF_IS_DYNAMIC_COLOR is public, so other code can
     * refer to that key directly.
     */
    companion object{

        // DYNAMIC_COLOR
        const val PREF_IS_DYNAMIC_COLOR = "PREF_IS_DYNAMIC_COLOR"

        // General Settings
        private const val PREF_IS_FIRST_TIME_LAUNCH = "PREF_IS_FIRST_TIME_LAUNCH"
        private const val PREF_FIRST_LAUNCH_TIME = "PREF_FIRST_LAUNCH_TIME"
        private const val PREF_IS_PRIVACY_ACCEPTED = "PREF_IS_PRIVACY_ACCEPTED"
        private const val PREF_DIALOG_PREVIOUSLY_SHOWN = "PREF_DIALOG_PREVIOUSLY_SHOWN"
        private const val PREF_DIALOG_PRIVACY = "PREF_DIALOG_PRIVACY"
        private const val PREF_IS_ACCELEROMETER_AVAILABLE = "PREF_IS_ACCELEROMETER_AVAILABLE"
        private const val PREF_IS_MAGNETOMETER_AVAILABLE = "PREF_IS_MAGNETOMETER_AVAILABLE"


        // PREF_IS_SOUND
        private const val PREF_IS_SOUND = "PREF_IS_SOUND"

        // PREF_IS_DIRECT_CAMERA
        private const val PREF_IS_DIRECT_CAMERA = "PREF_IS_DIRECT_CAMERA"

        // PREF_IS_SHOW_LEVEL_INDICATOR
        private const val PREF_IS_SHOW_LEVEL_INDICATOR = "PREF_IS_SHOW_LEVEL_INDICATOR"

        // PREF_CAMERA_FRAME
        private const val PREF_CAMERA_FRAME = "PREF_CAMERA_FRAME"

        // PREF_CAMERA_GRID
        private const val PREF_CAMERA_GRID = "PREF_CAMERA_GRID"

        // PREF_CAMERA_AUDIO
        private const val PREF_CAMERA_AUDIO = "PREF_CAMERA_AUDIO"

        // PREF_CAMERA_GRID_COLOR
        private const val PREF_CAMERA_GRID_COLOR = "PREF_CAMERA_GRID_COLOR"

        // PREF_CAMERA_HDR
        private const val PREF_CAMERA_HDR = "PREF_CAMERA_HDR"

        // PREF_IMAGE_TYPE
        private const val PREF_IMAGE_TYPE = "PREF_IMAGE_TYPE"

        // PREF_VOLUME_BUTTON_ACTION
        private const val PREF_VOLUME_BUTTON_ACTION = "PREF_VOLUME_BUTTON_ACTION"

        // PREF_TAP_ACTION
        private const val PREF_TAP_ACTION = "PREF_TAP_ACTION"

        // PREF_CUSTOM_NOTE
        private const val PREF_CUSTOM_NOTE = "PREF_CUSTOM_NOTE"

        // PREF_IS_SHOW_CUSTOM_NOTE
        private const val PREF_IS_SHOW_CUSTOM_NOTE = "PREF_IS_SHOW_CUSTOM_NOTE"

        // PREF_IS_SHOW_REPORTING_TAG
        private const val PREF_IS_SHOW_REPORTING_TAG = "PREF_IS_SHOW_REPORTING_TAG"

        // PREF_REPORTING_TAG
        private const val PREF_REPORTING_TAG = "PREF_REPORTING_TAG"

        // PREF_REPORTING_LIST
        private const val PREF_REPORTING_LIST = "PREF_REPORTING_LIST"

        // PREF_SELECTED_TEMPLATE
        private const val PREF_SELECTED_TEMPLATE = "PREF_SELECTED_TEMPLATE"

        // PREF_STAMP_COLOR
        private const val PREF_STAMP_COLOR = "PREF_STAMP_COLOR"

        // PREF_FONT_COLOR
        private const val PREF_FONT_COLOR = "PREF_FONT_COLOR"

        // PREF_TEMP_TYPE
        private const val PREF_TEMP_TYPE = "PREF_TEMP_TYPE"

        // PREF_IS_SHOW_COMPASS_LEVEL
        private const val PREF_IS_SHOW_COMPASS_LEVEL = "PREF_IS_SHOW_COMPASS_LEVEL"

        // PREF_IS_SHOW_MAGNETIC_LEVEL
        private const val PREF_IS_SHOW_MAGNETIC_LEVEL = "PREF_IS_SHOW_MAGNETIC_LEVEL"

        // PREF_CUSTOM_DATE
        private const val PREF_CUSTOM_DATE = "PREF_CUSTOM_DATE"

        // PREF_DATE_FORMAT
        private const val PREF_DATE_FORMAT = "PREF_DATE_FORMAT"

        // PREF_IS_SHOW_DATE
        private const val PREF_IS_SHOW_DATE = "PREF_IS_SHOW_DATE"

        // PREF_TIME_FORMAT
        private const val PREF_TIME_FORMAT = "PREF_TIME_FORMAT"

        // PREF_CUSTOM_TIME
        private const val PREF_CUSTOM_TIME = "PREF_CUSTOM_TIME"

        // PREF_IS_SHOW_TIME
        private const val PREF_IS_SHOW_TIME = "PREF_IS_SHOW_TIME"

        // PREF_IS_SHOW_LOGO
        private const val PREF_IS_SHOW_LOGO = "PREF_IS_SHOW_LOGO"

        // PREF_LOGO_URI_IMG
        private const val PREF_LOGO_URI_IMG = "PREF_LOGO_URI_IMG"

        // PREF_IS_SHOW_NUMBER
        private const val PREF_IS_SHOW_NUMBER = "PREF_IS_SHOW_NUMBER"

        // PREF_IS_TEMPLATE_TOP
        private const val PREF_IS_TEMPLATE_TOP = "PREF_IS_TEMPLATE_TOP"

        // PREF_IS_SHOW_MAP
        private const val PREF_IS_SHOW_MAP = "PREF_IS_SHOW_MAP"

        // PREF_IS_MAP_LEFT
        private const val PREF_IS_MAP_LEFT = "PREF_IS_MAP_LEFT"

        // PREF_FONT_FORMAT
        private const val PREF_FONT_FORMAT = "PREF_FONT_FORMAT"

        // PREF_MAP_TYPES
        private const val PREF_MAP_TYPES = "PREF_MAP_TYPES"

        // PREF_MAP_ZOOM
        private const val PREF_MAP_ZOOM = "PREF_MAP_ZOOM"

        // PREF_LAT_LONG_FORMAT
        private const val PREF_LAT_LONG_FORMAT = "PREF_LAT_LONG_FORMAT"

        // PREF_LATITUDE
        private const val PREF_LATITUDE = "PREF_LATITUDE"

        // PREF_LONGITUDE
        private const val PREF_LONGITUDE = "PREF_LONGITUDE"

        // PREF_IS_SHOW_LAT_LONG
        private const val PREF_IS_SHOW_LAT_LONG = "PREF_IS_SHOW_LAT_LONG"

        // PREF_IS_SHOW_LONG_ADDRESS
        private const val PREF_IS_SHOW_LONG_ADDRESS = "PREF_IS_SHOW_LONG_ADDRESS"

        // PREF_LAST_FULL_ADDRESS
        private const val PREF_LAST_FULL_ADDRESS = "PREF_LAST_FULL_ADDRESS"

        // PREF_CUSTOM_NUMBER_ADDRESS
        private const val PREF_CUSTOM_NUMBER_ADDRESS = "PREF_CUSTOM_NUMBER_ADDRESS"

        // PREF_IS_SHOW_SHORT_ADDRESS
        private const val PREF_IS_SHOW_SHORT_ADDRESS = "PREF_IS_SHOW_SHORT_ADDRESS"

        // PREF_LAST_SHORT_ADDRESS
        private const val PREF_LAST_SHORT_ADDRESS = "PREF_LAST_SHORT_ADDRESS"

        // PREF_ADDRESS_OPTION
        private const val PREF_ADDRESS_OPTION = "PREF_ADDRESS_OPTION"

        // PREF_IS_USE_CUSTOM_DATA
        private const val PREF_IS_USE_CUSTOM_DATA = "PREF_IS_USE_CUSTOM_DATA"

        // PREF_LAST_BITMAP
        private const val PREF_LAST_BITMAP = "PREF_LAST_BITMAP"

        // PREF_MARKER_ICON
        private const val PREF_MARKER_ICON = "PREF_MARKER_ICON"

        // PREF_MARKER_BITMAP
        private const val PREF_MARKER_BITMAP = "PREF_MARKER_BITMAP"

        // PREF_MARKER_URI_IMG
        private const val PREF_MARKER_URI_IMG = "PREF_MARKER_URI_IMG"


        // PREF_IS_NOTIFICATION_ALLOW
        private const val PREF_IS_NOTIFICATION_ALLOW = "PREF_IS_NOTIFICATION_ALLOW"

        // PREF_IS_NOTIFICATION_DIALOG
        private const val PREF_IS_NOTIFICATION_DIALOG = "PREF_IS_NOTIFICATION_DIALOG"

        // PREF_REMOVE_WATERMARK
        private const val PREF_REMOVE_WATERMARK = "PREF_REMOVE_WATERMARK"

        // PREF_LATEST_VERSION
        private const val PREF_LATEST_VERSION = "PREF_LATEST_VERSION"

        // PREF_LATEST_DESCRIPTION
        private const val PREF_LATEST_DESCRIPTION = "PREF_LATEST_DESCRIPTION"


        // PREF_FILE_CUSTOM_NAME
        private const val PREF_FILE_CUSTOM_NAME = "PREF_FILE_CUSTOM_NAME"

        // PREF_FILE_FOLDER
        private const val PREF_FILE_FOLDER = "PREF_FILE_FOLDER"

        // PREF_SAVE_FOLDER_LIST
        private const val PREF_SAVE_FOLDER_LIST = "PREF_SAVE_FOLDER_LIST"

        // PREF_SETTINGS_ORDER
        private const val PREF_SETTINGS_ORDER = "PREF_SETTINGS_ORDER"


        // EXIF
        // PREF_EXIF_SOFTWARE_INFO
        private const val PREF_EXIF_SOFTWARE_INFO = "PREF_EXIF_SOFTWARE_INFO"

        // PREF_IS_ADD_SOFTWARE_EXIF
        private const val PREF_IS_ADD_SOFTWARE_EXIF = "PREF_IS_ADD_SOFTWARE_EXIF"

        // PREF_EXIF_ARTIST_INFO
        private const val PREF_EXIF_ARTIST_INFO = "PREF_EXIF_ARTIST_INFO"

        // PREF_IS_ADD_ARTIST_EXIF
        private const val PREF_IS_ADD_ARTIST_EXIF = "PREF_IS_ADD_ARTIST_EXIF"

        // PREF_EXIF_COPYRIGHT_INFO
        private const val PREF_EXIF_COPYRIGHT_INFO = "PREF_EXIF_COPYRIGHT_INFO"

        // PREF_IS_ADD_COPYRIGHT_EXIF
        private const val PREF_IS_ADD_COPYRIGHT_EXIF = "PREF_IS_ADD_COPYRIGHT_EXIF"

        // PREF_EXIF_IMG_DESCRIPTION_INFO
        private const val PREF_EXIF_IMG_DESCRIPTION_INFO = "PREF_EXIF_IMG_DESCRIPTION_INFO"

        // PREF_IS_ADD_IMG_DESCRIPTION_EXIF
        private const val PREF_IS_ADD_IMG_DESCRIPTION_EXIF = "PREF_IS_ADD_IMG_DESCRIPTION_EXIF"

        // PREF_EXIF_USER_COMMENT_INFO
        private const val PREF_EXIF_USER_COMMENT_INFO = "PREF_EXIF_USER_COMMENT_INFO"

        // PREF_IS_ADD_USER_COMMENT_EXIF
        private const val PREF_IS_ADD_USER_COMMENT_EXIF = "PREF_IS_ADD_USER_COMMENT_EXIF"

        // PREF_IS_ADD_MANUFACTORE_EXIF
        private const val PREF_IS_ADD_MANUFACTORE_EXIF = "PREF_IS_ADD_MANUFACTORE_EXIF"

        // PREF_IS_ADD_DEVICE_MODEL_EXIF
        private const val PREF_IS_ADD_DEVICE_MODEL_EXIF = "PREF_IS_ADD_DEVICE_MODEL_EXIF"

        // PREF_IS_ADD_DATE_TIME_EXIF
        private const val PREF_IS_ADD_DATE_TIME_EXIF = "PREF_IS_ADD_DATE_TIME_EXIF"

        // PREF_IS_ADD_LOCATION_EXIF
        private const val PREF_IS_ADD_LOCATION_EXIF = "PREF_IS_ADD_LOCATION_EXIF"

        // PREF_COINS_COUNTS
        private const val PREF_COINS_COUNTS = "PREF_COINS_COUNTS"

        // PREF_IS_TRICK
        private const val PREF_IS_TRICK = "PREF_IS_TRICK"

        // PREF_IS_BILLING_INFO
        private const val PREF_IS_BILLING_INFO = "PREF_IS_BILLING_INFO"

        // PREF_IS_ADMOB
        private const val PREF_IS_ADMOB = "PREF_IS_ADMOB"

        // PREF_IS_ROI_GPSCAMERA
        private const val PREF_IS_ROI_GPSCAMERA = "PREF_IS_ROI_GPSCAMERA"

        // PREF_AD_COUNTER
        private const val PREF_AD_COUNTER = "PREF_AD_COUNTER"

        // PREF_AD_DISPLAY_COUNTER
        private const val PREF_AD_DISPLAY_COUNTER = "PREF_AD_DISPLAY_COUNTER"

        // PREF_IS_SHOW_BANNER
        private const val PREF_IS_SHOW_BANNER = "PREF_IS_SHOW_BANNER"

        // PREF_IS_SHOW_INTERSTITIAL
        private const val PREF_IS_SHOW_INTERSTITIAL = "PREF_IS_SHOW_INTERSTITIAL"

        // PREF_IS_SHOW_REWORD
        private const val PREF_IS_SHOW_REWORD = "PREF_IS_SHOW_REWORD"

        // PREF_IS_SHOW_APP_OPEN
        private const val PREF_IS_SHOW_APP_OPEN = "PREF_IS_SHOW_APP_OPEN"

        // PREF_BANNER_ID
        private const val PREF_BANNER_ID = "PREF_BANNER_ID"

        // PREF_INTERSTITIAL_ID
        private const val PREF_INTERSTITIAL_ID = "PREF_INTERSTITIAL_ID"

        // PREF_REWARD_INTERSTITIAL_ID
        private const val PREF_REWARD_INTERSTITIAL_ID = "PREF_REWARD_INTERSTITIAL_ID"

        // PREF_REWARD_ID
        private const val PREF_REWARD_ID = "PREF_REWARD_ID"

        // PREF_APP_OPEN_ID
        private const val PREF_APP_OPEN_ID = "PREF_APP_OPEN_ID"

        // PREF_IMAGES_URL
        private const val PREF_IMAGES_URL = "PREF_IMAGE_URL"

        // PREF_AD_HOUR
        private const val PREF_AD_HOUR = "PREF_AD_HOUR"

        // PREF_NUMBER_OF_IMPRESSION
        private const val PREF_NUMBER_OF_IMPRESSION = "PREF_NUMBER_OF_IMPRESSION"

        // PREF_IMPRESSION_ADMOB_APP_OPEN
        private const val PREF_IMPRESSION_ADMOB_APP_OPEN = "PREF_IMPRESSION_ADMOB_APP_OPEN"

        // PREF_LAST_AD_RESET_TIME_ADMOB_APP_OPEN
        private const val PREF_LAST_AD_RESET_TIME_ADMOB_APP_OPEN = "PREF_LAST_AD_RESET_TIME_ADMOB_APP_OPEN"

        // PREF_IMPRESSION_ADMOB_INTER
        private const val PREF_IMPRESSION_ADMOB_INTER = "PREF_IMPRESSION_ADMOB_INTER"

        // PREF_LAST_AD_RESET_TIME_ADMOB_INTER
        private const val PREF_LAST_AD_RESET_TIME_ADMOB_INTER = "PREF_LAST_AD_RESET_TIME_ADMOB_INTER"

        // PREF_IMPRESSION_ADMOB_REWORD
        private const val PREF_IMPRESSION_ADMOB_REWORD = "PREF_IMPRESSION_ADMOB_REWORD"

        // PREF_LAST_AD_RESET_TIME_ADMOB_REWORD
        private const val PREF_LAST_AD_RESET_TIME_ADMOB_REWORD = "PREF_LAST_AD_RESET_TIME_ADMOB_REWORD"

        // PREF_IMPRESSION_ADMOB_REWORD_INTER
        private const val PREF_IMPRESSION_ADMOB_REWORD_INTER = "PREF_IMPRESSION_ADMOB_REWORD_INTER"

        // PREF_LAST_AD_RESET_TIME_ADMOB_REWORD_INTER
        private const val PREF_LAST_AD_RESET_TIME_ADMOB_REWORD_INTER = "PREF_LAST_AD_RESET_TIME_ADMOB_REWORD_INTER"
    }
}
