/*
 * Routes clicks on the template settings screen by index. Index 0 saves the bitmap in the
 * background, and every other index shows the location flag description as a tooltip on flagOne's
 * info icon.
 */
package app.ui.callbacks

import android.view.View
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.screens.UiUtils.showTooltip

class TemplateSettingsClickListener(private val activity: TemplateSettingsActivity, private val index: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        with(activity) {
            when (index) {
                // The save runs on Dispatchers.IO in a new scope rather than the activity's
                // lifecycleScope.
                0 -> CoroutineScope(Dispatchers.IO).launch {
                    saveBitmapCoroutine(activity)
                }
                else ->showTooltip(activity, binding.flagOne.infoIcon, resources.getString(R.string.locationFlagDesc))

            }
        }
    }
}
