/*
 * Serves as the shared callback for the template settings screen, with the constructor index
 * choosing which setting each instance controls. A picker reports the chosen position through
 * onValueChanged, which updates the matching label and preference and, for most settings, shows an
 * interstitial. onAdDismissed then closes the activity whatever the index. Reward outcomes arrive
 * through onRewardResult, which applies one of three activity updates.
 */
package app.ui.callbacks

import app.log.LogHolder
import androidx.lifecycle.lifecycleScope
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import listeners.AdRewardListener
import listeners.AdShowListener
import kotlinx.coroutines.launch
import app.screens.OnValueListener
import ui.SnackbarHelper.showMessageWithMargin
import ui.SnackbarHelper.showResMessage
import app.cache.BitmapCache

class SettingsCallback(private val activity: TemplateSettingsActivity, private val index:Int) :
    AdShowListener, OnValueListener , AdRewardListener {

   override fun onAdDismissed() {
       activity.finish()
   }

    /**
     * value is a position in the matching options list, so it must lie within that list's bounds
     * for the get calls.
     */
    override fun onValueChanged(value: Int) {
        when (index) {
            1 -> {
                activity.binding.flagSixteen.dis.setText("" + activity.constants.topOptions.value.get(value))
                // Position 0 means top: value 0 gives isTemplateTop true, and any other value
                // gives false.
                activity.sharedPref.isTemplateTop = value==0
                activity.adManager.showInterstitial(activity,null)
            }

            2 -> {
                activity.binding.flagNine.dis.setText("" + activity.constants.leftOptions.value.get(value))
                // Here the test is inverted: position 0 stores isMapLeft false, and any nonzero
                // position stores true.
                activity.sharedPref.isMapLeft = value!=0
                activity.adManager.showInterstitial(activity,null)
            }

            3 -> {
                activity.binding.flagTen.dis.setText("" + activity.constants.mapTypeOptions.value.get(value))
                activity.sharedPref.mapTypes = value
                activity.adManager.showInterstitial(activity,null)
                // The sync job runs in lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                activity.lifecycleScope.launch { CustomDataSyncJob(activity) }
            }

            4 -> {

                activity.sharedPref.latLongFormat = value
                activity.adManager.showInterstitial(activity,null)
                activity.lifecycleScope.launch { TemplateLocationUpdater(activity) }
            }
            5 -> {
                activity.sharedPref.addressOption = value
                val addressHelper = activity.addressHelper
                val logger = LogHolder.logger
                logger.tag("AddressHelper")
                logger.log("addressOptionChange: ")
                // Clearing lastLocation drops the helper's cached location after the address
                // option changes.
                addressHelper.lastLocation =null
            }
            6 -> {
                // Font changes update the label and the preference without an interstitial.
                activity.binding.flagEighteen.dis.setText("" + BitmapCache.fontOptions.value.get(value))
                activity.sharedPref.fontFormat = value
            }
            7 -> {
                activity.sharedPref.dateFormat = value
                activity.adManager.showInterstitial(activity,null)
            }
            10 -> {
                activity.sharedPref.timeFormat = value
                activity.adManager.showInterstitial(activity,null)
            }
            else->{
                // Every index not listed above, 8 and 9 included, lands here and controls the
                // watermark.
                activity.binding.actionFlag.dis.setText(activity.resources.getString(R.string.watermarks)+": "+activity.constants.watermarkOptions.value.get(value))
                activity.sharedPref.removeWatermark = value==0
                // Choosing position 0 sets removeWatermark true, and without isBillingInfo a
                // margin snackbar also reports the feature as locked.
                if (value==0 && !activity.sharedPref.isBillingInfo){
                    showMessageWithMargin(
                        activity.binding.root, activity.resources.getString(R.string.feature_locked_watermarks),
                        4
                    )
                }
            }
        }


    }

    private fun onDiscard() {}
    private fun onHide() {}
    fun onReset() {
        when(index){
        }

    }
    private fun onRefresh() {}
    /**
     * For each index the apply step runs even when value is false; value only decides whether the
     * infoUpdateReq message is shown first.
     */
    override fun onRewardResult(value: Boolean) {
        when (index) {

            8 ->{
                with(activity){
                    if (value) {
                        showResMessage(binding.root.context, R.string.infoUpdateReq)
                    }
                    applyFirst()
                }
            }

            9 ->{
                with(activity){
                    if (value) {
                        showResMessage(binding.root.context, R.string.infoUpdateReq)
                    }
                    applySecond()
                }
            }

            else -> {
                if (value) {
                    showResMessage(activity.binding.root.context, R.string.infoUpdateReq)
                }
                activity.applyThird()
            }


        }
    }
}
