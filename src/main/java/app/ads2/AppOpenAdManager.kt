/*
 * Holds the cached app-open ad, its load time and loading flags; AppOpenLoadCallback fills these
 * in, and isAdAvailable reads them.
 */
package app.ads2

import com.google.android.gms.ads.appopen.AppOpenAd
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import config.AdConfigUtil
import java.util.Date

class AppOpenAdManager(
    val sharedPref: SharedPref
) {

    val adExpiryMillis: Int

    init {
        adExpiryMillis = if (AdConfigUtil.isTest()) {
            2 * 60 * 1000 // 2 minutes
        } else {
            sharedPref.adHour * 60 * 60 * 1000 // Hours in milliseconds
        }
    }

    var appOpenAd: AppOpenAd? = null

    companion object {
        /**
         * Companion flag, shared by every instance, unlike the per-instance isLoading.
         */
        var isLoadingAppOpen = false
    }

    var loadTimeMillis = 0L
    var isLoading = false

    /** True if ad is loaded but not expired (4 hours) */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && (Date().time - loadTimeMillis) < 4L * 60 * 60 * 1000
    }
}
