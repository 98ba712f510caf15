package app.core2

import android.app.Activity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import app.ads2.AdManager
import app.callbacks2.OnSuccessCallback
import app.log.LogHolder
import app.ui.callbacks.ActivityCallbacks
import app.ui.callbacks.InsetsOrFailureListener
import app.ui.callbacks.MapCameraCallback
import ui.SnackbarHelper

/**
 * Shared callback object; [tag] selects which behaviour each callback method runs,
 * with [target] and [payload] as its captured values. (The first commit also merged callbacks of
 * the event transport, media player analytics, remote config and in-app messaging libraries into
 * this class; nothing in the app builds those, and the libraries have their own.)
 */
class RewardedInterShowCallback(val tag: Int, val target: Any, val payload: Any) :
    OnUserEarnedRewardListener, OnMapLoadedCallback, OnCompleteListener<Any?> {

    override fun onComplete(t: Task<Any?>) {
        // On failure the review flow is not launched; the exception is only logged.
        if (t.isSuccessful) {
            val reviewInfo = t.result as ReviewInfo
            val res = (target as ReviewManager)
                .launchReviewFlow(payload as Activity, reviewInfo).addOnFailureListener(
                    InsetsOrFailureListener(9)
                ).addOnCompleteListener(  ActivityCallbacks(
                    payload as Activity,
                    8
                ) as OnCompleteListener<Void>)
            res.addOnSuccessListener(ActivityCallbacks(OnSuccessCallback(12), 9))
            return
        }
        val logger = LogHolder.tree
        logger.setTag("ReviewProcess")
        logger.debugMessage("In-app review request failed, reason=" + t.exception)
    }

    override fun onMapLoaded() {
        when (tag) {
            20 -> {
                payload as LatLng
                (target as PhotosMapActivity).googleMap?.clear()
                // The circle radius is 30 metres around the payload position.
                val mCircle = CircleOptions().center(
                    payload as LatLng
                ).radius(30.0)
                    .strokeWidth(2.0f).strokeColor((target as PhotosMapActivity).resources.getColor(R.color.blue_loc,(target as PhotosMapActivity).theme))
                    .fillColor((target as PhotosMapActivity).resources.getColor(R.color.fill_map,(target as PhotosMapActivity).theme))
                (target as PhotosMapActivity).googleMap?.addCircle(mCircle)
                (target as PhotosMapActivity).googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(payload as LatLng, (target as PhotosMapActivity).sharedPref.mapZoom), 5000, MapCameraCallback(target as PhotosMapActivity))
            }
            // The first commit's other two kinds (the map preview sheet and the set-location map)
            // are what MapPreviewFragment and SetLocationFragment now do in their own
            // map-loaded callbacks.
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        rewardItem.amount
        target as Activity
        SnackbarHelper.showBottomMessage(target, target.getString(R.string.coin_earn))
        payload as AdManager
        // Each earned reward adds a fixed 5 coins to the stored count.
        val coins_count =  payload.sharedPref.coinsCounts + 5
        payload.sharedPref.coinsCounts = coins_count
    }
}
