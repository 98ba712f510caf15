/*
 * Runs on each page change. It stores the position in the activity's shared static index, which
 * the templates click listener reads for its previous and next buttons. It shows "n / total" in
 * the toolbar and sets the selected template number from the list. The apply button is shown only
 * when that template differs from the saved one.
 */
package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesFullActivity
import app.util.invisible
import app.util.visible

class TemplatePageChangeCallback(
    private val activity: TemplatesFullActivity
) : ViewPager2.OnPageChangeCallback() {


    override fun onPageSelected(position: Int) {
        TemplatesFullActivity.currentIndex = position
        val binding = activity.binding

        binding.toolbar.title.text =
            "${position + 1} / ${TemplatesFullActivity.templateList!!.size}"

        // A null entry or number falls back to template 102.
        activity.selectedTemplate =
            TemplatesFullActivity.templateList?.get(position)?.num ?: 102

        if (activity.prefs.selectedTemplate == activity.selectedTemplate) {
             binding.applyButton
                .invisible()

             binding.toolbar.endIcon2
                .visible()
        } else {
             binding.applyButton
                .visible()

             binding.toolbar.endIcon2
                .invisible()
        }

    }
}
