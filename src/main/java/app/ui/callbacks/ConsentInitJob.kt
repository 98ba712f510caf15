/*
 * Starts the Google and Unity ad SDKs, passes the stored consent choice to Unity, and queues the
 * banner load, all behind the activity's mobileAdsStarted flag. On every call it sets the privacy
 * options button's visibility from the consent status. Repeated calls only refresh that button.
 */
package app.ui.callbacks

import android.preference.PreferenceManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MetaData
import kotlinx.coroutines.launch
import timber.log.Timber

class ConsentInitJob(private val activity: HomeActivity) {
    fun run() {
        var visibility: Int
        // The SDKs are initialized only once
        if (!activity.mobileAdsStarted.getAndSet(true)) {
            MobileAds.initialize(activity, AdsInitListener())
            UnityAds.initialize(
                activity.applicationContext, activity.getString(R.string.UNITY_GAME_ID)
            )
            val metaData = MetaData(activity)
            // Both consent flags follow the stored TCF consent choice, each committed in its own
            // MetaData instance.
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val gdprApplies = prefs.getInt("IABTCF_gdprApplies", 0) == 1
            // Consent counts as given when GDPR does not apply (a missing key reads as 0) or when
            // the purpose string starts with 1. Example: gdprApplies 1 with purposes "0111" gives
            // false.
            val userConsent = !gdprApplies ||
                prefs.getString("IABTCF_PurposeConsents", "").orEmpty().startsWith("1")
            metaData.set("gdpr.consent", userConsent)
            metaData.commit()
            val metaData2 = MetaData(activity)
            metaData2.set("privacy.consent", userConsent)
            metaData2.commit()
            activity.lifecycleScope.launch { BannerAdJob(activity).run() }
            Timber.tag("GDPR").d("initializeMobileAdsSdk: final")
        }
        val privacyButton = activity.binding.privacyOptionsButton
        val consentInformation = activity.consentInformation
        if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        privacyButton.visibility = visibility
    }
}
