/*
 * Follows a Unity interstitial while it is shown. AdManager.unityInterShowing is true from start
 * until completion or failure. Both end paths mark the loaded ad as used and call onAdDismissed,
 * so a waiting caller resumes either way. It does not touch AdManager.showingPopup.
 */
package app.ads2

import app.log.LogHolder
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import listeners.AdShowListener

internal class UnityShowCallback(
    private val manager: AdManager,
    private val callback: AdShowListener?,
) : IUnityAdsShowListener {
    override fun onUnityAdsShowStart(placementId: String) {
        AdManager.unityInterShowing = true
    }

    override fun onUnityAdsShowClick(placementId: String) {
        // Ad clicked
    }

    override fun onUnityAdsShowComplete(
        placementId: String,
        state: UnityAds.UnityAdsShowCompletionState
    ) {
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            it.debugMessage("Ad show completed with state: $state")
        }
        manager.also {
            // Every completion state, skipped included, counts as a dismissal. No reward is
            // handled here.
            it.unityInterLoading = false
            it.unityInterLoaded = false
        }
        AdManager.unityInterShowing = false
        callback?.onAdDismissed()
    }

    /**
     * Here unityInterLoading is left as is. The listener still receives onAdDismissed so the caller
     * can continue.
     */
    override fun onUnityAdsShowFailure(
        placementId: String,
        error: UnityAds.UnityAdsShowError,
        message: String
    ) {
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            it.debugMessage("Ad show failed: $error, $message")
        }
        manager.also { it.unityInterLoaded = false }
        AdManager.unityInterShowing = false
        callback?.onAdDismissed()
    }
}
