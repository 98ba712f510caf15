package app.feature.dispatch

import androidx.constraintlayout.widget.ConstraintLayout
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesActivity
import listeners.AdRewardListener
import listeners.AdShowListener
import ui.SnackbarHelper

// [kind] selects the behaviour; [target] is the object it acts on. (The first commit also
// merged image-loader and HTTP library callbacks into this class; nothing in the app builds
// those, and the libraries have their own.)
class AdLoadListener(val target: Any?, val kind: Int) : AdShowListener, AdRewardListener {

    /**
     * Kinds 2 and 5 expect MarkerActivity and PremiumActivity targets, and every other kind
     * expects SetLocationActivity; a mismatch throws ClassCastException. For kind 2 and the
     * default, the follow-up step runs whether or not the reward was given.
     */
    override fun onRewardResult(rewarded: Boolean) {
        when (kind) {
            2 -> {
                val activity = target as MarkerActivity
                if (rewarded) {
                    val binding = activity.binding
                    val context = (binding.rootLayout as ConstraintLayout).context
                    SnackbarHelper.showResMessage(context, 2131886118)
                }
                val list = MarkerActivity.markerIcons
                activity.saveMarkerSettings()
            }
            5 -> {
                if (rewarded) {
                    val activity2 = target as PremiumActivity
                    val bannerAdFullFrameBinding = activity2.binding
                    val context = (bannerAdFullFrameBinding.root as ConstraintLayout).context
                    SnackbarHelper.showResMessage(context, 2131886118)
                }
            }
            else -> {
                val activity3 = target as SetLocationActivity
                if (rewarded) {
                    val binding = activity3.binding
                    val context = (binding.rootLayout as ConstraintLayout).context
                    SnackbarHelper.showResMessage(context, 2131886118)
                }
                val i = SetLocationActivity.defaultMode
                activity3.showEditFragment()
            }
        }
    }

    /**
     * The interstitial is over: every kind other than 1, 3 and 4 expects a TemplatesActivity target.
     */
    override fun onAdDismissed() {
        when (kind) {
            1 -> {
                val activity = target as FileNameActivity
                activity.finish()
            }

            3 -> {
                val activity2 = target as MediaActivity
                activity2.finish()
            }

            4 -> {
                val activity3 = target as PhotosMapActivity
                activity3.finish()
            }

            else -> {
                val activity4 = target as TemplatesActivity
                activity4.finish()
            }
        }
    }

    // The reward sheet's own outcome (the first commit's onResult on a RewardInfoFragment target)
    // is callbacks.RewardAdCallback.
}
