/*
 * Records the result of a Unity interstitial load on the manager. Both outcomes end loading, and
 * unityInterLoaded is true only after a success. No listener is told, so callers see the result
 * only through these two flags.
 */
package app.ads2

import app.log.LogHolder
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

internal class UnityLoadListener(private val manager: AdManager) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String) {
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            it.debugMessage("Unity Ad loaded successfully")
        }
        manager.also {
            it.unityInterLoading = false
            it.unityInterLoaded = true
        }
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String,
        error: UnityAds.UnityAdsLoadError,
        message: String
    ) {
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            it.debugMessage("Unity Failed to load ad: $error, $message")
        }
        manager.also {
            it.unityInterLoading = false
            it.unityInterLoaded = false
        }
    }

}
