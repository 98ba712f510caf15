/*
 * Copies a chip's checked state onto one of the five feedback chips in the activity binding,
 * picked by the index fixed at construction.
 */
package app.ui.callbacks

import android.widget.CompoundButton
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity

class FeedbackChipListener(
    private val activity: FeedbackActivity,
    private val chipIndex: Int
): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(activity.binding) {
            // Indexes 0 to 3 map to chip1 to chip4; any other index, negative ones included, sets
            // chip5.
            when(this@FeedbackChipListener.chipIndex) {
                0 -> chip1.isChecked = isChecked
                1-> chip2.isChecked = isChecked
                2-> chip3.isChecked = isChecked
                3-> chip4.isChecked = isChecked
                else -> chip5.isChecked = isChecked
        } }
    }
}
