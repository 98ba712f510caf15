/*
 * Decides whether banner, interstitial and rewarded ads may appear, then loads and shows them from
 * AdMob or Unity Ads. It switches to Unity when AdMob is off or its per-window impression quota is
 * spent. The canShow* gates read preference flags and network state, and the quota checks reset a
 * stored timestamp and impression count once adIntervalMillis has passed. Load methods cache one
 * ad per format and use loading flags so a second call during a pending request starts no new one.
 * Show methods fall back from AdMob rewarded to rewarded interstitial to Unity, and report through
 * the show or reward listener so callers can continue. The interstitial cadence is driven by
 * adCounter and adDisplayCounter, which countAdDisplay advances.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowMetrics
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import app.log.LogHolder
import config.AdConfigUtil
import listeners.AdRewardListener
import listeners.AdShowListener
import callbacks.AdLoadListener

class AdManager(
    val sharedPref: SharedPref
) {

    /**
     * Length of the quota window in milliseconds, set once in init; the canShowAdmob* checks
     * compare elapsed time against it.
     */
    private val adIntervalMillis: Int
    /**
     * Unity placement ids; each one is passed to both UnityAds.load and UnityAds.show for its
     * format.
     */
    private val interstitialUnitId: String = "Interstitial_Android"
    private val rewardUnitId: String = "Rewarded_Android"

    /**
     * This class sets it true when an AdMob or Unity rewarded load starts, and sets it false only
     * when a Unity rewarded show throws.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Cached AdMob interstitial; loadInterstitial requests a new one only while this is null and
     * interstitialLoading is false.
     */
    internal var interstitialAd: InterstitialAd? = null
    internal var interstitialLoading = false

    internal var rewardedAd: RewardedAd? = null
    internal var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * rewardLoading is shared by the AdMob rewarded and Unity rewarded loads, so a pending request
     * of either kind makes the other report false to its listener.
     */
    internal var rewardLoading = false
    internal var rewardedInterLoading = false
    /**
     * Unity ads are tracked by these flags rather than by an ad object; this class only clears the
     * Loaded flags and sets Loading, so the Loaded flags become true through the listeners it
     * hands to UnityAds.
     */
    internal var unityInterLoaded = false
    internal var unityRewardLoaded = false
    internal var unityInterLoading = false

    init {
        // In normal builds the window is adHour hours, so adHour = 4 gives 4 × 3,600,000 =
        // 14,400,000 ms; test builds use a fixed 300,000 ms (5 minutes).
        if (!AdConfigUtil.isTest()) {
            adIntervalMillis = sharedPref.adHour * 60 * 60 * 1000 // Hours in milliseconds
        } else {
            adIntervalMillis = 5 * 60 * 1000
        }
    }

    /**
     * Banners need isTrick off, an active network with one of the listed transports, and
     * isBillingInfo off; after that, the isShowBanner preference decides.
     */
    fun canShowBanner(context: Context): Boolean {
        if(sharedPref.isTrick)
            return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val n = cm.activeNetwork
        val nc = n?.let { cm.getNetworkCapabilities(it) }
        // A network with none of these transports, or no active network at all, counts as offline.
        val connected = n != null && nc != null && (
                nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                )
        return if(connected && !sharedPref.isBillingInfo) {
            sharedPref.isShowBanner
        } else {
            false
        }
    }

    /**
     * Quota check with a side effect: once adIntervalMillis has passed since the stored reset
     * time, it restarts the window and zeroes the count, so just calling it can renew the quota.
     * With maxImpression = 3 inside a window, two impressions give true and three give false until
     * the window expires.
     */
    fun canShowAdmobInterstitial(): Boolean {
        val now = System.currentTimeMillis()
        if (now - sharedPref.lastAdResetTimeAdmobInter >= adIntervalMillis) {
            sharedPref.lastAdResetTimeAdmobInter = System.currentTimeMillis()
            sharedPref.adImpressionAdmobInter = 0
            return true
        }
        return sharedPref.adImpressionAdmobInter < sharedPref.maxImpression
    }

    /**
     * Same windowed quota as canShowAdmobInterstitial, kept in its own timestamp and counter for
     * AdMob rewarded ads.
     */
    fun canShowAdmobReward(): Boolean {
        val now = System.currentTimeMillis()
        if (now - sharedPref.lastAdResetTimeAdmobReword >= adIntervalMillis) {
            sharedPref.lastAdResetTimeAdmobReword = System.currentTimeMillis()
            sharedPref.adImpressionAdmobReword = 0
            return true
        }
        return sharedPref.adImpressionAdmobReword < sharedPref.maxImpression
    }

    /**
     * Same windowed quota for AdMob rewarded interstitials, with its own timestamp and counter.
     */
    fun canShowRewardedInterstitial(): Boolean {
        val now = System.currentTimeMillis()
        if (now - sharedPref.lastAdResetTimeAdmobRewordInter >= adIntervalMillis) {
            sharedPref.lastAdResetTimeAdmobRewordInter = System.currentTimeMillis()
            sharedPref.adImpressionAdmobRewordInter = 0
            return true
        }
        return sharedPref.adImpressionAdmobRewordInter < sharedPref.maxImpression
    }

    /**
     * Same checks as canShowBanner, ending on isShowInterstitial; loadInterstitial and
     * showInterstitial both begin with it.
     */
    fun canShowInterstitial(activity: Activity): Boolean {

        if(sharedPref.isTrick)
            return false

        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val n = cm.getActiveNetwork()
        val nc = n?.let { cm.getNetworkCapabilities(it) }

        val connected = n != null && nc != null && (
                nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                )

        return if(connected && !sharedPref.isBillingInfo) {
            sharedPref.isShowInterstitial
        } else {
            false
        }
    }

    /**
     * Preloads the next interstitial: nothing when the gate fails, Unity when AdMob is off or its
     * quota is spent, otherwise at most one AdMob request at a time.
     */
    fun loadInterstitial(context: Activity) {

        if (!canShowInterstitial(context)) return

        // Because || stops early, canShowAdmobInterstitial runs only when isAdmob is true, so its
        // window reset happens only on the AdMob path.
        if (!sharedPref.isAdmob || !canShowAdmobInterstitial()) {
            // ✅ Unity Ads branch
            loadUnityInterstitial()
            return
        }


        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("loadAdmobInter ")
        // When an ad is cached or a request is in flight, the other two branches only log.
        if (interstitialAd == null && !interstitialLoading) {
            interstitialLoading = true

            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                sharedPref.interstitialAdId!!,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        interstitialLoading = false


                        // This callback clears the cached ad after it fails or is dismissed, so
                        // the next loadInterstitial can fetch a new one, and counts its
                        // impressions. showAdmobInterstitial replaces it with one that also tells
                        // its listener before showing.
                        ad.fullScreenContentCallback = FullScreenCallback(this@AdManager, null, 2)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        LogHolder.logger.tag("NewAdManger")
                        LogHolder.logger.log("onAdFailedToLoad: ${adError.message}")
                        // Clearing both fields on failure lets the next loadInterstitial call
                        // retry.
                        interstitialAd = null
                        interstitialLoading = false
                    }
                }
            )
        } else if (interstitialLoading) {
            LogHolder.logger.tag("NewAdManger")
            LogHolder.logger.log("loadAdmobInter: true dude")
        } else {
            LogHolder.logger.tag("NewAdManger")
            LogHolder.logger.log("loadAdmobInter: mInterstitialAd != null")
        }

    }

    /**
     * Prepares a reward ad and reports readiness through loadListener. When rewards are not
     * allowed it reports true at once, so the caller can go on without an ad.
     */
    fun loadReward(
        context: Context,
        loadListener: AdLoadListener?
    ) {

        if (!canShowReward(context)) {
            loadListener?.onLoadResult(true)
            return
        }

        // Source order: Unity if AdMob is off; AdMob rewarded if its quota allows; otherwise the
        // rewarded interstitial if its quota allows; otherwise Unity.
        if (!sharedPref.isAdmob) {

            // ✅ Unity Ads

            loadUnityReward(loadListener)
            return
        }

        // Each of these calls may reset its own quota window, and the rewarded-interstitial check
        // runs only when the rewarded quota is spent.
        if (!canShowAdmobReward()) {
            if (!canShowRewardedInterstitial()) {

                // ✅ Unity Ads
                loadUnityReward(loadListener)
                return
            } else {
                // ✅ AdMob Rewarded Interstitial
                loadRewardedInterstitial(context, loadListener)
                return
            }
        }

        // ✅ AdMob Rewarded

        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("loadAdmobReword")
        // A request starts only with no cached rewarded ad and no load pending, which includes a
        // pending Unity reward load.
        if (rewardedAd == null && !rewardLoading) {
            rewardLoading = true
            loadingLiveData.value = true

            val adRequest = AdRequest.Builder().build()
            // A load tells the waiting reward sheet the ad is ready; a failure falls back to the
            // rewarded interstitial, then Unity, which reports the end of the chain.
            RewardedAd.load(
                context,
                sharedPref.rewardAdId!!,
                adRequest,
                RewardedLoadCallback(this, loadListener, context)
            )
        } else if (rewardedAd != null) {
            // A ready ad goes on as a fresh load would; a pending load lets the caller try again.
            RewardedLoadCallback(this, loadListener, context).onAdLoaded(rewardedAd!!)
        } else {
            loadListener?.onLoadResult(false)
        }
    }

    /**
     * Mirrors the AdMob path of loadReward for the rewarded interstitial: a new request only when
     * nothing is cached or pending, a cached ad replayed through a fresh callback, and a pending
     * request reported as false. It runs no gate or quota check itself; loadReward does that
     * before calling it.
     */
    fun loadRewardedInterstitial(
        context: Context,
        loadListener: AdLoadListener?
    ) {
        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("loadRewardedInterstitialAd")
        if (rewardedInterstitialAd == null && !rewardedInterLoading) {
            rewardedInterLoading = true
            loadingLiveData.value = true

            val adRequest = AdRequest.Builder().build()
            RewardedInterstitialAd.load(
                context,
                sharedPref.rewardInterstitialAdId!!,
                adRequest,
                RewardedInterstitialLoadCallback(this, loadListener, context)
            )
        } else if (rewardedInterstitialAd != null) {
            RewardedInterstitialLoadCallback(this, loadListener, context).onAdLoaded(rewardedInterstitialAd!!)
        } else {
            loadListener?.onLoadResult(false)
        }
    }

    /**
     * Starts one Unity interstitial load unless one is loaded or pending; if UnityAds.load throws,
     * both flags are cleared so a later call can retry.
     */
    fun loadUnityInterstitial() {
        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("Unity Ad Inter loading")
        if (unityInterLoaded || unityInterLoading) return
        unityInterLoading = true

        try {
            UnityAds.load(interstitialUnitId, UnityLoadListener(this))
        } catch (e: Exception) {
            unityInterLoaded = false
            unityInterLoading = false
        }
    }

    /**
     * A loaded Unity reward is reported by calling the load listener's success handler directly; a
     * pending request of either reward kind reports false.
     */
    fun loadUnityReward(
        loadListener: AdLoadListener?
    ) {
        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("loadUnityReword")
        if (unityRewardLoaded || rewardLoading) {
            if (unityRewardLoaded) RewardedUnityLoadListener(this, loadListener).onUnityAdsAdLoaded(rewardUnitId)
            else loadListener?.onLoadResult(false)
            return
        }

        rewardLoading = true
        loadingLiveData.value = true

        try {
            UnityAds.load(rewardUnitId, RewardedUnityLoadListener(this, loadListener))
        } catch (e: Exception) {
            unityRewardLoaded = false
            rewardLoading = false
            loadListener?.onLoadResult(false)

            LogHolder.logger.tag("NewAdManger")
            LogHolder.logger.log("loadUnityReword: $e")
        }
    }

    /**
     * Advances the interstitial cadence counter from 1 up to adDisplayCounter, then wraps back to
     * 1. With adDisplayCounter = 5: at adCounter 2 the difference is 3, so an interstitial is
     * preloaded and the counter becomes 3; at 5 the counter resets to 1.
     */
    fun countAdDisplay(activity: Activity) {
        val displayCount = sharedPref.adDisplayCounter
        val count = sharedPref.adCounter
        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("adCount: $count displayCount $displayCount")

        // The preload fires when the counter is exactly three below adDisplayCounter, leaving
        // steps for the load to finish before the showing step.
        if (displayCount - count == 3) {
            loadInterstitial(activity)
        }
        if (count < displayCount) {
            sharedPref.adCounter = count + 1
        } else {
            sharedPref.adCounter = 1
        }
    }

    /**
     * Same network, isTrick and billing checks as canShowBanner, ending on the isShowReword
     * preference.
     */
    fun canShowReward(context: Context): Boolean {

        if(sharedPref.isTrick)
            return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val n = cm.activeNetwork
        val nc = n?.let { cm.getNetworkCapabilities(it) }
        val connected = n != null && nc != null && (
                nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                )
        return if(connected && !sharedPref.isBillingInfo) {
            sharedPref.isShowReword
        } else {
            false
        }
    }

    /**
     * Shows the cached AdMob interstitial with a callback that carries showListener, then advances
     * the cadence counter. With no cached ad it hands over to showUnityInterstitial. When called
     * on the showing step, countAdDisplay wraps adCounter back to 1.
     */
    fun showAdmobInterstitial(
        activity: Activity,
        showListener: AdShowListener?,
    ) {
        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("showAdmobInter ")
        if (interstitialAd != null) {

            // show listener
            interstitialAd?.fullScreenContentCallback = FullScreenCallback(this, showListener, 2)
            interstitialAd!!.show(activity)

            LogHolder.logger.tag("NewAdManger")
            LogHolder.logger.log("Admob interstitial ad shown")
            countAdDisplay(activity)
        } else {
            showUnityInterstitial(activity, showListener)
        }
    }

    /**
     * Entry point for an interstitial at a transition. When ads are not allowed, the caller gets
     * onAdDismissed without the counter moving. When adCounter has not reached adDisplayCounter,
     * the counter advances and onAdDismissed is called.
     */
    fun showInterstitial(
        context: Activity,
        showListener: AdShowListener?,

        ) {

        if (!canShowInterstitial(context)) {
            showListener?.onAdDismissed()
            return
        }

        if (sharedPref.adCounter == sharedPref.adDisplayCounter) {
            if (!sharedPref.isAdmob) {
                showUnityInterstitial(context, showListener)
                return
            }

            // This call may reset the quota window. When the quota is spent, a cached AdMob ad is
            // still shown; Unity is used only when none is cached.
            if (canShowAdmobInterstitial()) {
                showAdmobInterstitial(context, showListener)
                return
            } else {
                if (interstitialAd != null) {
                    showAdmobInterstitial(context, showListener)
                    return
                } else {
                    showUnityInterstitial(context, showListener)
                    return
                }

            }


        }
        countAdDisplay(context)
        showListener?.onAdDismissed()
    }

    /**
     * Shows a reward ad and reports through rewardListener; if rewards are not allowed, the result
     * is true without an ad.
     */
    fun showReward(
        context: Activity,
        rewardListener: AdRewardListener?
    ) {


        if (!canShowReward(context)) {
            rewardListener?.onRewardResult(true)
            return
        }

        if (!sharedPref.isAdmob) {
            showUnityReward(context, rewardListener = rewardListener)
            return
        }
        // This branch covers a spent rewarded quota with nothing cached, and the next covers an
        // open quota with nothing cached. Both go to the rewarded interstitial when its quota
        // allows or one is cached, else to Unity, so a cached rewarded ad is shown even after its
        // quota is spent.
        if (!canShowAdmobReward() && rewardedAd == null) {
            if (!canShowRewardedInterstitial() && rewardedInterstitialAd == null) {

                showUnityReward(context, rewardListener = rewardListener)
                return
            } else {
                showRewardedInterstitial(context, rewardListener = rewardListener)
                return
            }
        }
        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("showAdmobReword")
        if (rewardedAd == null) {
            if (!canShowRewardedInterstitial() && rewardedInterstitialAd == null) {

                showUnityReward(context, rewardListener = rewardListener)
                return
            } else {
                showRewardedInterstitial(context, rewardListener = rewardListener)
                return
            }
        }

        // show listener: a failed show reports false; dismissal clears the ad but does not call
        // the listener, since the earned-reward callback below has reported the result.
        rewardedAd?.fullScreenContentCallback = FullScreenCallback(this, rewardListener, 0)

        rewardedAd?.show(
            context,
            OnUserEarnedRewardListener { rewardItem: RewardItem ->
                Handler(Looper.getMainLooper()).postDelayed({
                    loadReward(context, loadListener = null)
                }, 3000)

                rewardListener?.onRewardResult(true)

            })


    }

    /**
     * Shows the cached rewarded interstitial, or falls back to Unity when none is cached; an
     * earned reward schedules the same 3000 ms reload through loadReward as showReward.
     */
    fun showRewardedInterstitial(
        activity: Activity,
        rewardListener: AdRewardListener?
    ) {
        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("showRewardedInterstitialAd")
        if (rewardedInterstitialAd != null) {
            // A failed show reports false; the reward is reported when it is earned.
            rewardedInterstitialAd?.fullScreenContentCallback = FullScreenCallback(this, rewardListener, 1)

            rewardedInterstitialAd?.show(
                activity,
                object : OnUserEarnedRewardListener {
                    override fun onUserEarnedReward(rewardItem: RewardItem) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadReward(activity, loadListener = null)
                        }, 3000)
                        rewardListener?.onRewardResult(true)
                    }
                })
        } else {
            showUnityReward(activity, rewardListener)
        }
    }

    /**
     * With no Unity interstitial loaded, nothing is shown: loadInterstitial starts for next time
     * (it may pick AdMob or Unity), the counter advances, and the listener gets onAdDismissed.
     */
    fun showUnityInterstitial(
        activity: Activity,
        showListener: AdShowListener?,
    ) {
        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("showUnityInterAd")
        if (!unityInterLoaded) {

            LogHolder.logger.tag("NewAdManger")
            LogHolder.logger.log("Unity Ad not loaded yet")

            loadInterstitial(activity)
            countAdDisplay(activity)
            showListener?.onAdDismissed()
            return
        }
        try {

            // The show callback marks the interstitial as showing until it ends.
            UnityAds.show(activity, interstitialUnitId, UnityAdsShowOptions(), UnityShowCallback(this, showListener))


        } catch (e: Exception) {
            // A throw clears every Unity interstitial flag so the next loadUnityInterstitial call
            // is not blocked.
            unityInterLoading = false
            unityInterLoaded = false
            unityInterShowing = false
            showListener?.onAdDismissed()
        }
        // Reached both after a show and after a thrown exception, so the counter advances in both
        // cases.
        countAdDisplay(activity)
    }






    /**
     * With no Unity reward loaded, it starts a reload through loadReward and reports true at once,
     * so the caller grants the reward without an ad.
     */
    fun showUnityReward(
        activity: Activity,
        rewardListener: AdRewardListener?,
    ) {
        LogHolder.logger.tag("NewAdManger")
        LogHolder.logger.log("showUnityReword")
        if (unityRewardLoaded) {
            try {
                // A completed view adds 5 coins with a message and reports true.
                UnityAds.show(activity, rewardUnitId, UnityAdsShowOptions(), RewardedUnityShowListener(this, rewardListener, activity))

            } catch (e: Exception) {
                LogHolder.logger.tag("NewAdManger")
                LogHolder.logger.log("showUnityReword: $e")

                // A throw clears the load, showing and loading-state values so a later loadReward
                // starts fresh, then reports false.
                unityRewardLoaded = false
                rewardLoading = false
                unityInterShowing = false
                loadingLiveData.value = false
                rewardListener?.onRewardResult(false)
            }
        } else {
            loadReward(activity, loadListener = null)
            rewardListener?.onRewardResult(true)
        }
    }


    companion object {


        /**
         * Companion fields are shared by every AdManager instance; unityInterShowing is cleared
         * here when either Unity show throws.
         */
        var unityInterShowing = false

        /** True while an AdMob full-screen ad or a Unity rewarded ad is on screen. */
        var showingPopup = false
        /**
         * Returns an adaptive banner AdSize for the activity.
         */
        fun getAdaptiveBannerSize(activity: Activity): AdSize {
            val display = activity.resources.displayMetrics
            val windowMetrics: WindowMetrics

            // Window width in pixels comes from currentWindowMetrics on API 30 (R) and up, and
            // from the display metrics width below that.
            val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowMetrics = activity.windowManager.currentWindowMetrics
                windowMetrics.bounds.width()
            } else {
                display.widthPixels
            }

            val density = display.density
            // Adaptive banners take their width in dp, so pixels are divided by density; for
            // example, 1080 px / 2.625 = 411.4, truncated to 411.
            var adWidth = (width / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
    }

}
