/*
 * Receives the AdMob app-open load result and writes it into its AppOpenAdManager: success stores
 * the ad and its load time, and failure only ends loading.
 */
package app.ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import app.log.LogHolder

class AppOpenLoadCallback(private val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        manager.appOpenAd = appOpenAd
        manager.isLoading = false
        // This timestamp starts the age check in isAdAvailable.
        manager.loadTimeMillis = Date().time
        LogHolder.logger.tag("AppOpenAdManager")
        LogHolder.logger.log("onAdLoaded: ")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoading = false
        LogHolder.logger.tag("AppOpenAdManager")
        LogHolder.logger.log("onAdFailedToLoad: ${loadAdError.message}")
    }
}
