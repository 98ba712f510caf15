/*
 * Handles clicks on the marker screen, where actionId is fixed at construction and picks what a
 * click does. 0 closes the activity, 1 clears the adapter's selected card and tints the color
 * swatch with R.color.currentCircle, and 2 opens the system image-only picker through the
 * activity's pickMediaLauncher. Any other id saves the marker settings. Saving goes straight
 * through when sharedPref.isBillingInfo is true. Otherwise a RewardInfoFragment dialog is shown
 * whose three buttons are wired to MarkerActionProvider instances, so those callbacks, not this
 * class, decide what happens next.
 */
package app.ui.callbacks

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.screens.RewardInfoFragment
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity

/**
 * One instance is made per button; the clicked view passed to onClick is never read, so behavior
 * depends on actionId alone.
 */
class MarkerClickListener(
    private val activity: MarkerActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // The picture becomes the marker: no icon card stays selected (position -1).
                activity.markerAdapter.selectedPosition = -1
                // notifyDataSetChanged rebinds every item, so the card that was drawn as selected
                // is redrawn against the new position.
                activity.markerAdapter.notifyDataSetChanged()

                val context = activity.binding.root.context
                // getColor with the context's theme resolves the themed value, and
                // ColorStateList.valueOf turns it into a single tint used for every state of the
                // swatch.
                val colorValue = context.resources.getColor(
                    R.color.currentCircle,
                    context.theme
                )
                val colorStateList = ColorStateList.valueOf(colorValue)
                activity.binding.colorSwatch.backgroundTintList = colorStateList
            }
            2 -> {
                activity.pickMediaLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }
            else -> {
                if (activity.sharedPref.isBillingInfo) {
                    activity.saveMarkerSettings()
                } else {
                    val context = activity.binding.root.context
                    val message = context.resources.getString(R.string.filename_will_be_applied)
                    // The MarkerActionProvider kinds 2, 3 and 0 route the dialog's confirm, cancel
                    // and coins buttons back into the activity.
                    val confirmCallback = MarkerActionProvider(activity, 2)
                    val cancelCallback = MarkerActionProvider(activity, 3)
                    val coinsCallback = MarkerActionProvider(activity, 0)
                    val dialog = RewardInfoFragment()
                    dialog.onConfirmClick = confirmCallback
                    dialog.onCancelClick = cancelCallback
                    dialog.onCoinsClick = coinsCallback
                    dialog.arguments = Bundle().apply {
                        // The message text is handed to the dialog only through its arguments
                        // bundle under the key "arg_short_des".
                        putString("arg_short_des", message)
                    }
                    dialog.show(activity.supportFragmentManager)
                }
            }
        }
    }
}
