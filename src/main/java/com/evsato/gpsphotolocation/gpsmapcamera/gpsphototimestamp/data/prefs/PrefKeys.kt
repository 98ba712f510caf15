package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

/**
 * These string values, not the constant names, are the keys passed to the delegates. A
 * constant's name can be renamed freely, but editing its value points the property at a
 * different entry.
 */
object PrefKeys {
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

    // The names SharedPref's delegates use for some of the keys above.
    const val AD_IMPRESSION_ADMOB_REWORD = AD_IMPRESSION_ADMOB_REWARD
    const val AD_IMPRESSION_ADMOB_REWORD_INTER = AD_IMPRESSION_ADMOB_REWARD_INTER
    const val COINS_COUNTS = COIN_COUNT
    const val IMAGES_URL = IMAGES_URLS
    const val IS_BILLING_INFO = PREMIUM
    const val IS_CAMERA_HDR = CAMERA_HDR
    const val IS_DYNAMIC_COLOR = IS_DYNAMIC_COLORS
    const val IS_ROI_GPS_CAMERA = IS_ROI
    const val IS_SHOW_APP_OPEN = SHOW_APP_OPEN
    const val IS_SHOW_BANNER = SHOW_BANNER
    const val IS_SHOW_INTERSTITIAL = SHOW_INTERSTITIAL
    const val IS_SHOW_REWARD = SHOW_REWARD
    const val IS_TRICK = TRICK_PRIME
    const val LAST_AD_RESET_TIME_ADMOB_REWORD = LAST_AD_RESET_TIME_ADMOB_REWARD
    const val LAST_AD_RESET_TIME_ADMOB_REWORD_INTER = LAST_AD_RESET_TIME_ADMOB_REWARD_INTER
    const val MARKER_BITMAP_IMG = MARKER_BITMAP
    const val MARKER_URI_IMG = URI_MARKER_BITMAP
    const val REWARD_INTERSTITIAL_ID = REWARD_INTERSTITIAL_AD_ID
    const val STAMP_FONT_COLOR = FONT_COLOR
    const val TEMPLATE_TYPE = TEMP_TYPE
}
