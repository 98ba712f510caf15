/*
 * Shows a sheet with a description, a confirm button, an optional coins text and a reward button,
 * whose clicks go to ActionClickListener with codes 0, 1 and 2. The callbacks, sharedPref and
 * adManager must be assigned before the view is created. While adManager reports loading, the
 * reward button is dimmed and cannot be clicked.
 */
package app.screens

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads2.AdManager
import app.util.gone
import app.util.visible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import layoutbinding.ActivityLayoutBinding

class RewardInfoFragment : HiltPrefsAndSettingsFragment() {

    private var shortDescription: String? = null
    var onConfirmClick: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null
    var onCoinsClick: (() -> Unit)? = null
    private var binding: ActivityLayoutBinding? = null
    lateinit var sharedPref: SharedPref
    lateinit var adManager: AdManager
    /**
     * Shared with ActionClickListener, which sets it when it starts a reward load.
     */
    var isRewardLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shortDescription = it.getString("arg_short_des")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.activity_layout, container, false)
        binding = ActivityLayoutBinding.bind(root)

        return root
    }



    /** Cancelling the sheet (back or a tap outside it) runs the caller's cancel action. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelClick?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is tied to the fragment rather than to its view, so without this step each
        // new view would add another observer.
        adManager.loadingLiveData.removeObservers(this)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adManager.loadingLiveData.observe(this) { loadState ->
            binding?.rewardButton?.alpha = when (loadState) {
                true -> {
                    binding?.rewardButton?.isClickable = false
                    0.5f
                }
                false -> {
                    binding?.rewardButton?.isClickable = true

                    1f
                }
                else -> {
                    binding?.rewardButton?.isClickable = true
                    1f
                }
            }
        }


        val ui = binding!!

        // Dynamic text
        when(shortDescription == null) {
            false -> ui.descriptionText.setText(shortDescription)
            true -> {
                ui.descriptionText.gone()
            }
        }

        ui.confirmButton.setOnClickListener(ActionClickListener(this, 0))
      // When isShowReword is false the reward button is hidden, though its click listener is still
      // set below.
      when(sharedPref.isShowReword) {
          false -> ui.rewardButton.gone()
          true -> {

          }
      }

        val coin = sharedPref.coinsCounts
        // Coins are offered only when a coins callback is set and the stored count is not 0.
        if (onCoinsClick != null && coin != 0) {
            ui.coinsText.visible()
            ui.coinsText.setOnClickListener(ActionClickListener(this, 1))
        }
        ui.rewardButton.setOnClickListener(ActionClickListener(this, 2))
    }
}
