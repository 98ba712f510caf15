/*
 * Groups three HomeActivity callbacks in one class: consent-info updates, activity results and a
 * remote-config fetch completion. On a consent update it either calls ConsentCallback at once with
 * no error or shows the form first and passes on its error. Activity results are routed by the
 * kind given at construction: 2 calls requestLocationIfGranted, 3 registers a returned collage
 * with the media scanner and the media repository, and any other kind shows a snackbar. A
 * successful config fetch copies ad flags, ad unit IDs, counters and an image URL list into
 * sharedPref, then launches HomeUpdateCheck.
 */
package app.ui.callbacks

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import state.CollageState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import config.AdConfigUtil
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.launch
import app.log.LogHolder
import org.json.JSONException
import org.json.JSONObject
import ui.SnackbarHelper
import java.io.File

/**
 * kind only selects the onActivityResult branch; onConsentInfoUpdateSuccess and onComplete ignore
 * it.
 */
class HomeActivityHandler(
    private val activity: HomeActivity,
    private val kind: Int,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, OnCompleteListener<Boolean>, ActivityResultCallback<ActivityResult> {

    override fun onConsentInfoUpdateSuccess() {
        val consentFormListener = ConsentCallback(activity)
        // This check uses a fresh UserMessagingPlatform lookup, while ConsentCallback later reads
        // activity.consentInformation.
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        val canRequest = consentInformation.canRequestAds()
        if (canRequest) {
            // Passing null skips ConsentCallback's error log and goes straight to its
            // canRequestAds check.
            consentFormListener.onConsentFormDismissed(null)
        } else {
            // Loads the consent form and shows it while consent is still required
            // Any load or show error is passed on rather than dropped, so the callback still
            // decides about ads after a failed form.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                consentFormListener.onConsentFormDismissed(loadAndShowError)
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Kind 2 ignores both the result code and the data.
            2 -> {
                activity.requestLocationIfGranted()
            }
            3 -> {
                with(activity) {
                    val resultCode = result.resultCode
                    if (resultCode == Activity.RESULT_OK) {
                        val data = result.data
                        if (data != null) {
                            // The typed getParcelableExtra overload exists from API 33; older
                            // releases use the untyped generic form.
                            val uriCollage = if (Build.VERSION.SDK_INT >= 33) {
                                data.getParcelableExtra("collage_uri", Uri::class.java)
                            } else {
                                data.getParcelableExtra<Uri>("collage_uri")
                            }
                            if (uriCollage != null) {
                                // The URI's path is turned into an absolute file path so the media
                                // scanner can index the new collage.
                                val filePath = uriCollage.path
                                val scannedFile = File(filePath)
                                val absolutePath = scannedFile.absolutePath
                                MediaScannerConnection.scanFile(
                                    activity,
                                    arrayOf(absolutePath),
                                    null,
                                    null
                                )
                                val logger = LogHolder.tree
                                logger.tag("uriCollage")
                                logger.debug("onActivityResult: $absolutePath")
                                val repo = mediaRepository
                                // The repository is given the path held in
                                // CollageState.collageFile rather than the path taken from the
                                // returned URI.
                                val path: String = CollageState.collageFile.path
                                repo.addSingleMediaFromPath(path)
                            }
                        }
                    }
                }
            }
            else -> {
                with(activity) {
                    // Nothing is shown when the result carries no data intent, whatever its result
                    // code.
                    if (result.data != null) {
                        val resultCode = result.resultCode
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                val msg = getString(R.string.txt_thanks_imformation)
                                SnackbarHelper.showBottomMessage(this, msg)
                            }
                            // Result code 100 gets the txt_later message; every other code that is
                            // not RESULT_OK gets the generic error message.
                            100 -> {
                                val msg = getString(R.string.txt_later)
                                SnackbarHelper.showBottomMessage(this, msg)
                            }
                            else -> {
                                val msg = getString(R.string.txt_some_error_occurred_please_try_again_later)
                                SnackbarHelper.showBottomMessage(this, msg)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        with(activity) {
            // On failure only a log line is written, and sharedPref keeps its earlier values.
            if (task.isSuccessful) {
                val updated = task.result
                val logger = LogHolder.tree
                logger.tag("TAG")
                logger.debug("Config params updated: $updated")
                logger.tag("TAG")
                logger.debug("Config banner id: %s", remoteConfig.getString("bannerAdId"))
                logger.tag("TAG")
                val adEnvironment = if (AdConfigUtil.isDebug()) "DEBUG" else "LIVE"
                logger.debug("initRemoteConfig: $adEnvironment")

                // getLong returns a Long, and toInt keeps only its low 32 bits if the value lies
                // outside the Int range.
                sharedPref.latestVersion = remoteConfig.getLong("latestVersion").toInt()
                sharedPref.latestDescription = remoteConfig.getString("latestDescription")

                // IMAGES_URLS must be a JSON object with an "images" array; for example
                // {"images":["a","b"]} stores the list ["a","b"].
                val jsonString = remoteConfig.getString("IMAGES_URLS")
                try {
                    val jsonObject = JSONObject(jsonString)
                    val jsonArray = jsonObject.getJSONArray("images")
                    val list = ArrayList<String>()
                    var i = 0
                    val len = jsonArray.length()
                    while (i < len) {
                        list.add(jsonArray.getString(i))
                        i++
                    }
                    // imagesUrl is assigned only after the whole array has been read, so malformed
                    // JSON or a missing "images" key leaves the stored list unchanged.
                    sharedPref.imagesUrl = list
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // In a debug build each flag is forced to true and, because || short-circuits, the
                // remote value is not read at all.
                sharedPref.isAdmob = AdConfigUtil.isDebug() || remoteConfig.getBoolean("isAdmob")
                sharedPref.isRoiGpsCamera = AdConfigUtil.isDebug() || remoteConfig.getBoolean("isRoiGpsCamera")
                sharedPref.isShowBanner = AdConfigUtil.isDebug() || remoteConfig.getBoolean("showBanner")
                sharedPref.isShowInterstitial = AdConfigUtil.isDebug() || remoteConfig.getBoolean("showInterstitial")
                sharedPref.isShowReword = AdConfigUtil.isDebug() || remoteConfig.getBoolean("showReword")
                sharedPref.isShowAppOpen = AdConfigUtil.isDebug() || remoteConfig.getBoolean("showAppOpen")
                // Debug builds take the test ad unit IDs from string resources; remote-config IDs
                // are used only in live mode.
                sharedPref.bannerAdId =
                    if (AdConfigUtil.isDebug()) getString(R.string.bannner_id_test) else remoteConfig.getString("bannerAdId")
                sharedPref.interstitialAdId =
                    if (AdConfigUtil.isDebug()) getString(R.string.interstitial_id_test) else remoteConfig.getString("interstitialAdId")
                sharedPref.rewardAdId =
                    if (AdConfigUtil.isDebug()) getString(R.string.reward_id_test) else remoteConfig.getString("rewardAdId")
                sharedPref.rewardInterstitialAdId =
                    if (AdConfigUtil.isDebug()) getString(R.string.reward_interstitial_id_test) else remoteConfig.getString("rewardInterstitialAdId")
                sharedPref.appOpenAdId =
                    if (AdConfigUtil.isDebug()) getString(R.string.appopen_id_test) else remoteConfig.getString("appOpenAdId")
                // Debug builds fix adHour at 1, maxImpression and adCounter at 2 and
                // adDisplayCounter at 5, in place of the remote values.
                sharedPref.adHour =
                    if (AdConfigUtil.isDebug()) 1 else remoteConfig.getLong("adHour").toInt()
                sharedPref.maxImpression = if (AdConfigUtil.isDebug()) 2 else remoteConfig.getLong("maxImpression")
                    .toInt()
                sharedPref.adCounter =
                    if (AdConfigUtil.isDebug()) 2 else remoteConfig.getLong("adCounter").toInt()
                sharedPref.adDisplayCounter = if (AdConfigUtil.isDebug()) 5 else remoteConfig.getLong("adDisplayCounter")
                    .toInt()

                val scope = lifecycleScope
                // HomeUpdateCheck is launched last, after every sharedPref write above, and only
                // when the fetch succeeded; it receives the coroutine scope as its argument.
                scope.launch { HomeUpdateCheck(activity).invoke(this) }
            } else {
                val logger = LogHolder.tree
                logger.tag("TAG")
                logger.debug("onComplete: fetch failed")
            }
        }
    }
}
