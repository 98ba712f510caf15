package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import delegates.RewardLoadCallback
import javax.inject.Singleton

@Singleton
class SharedPref(context: Context) {

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read or write the file. The file name
     * comes from SHARED_PREFERENCE_FILE_NAME, and changing that string points every property below
     * at a new, empty file.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_FILE_NAME, 0)
    private val gson = Gson()
    private val context = context

    // Each property below reads and writes its own entry in the preference file.
    var isDynamicColor by RewardLoadCallback(preferences, IS_DYNAMIC_COLORS, false)
    /**
     * This defaults to true, unlike the other flags, so a fresh install with an empty file reads
     * as a first launch.
     */
    var isFirstTimeLaunch by RewardLoadCallback(preferences, IS_FIRST_TIME_LAUNCH, true)
    /**
     * The default of 0L is also what a fresh install reads. Any elapsed-time calculation built on
     * this value must treat 0 as never set.
     */
    var firstLaunchTime by RewardLoadCallback(preferences, FIRST_LAUNCH_TIME, 0L)
    var isPrivacyAccepted by RewardLoadCallback(preferences, IS_PRIVACY_ACCEPTED, false)
    var dialogPreviouslyShown by RewardLoadCallback(preferences, DIALOG_PREVIOUSLY_SHOWN, false)
    var dialogPrivacy by RewardLoadCallback(preferences, DIALOG_PRIVACY, false)
    var isAccelerometerAvailable by RewardLoadCallback(preferences, IS_ACCELEROMETER_AVAILABLE, false)
    var isMagnetometerAvailable by RewardLoadCallback(preferences, IS_MAGNETOMETER_AVAILABLE, false)
    var isSound by RewardLoadCallback(preferences, IS_SOUND, false)
    var isDirectCamera by RewardLoadCallback(preferences, IS_DIRECT_CAMERA, false)
    var isShowLevelIndicator by RewardLoadCallback(preferences, IS_SHOW_LEVEL_INDICATOR, false)
    var cameraFrame by RewardLoadCallback(preferences, CAMERA_FRAME, 0)
    var cameraGrid by RewardLoadCallback(preferences, CAMERA_GRID, 0)
    var cameraAudio by RewardLoadCallback(preferences, CAMERA_AUDIO, false)
    var cameraGridColor by RewardLoadCallback(preferences, CAMERA_GRID_COLOR, 0)
    var isCameraHdr by RewardLoadCallback(preferences, CAMERA_HDR, false)
    var imageType by RewardLoadCallback(preferences, IMAGE_TYPE, 0)
    var volumeButtonAction by RewardLoadCallback(preferences, VOLUME_BUTTON_ACTION, 0)
    var tapAction by RewardLoadCallback(preferences, TAP_ACTION, 0)
    var customNote by RewardLoadCallback(preferences, CUSTOM_NOTE, "")
    var isShowCustomNote by RewardLoadCallback(preferences, IS_SHOW_CUSTOM_NOTE, false)
    var isShowReportingTag by RewardLoadCallback(preferences, IS_SHOW_REPORTING_TAG, false)
    var reportingTag by RewardLoadCallback(preferences, REPORTING_TAG, "")
    var reportingList by RewardLoadCallback(preferences, REPORTING_LIST, "")
    var selectedTemplate by RewardLoadCallback(preferences, SELECTED_TEMPLATE, 0)
    var stampColor by RewardLoadCallback(preferences, STAMP_COLOR, 0)
    var fontColor by RewardLoadCallback(preferences, FONT_COLOR, 0)
    var tempType by RewardLoadCallback(preferences, TEMP_TYPE, 0)
    var isShowCompassLevel by RewardLoadCallback(preferences, IS_SHOW_COMPASS_LEVEL, false)
    var isShowMagneticLevel by RewardLoadCallback(preferences, IS_SHOW_MAGNETIC_LEVEL, false)
    var isUseCustomDate by RewardLoadCallback(preferences, IS_USE_CUSTOM_DATE, false)
    var customDate by RewardLoadCallback(preferences, CUSTOM_DATE, "")
    var dateFormat by RewardLoadCallback(preferences, DATE_FORMAT, "")
    var isShowDate by RewardLoadCallback(preferences, IS_SHOW_DATE, false)
    var timeFormat by RewardLoadCallback(preferences, TIME_FORMAT, "")
    var isUseCustomTime by RewardLoadCallback(preferences, IS_USE_CUSTOM_TIME, false)
    var customTime by RewardLoadCallback(preferences, CUSTOM_TIME, "")
    var isShowTime by RewardLoadCallback(preferences, IS_SHOW_TIME, false)
    var isShowLogo by RewardLoadCallback(preferences, IS_SHOW_LOGO, false)
    var logoUriImg by RewardLoadCallback(preferences, LOGO_URI_IMG, "")
    var isShowNumber by RewardLoadCallback(preferences, IS_SHOW_NUMBER, false)
    var isTemplateTop by RewardLoadCallback(preferences, IS_TEMPLATE_TOP, false)
    var isShowMap by RewardLoadCallback(preferences, IS_SHOW_MAP, false)
    var isMapLeft by RewardLoadCallback(preferences, IS_MAP_LEFT, false)
    var fontFormat by RewardLoadCallback(preferences, FONT_FORMAT, 0)
    var mapTypes by RewardLoadCallback(preferences, MAP_TYPES, 0)
    /**
     * Zoom is passed as a Float (0f), while the coordinates below are passed as Double (0.0).
     */
    var mapZoom by RewardLoadCallback(preferences, MAP_ZOOM, 0f)
    var latLongFormat by RewardLoadCallback(preferences, LAT_LONG_FORMAT, 0)
    /**
     * Latitude and longitude both default to 0.0, a real coordinate. Code reading them cannot tell
     * an unset value from a stored zero on its own.
     */
    var latitude by RewardLoadCallback(preferences, LATITUDE, 0.0)
    var longitude by RewardLoadCallback(preferences, LONGITUDE, 0.0)
    var isShowLatLong by RewardLoadCallback(preferences, IS_SHOW_LAT_LONG, false)
    var isShowLongAddress by RewardLoadCallback(preferences, IS_SHOW_LONG_ADDRESS, false)
    var lastFullAddress by RewardLoadCallback(preferences, LAST_FULL_ADDRESS, "")
    var customNumberAddress by RewardLoadCallback(preferences, CUSTOM_NUMBER_ADDRESS, "")
    var isShowShortAddress by RewardLoadCallback(preferences, IS_SHOW_SHORT_ADDRESS, false)
    var lastShortAddress by RewardLoadCallback(preferences, LAST_SHORT_ADDRESS, "")
    var addressOption by RewardLoadCallback(preferences, ADDRESS_OPTION, 0)
    var isUseCustomData by RewardLoadCallback(preferences, IS_USE_CUSTOM_DATA, false)
    var lastBitmap by RewardLoadCallback(preferences, LAST_BITMAP, "")
    var markerIcon by RewardLoadCallback(preferences, MARKER_ICON, 0)
    var markerBitmap by RewardLoadCallback(preferences, MARKER_BITMAP, "")
    var markerUriImg by RewardLoadCallback(preferences, URI_MARKER_BITMAP, "")
    var isNotificationAllow by RewardLoadCallback(preferences, IS_NOTIFICATION_ALLOW, false)
    var isNotificationDialog by RewardLoadCallback(preferences, IS_NOTIFICATION_DIALOG, false)
    var removeWatermark by RewardLoadCallback(preferences, REMOVE_WATERMARK, false)
    var latestVersion by RewardLoadCallback(preferences, LATEST_VERSION, 0)
    var latestDescription by RewardLoadCallback(preferences, LATEST_DESCRIPTION, "")
    var fileCustomName by RewardLoadCallback(preferences, FILE_CUSTOM_NAME, "")
    var fileFolder by RewardLoadCallback(preferences, FILE_FOLDER, "")
    var saveFolderList by RewardLoadCallback(preferences, SAVE_FOLDER_LIST, "")
    var settingsOrder by RewardLoadCallback(preferences, SETTINGS_ORDER, "")
    var exifSoftwareInfo by RewardLoadCallback(preferences, EXIF_SOFTWARE_INFO, "")
    var isAddSoftwareExif by RewardLoadCallback(preferences, IS_ADD_SOFTWARE_EXIF, false)
    var exifArtistInfo by RewardLoadCallback(preferences, EXIF_ARTIST_INFO, "")
    var isAddArtistExif by RewardLoadCallback(preferences, IS_ADD_ARTIST_EXIF, false)
    var exifCopyrightInfo by RewardLoadCallback(preferences, EXIF_COPYRIGHT_INFO, "")
    var isAddCopyrightExif by RewardLoadCallback(preferences, IS_ADD_COPYRIGHT_EXIF, false)
    var exifImgDisInfo by RewardLoadCallback(preferences, EXIF_IMG_DIS_INFO, "")
    var isAddImgDisExif by RewardLoadCallback(preferences, IS_ADD_IMG_DIS_EXIF, false)
    var exifUserCommentInfo by RewardLoadCallback(preferences, EXIF_USER_COMMENT_INFO, "")
    var isAddUserCommentExif by RewardLoadCallback(preferences, IS_ADD_USER_COMMENT_EXIF, false)
    var isAddManufactureExif by RewardLoadCallback(preferences, IS_ADD_MANUFACTURE_EXIF, false)
    var isAddDeviceModelExif by RewardLoadCallback(preferences, IS_ADD_DEVICE_MODEL_EXIF, false)
    var isAddDateTimeExif by RewardLoadCallback(preferences, IS_ADD_DATE_TIME_EXIF, false)
    var isAddLocationExif by RewardLoadCallback(preferences, IS_ADD_LOCATION_EXIF, false)
    var coinsCounts by RewardLoadCallback(preferences, COIN_COUNT, 0)
    /**
     * The property name and its key differ here. The key string is TRICK_PRIME's value
     * "TrickPrime", with a capital T.
     */
    var isTrick by RewardLoadCallback(preferences, TRICK_PRIME, false)
    /**
     * The property is named isBillingInfo, but it is passed the key "premium".
     */
    var isBillingInfo by RewardLoadCallback(preferences, PREMIUM, false)
    var isAdmob by RewardLoadCallback(preferences, IS_ADMOB, false)
    /**
     * The property is isRoiGpsCamera, while the key string is "isRoiCamera".
     */
    var isRoiGpsCamera by RewardLoadCallback(preferences, IS_ROI, false)
    var adCounter by RewardLoadCallback(preferences, AD_COUNTER, 0)
    var adDisplayCounter by RewardLoadCallback(preferences, AD_DISPLAY_COUNTER, 0)
    var isShowBanner by RewardLoadCallback(preferences, SHOW_BANNER, false)
    var isShowInterstitial by RewardLoadCallback(preferences, SHOW_INTERSTITIAL, false)
    /**
     * The key string is "showReword" with that spelling. Correcting it in SHOW_REWARD would change
     * the key that is passed in.
     */
    var isShowReword by RewardLoadCallback(preferences, SHOW_REWARD, false)
    var isShowAppOpen by RewardLoadCallback(preferences, SHOW_APP_OPEN, false)
    var bannerAdId by RewardLoadCallback(preferences, BANNER_AD_ID, "")
    var interstitialAdId by RewardLoadCallback(preferences, INTERSTITIAL_AD_ID, "")
    var rewardInterstitialAdId by RewardLoadCallback(preferences, REWARD_INTERSTITIAL_AD_ID, "")
    var rewardAdId by RewardLoadCallback(preferences, REWARD_AD_ID, "")
    var appOpenAdId by RewardLoadCallback(preferences, APP_OPEN_AD_ID, "")
    var imagesUrl by RewardLoadCallback(preferences, IMAGES_URLS, "")
    var adHour by RewardLoadCallback(preferences, AD_HOUR, 0)
    var maxImpression by RewardLoadCallback(preferences, MAX_IMPRESSION, 0)
    /**
     * Each ad format has its own pair: an impression count defaulting to 0 and a reset time
     * defaulting to 0L. The Reword pairs keep the "Reword" spelling in their key strings.
     */
    var adImpressionAdmobAppOpen by RewardLoadCallback(preferences, AD_IMPRESSION_ADMOB_APP_OPEN, 0)
    var lastAdResetTimeAdmobAppOpen by RewardLoadCallback(preferences, LAST_AD_RESET_TIME_ADMOB_APP_OPEN, 0L)
    var adImpressionAdmobInter by RewardLoadCallback(preferences, AD_IMPRESSION_ADMOB_INTER, 0)
    var lastAdResetTimeAdmobInter by RewardLoadCallback(preferences, LAST_AD_RESET_TIME_ADMOB_INTER, 0L)
    var adImpressionAdmobReword by RewardLoadCallback(preferences, AD_IMPRESSION_ADMOB_REWARD, 0)
    var lastAdResetTimeAdmobReword by RewardLoadCallback(preferences, LAST_AD_RESET_TIME_ADMOB_REWARD, 0L)
    var adImpressionAdmobRewordInter by RewardLoadCallback(preferences, AD_IMPRESSION_ADMOB_REWARD_INTER, 0)
    var lastAdResetTimeAdmobRewordInter by RewardLoadCallback(preferences, LAST_AD_RESET_TIME_ADMOB_REWARD_INTER, 0L)

    /**
     * These string values, not the constant names, are the keys passed to the delegates. A
     * constant's name can be renamed freely, but editing its value points the property at a
     * different entry.
     */
    companion object {
        const val ADDRESS_OPTION = "useAddressOption"
        const val AD_COUNTER = "adCounter"
        const val AD_DISPLAY_COUNTER = "adDisplayCounter"
        const val AD_HOUR = "adHour"
        const val AD_IMPRESSION_ADMOB_APP_OPEN = "adImpressionAdmobAppOpen"
        const val AD_IMPRESSION_ADMOB_INTER = "adImpressionAdmobInter"
        // The constant is named ..._REWARD, but its value is spelled "adImpressionAdmobReword".
        // Keep the value as it stands.
        const val AD_IMPRESSION_ADMOB_REWARD = "adImpressionAdmobReword"
        const val AD_IMPRESSION_ADMOB_REWARD_INTER = "adImpressionAdmobRewordInter"
        const val APP_OPEN_AD_ID = "appOpenAdId"
        const val BANNER_AD_ID = "bannerAdId"
        const val CAMERA_AUDIO = "cameraAudio"
        const val CAMERA_FRAME = "cameraFrame"
        const val CAMERA_GRID = "cameraGrid"
        const val CAMERA_GRID_COLOR = "cameraGridColor"
        const val CAMERA_HDR = "cameraHdr"
        // This key uses snake_case ("coin_counts"), unlike most keys here. It must keep its
        // current spelling to match the same entry.
        const val COIN_COUNT = "coin_counts"
        const val CUSTOM_DATE = "customDate"
        const val CUSTOM_NOTE = "customNote"
        const val CUSTOM_NUMBER_ADDRESS = "customNumberAddress"
        const val CUSTOM_TIME = "customTime"
        const val DATE_FORMAT = "dateFormat"
        const val DIALOG_PREVIOUSLY_SHOWN = "dialogPreviouslyShown"
        const val DIALOG_PRIVACY = "dialogPrivacy"
        const val EXIF_ARTIST_INFO = "exifArtistInfo"
        const val EXIF_COPYRIGHT_INFO = "exifCopyrightInfo"
        const val EXIF_IMG_DIS_INFO = "exifImgDisInfo"
        const val EXIF_SOFTWARE_INFO = "exifSoftwareInfo"
        const val EXIF_USER_COMMENT_INFO = "exifUserCommentInfo"
        const val FILE_CUSTOM_NAME = "fileCustomName"
        const val FILE_FOLDER = "fileFolder"
        const val FIRST_LAUNCH_TIME = "firstLaunchTime"
        const val FONT_COLOR = "fontColor"
        const val FONT_FORMAT = "fontFormat"
        // This value is upper case ("IMAGES_URLS"), unlike its neighbours. Keys are case-sensitive
        // strings.
        const val IMAGES_URLS = "IMAGES_URLS"
        const val IMAGE_TYPE = "imageType"
        const val INTERSTITIAL_AD_ID = "interstitialAdId"
        const val IS_ACCELEROMETER_AVAILABLE = "isAccelerometerAvailable"
        const val IS_ADD_ARTIST_EXIF = "isAddArtistExif"
        const val IS_ADD_COPYRIGHT_EXIF = "isAddCopyrightExif"
        const val IS_ADD_DATE_TIME_EXIF = "isAddDateTimeExif"
        const val IS_ADD_DEVICE_MODEL_EXIF = "isAddDeviceModelExif"
        const val IS_ADD_IMG_DIS_EXIF = "isAddImgDisExif"
        const val IS_ADD_LOCATION_EXIF = "isAddLocationExif"
        const val IS_ADD_MANUFACTURE_EXIF = "isAddManufactureExif"
        const val IS_ADD_SOFTWARE_EXIF = "isAddSoftwareExif"
        const val IS_ADD_USER_COMMENT_EXIF = "isAddUserCommentExif"
        const val IS_ADMOB = "isAdmob"
        const val IS_DIRECT_CAMERA = "isDirectCamera"
        const val IS_DYNAMIC_COLORS = "isDynamicColors"
        const val IS_FIRST_TIME_LAUNCH = "isFirstTimeLaunch"
        const val IS_MAGNETOMETER_AVAILABLE = "isMagnetometerAvailable"
        const val IS_MAP_LEFT = "isMapLeft"
        const val IS_NOTIFICATION_ALLOW = "isNotificationAllow"
        const val IS_NOTIFICATION_DIALOG = "isNotificationDialog"
        const val IS_PRIVACY_ACCEPTED = "isPrivacyAccepted"
        // The constant is IS_ROI, but its value is "isRoiCamera".
        const val IS_ROI = "isRoiCamera"
        const val IS_SHOW_COMPASS_LEVEL = "isShowCompassLevel"
        const val IS_SHOW_CUSTOM_NOTE = "isShowCustomNote"
        const val IS_SHOW_DATE = "isShowDate"
        const val IS_SHOW_LAT_LONG = "isShowLatLong"
        const val IS_SHOW_LEVEL_INDICATOR = "isShowLevelIndicator"
        const val IS_SHOW_LOGO = "isShowLogo"
        const val IS_SHOW_LONG_ADDRESS = "isShowLongAddress"
        const val IS_SHOW_MAGNETIC_LEVEL = "isShowMagneticLevel"
        const val IS_SHOW_MAP = "isShowMap"
        const val IS_SHOW_NUMBER = "isShowNumber"
        const val IS_SHOW_REPORTING_TAG = "isShowReportingTag"
        const val IS_SHOW_SHORT_ADDRESS = "isShowShortAddress"
        const val IS_SHOW_TIME = "isShowTime"
        const val IS_SOUND = "isSound"
        const val IS_TEMPLATE_TOP = "isTemplateTop"
        const val IS_USE_CUSTOM_DATA = "isUseCustomData"
        const val IS_USE_CUSTOM_DATE = "isUseCustomDate"
        const val IS_USE_CUSTOM_TIME = "isUseCustomTime"
        const val LAST_AD_RESET_TIME_ADMOB_APP_OPEN = "lastAdResetTimeAdmobAppOpen"
        const val LAST_AD_RESET_TIME_ADMOB_INTER = "lastAdResetTimeAdmobInter"
        const val LAST_AD_RESET_TIME_ADMOB_REWARD = "lastAdResetTimeAdmobReword"
        const val LAST_AD_RESET_TIME_ADMOB_REWARD_INTER = "lastAdResetTimeAdmobRewordInter"
        const val LAST_BITMAP = "lastBitmap"
        const val LAST_FULL_ADDRESS = "lastFullAddress"
        const val LAST_SHORT_ADDRESS = "lastShortAddress"
        const val LATEST_DESCRIPTION = "latestDescription"
        const val LATEST_VERSION = "latestVersion"
        const val LATITUDE = "latitude"
        const val LAT_LONG_FORMAT = "latLongFormat"
        const val LOGO_URI_IMG = "logoUriImg"
        const val LONGITUDE = "longitude"
        const val MAP_TYPES = "mapTypes"
        const val MAP_ZOOM = "mapZoom"
        const val MARKER_BITMAP = "markerBitmap"
        const val MARKER_ICON = "markerIcon"
        const val MAX_IMPRESSION = "maxImpression"
        const val PREMIUM = "premium"
        const val REMOVE_WATERMARK = "removeWatermark"
        const val REPORTING_LIST = "reportingList"
        const val REPORTING_TAG = "reportingTag"
        const val REWARD_AD_ID = "rewardAdId"
        const val REWARD_INTERSTITIAL_AD_ID = "rewardInterstitialAdId"
        const val SAVE_FOLDER_LIST = "saveFolderList"
        const val SELECTED_TEMPLATE = "selectedTemplate"
        const val SETTINGS_ORDER = "settingsOrder"
        // This is the preference file name, not a key. It is passed to getSharedPreferences in the
        // constructor.
        const val SHARED_PREFERENCE_FILE_NAME = "MY-GPS-CAMERA"
        const val SHOW_APP_OPEN = "showAppOpen"
        const val SHOW_BANNER = "showBanner"
        const val SHOW_INTERSTITIAL = "showInterstitial"
        const val SHOW_REWARD = "showReword"
        const val STAMP_COLOR = "stampColor"
        const val TAP_ACTION = "tapAction"
        const val TEMP_TYPE = "tempType"
        const val TIME_FORMAT = "timeFormat"
        const val TRICK_PRIME = "TrickPrime"
        const val URI_MARKER_BITMAP = "uriMarkerBitmap"
        const val VOLUME_BUTTON_ACTION = "volumeButtonAction"

        // This list is always empty as written, so any loop over it does nothing.
        val keysToRemove: List<String> = emptyList()
    }
}
