/*
 * Handles the buttons of a RewardInfoFragment, chosen by an action code: 0 confirms, 1 uses coins
 * and any other value takes the reward path. Each path that finishes calls the fragment's callback
 * and then dismisses the fragment.
 */
package app.screens

import android.view.View
import callbacks.RewardAdCallback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import ui.SnackbarHelper

class ActionClickListener(private val fragment: RewardInfoFragment, private val action: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> { // confirm
                    fragment.onConfirmClick?.invoke()
                    fragment.dismiss()
                }
                1 -> { // coins
                    fragment.sharedPref.detectCoin()
                    fragment.onCoinsClick?.invoke()
                    fragment.dismiss()
                }
                else -> { // reward



                    // When isBillingInfo or isTrick is set, the ad is skipped and the coins
                    // callback runs directly.
                    if (fragment.sharedPref.isBillingInfo || fragment.sharedPref.isTrick) {
                        fragment.onCoinsClick?.invoke()
                        fragment.dismiss()
                    } else {
                        if (fragment.isRewardLoaded) {
                            val message = fragment.resources.getString(R.string.load_fail_reward_ads)
                            SnackbarHelper.showFragmentMessage(fragment, message)
                        } else {


                            // The flag is set before the load starts, so a second tap while it is
                            // set shows the failure message instead of starting another load.
                            fragment.isRewardLoaded = true
                            fragment.adManager.loadReward(
                                fragment.requireContext(),
                                RewardAdCallback(fragment)
                            )
                        }
                    }
                }
            }
        }
    }
