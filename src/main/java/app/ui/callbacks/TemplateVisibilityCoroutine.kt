/*
 * Brings the template settings screen in line with BaseTemplateFragment.defaultConfigs. After a
 * yield, it sizes the camera view to the container's height, then shows or hides each option row
 * and its check from the matching config flags. A row's own visibility and its check's visibility
 * come from separate flags, so a row can be shown with its check hidden. Every hidden view is set
 * to GONE, which removes it from layout rather than leaving an empty gap.
 */
package app.ui.callbacks

import android.view.View
import app.overlay.BaseTemplateFragment
import app.util.setViewHeight
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import kotlinx.coroutines.yield

suspend fun templateVisibilityCoroutine(
    activity: TemplateSettingsActivity,
) {
    // Yields once before measuring and changing views.
    yield()
    val binding = activity.binding
    // Copies the container's current height to the camera view; if the container has not been laid
    // out yet, that height is 0.
    setViewHeight(binding.cameraView, binding.container.height)

    val configs = BaseTemplateFragment.defaultConfigs
    binding.actionFlag.visibility = if (configs.isWatermark) View.VISIBLE else View.GONE

    val mapAvailability = configs.isMapAvailability
    binding.flagTen.visibility = if (mapAvailability) View.VISIBLE else View.GONE
    val mapVisibility = configs.isMapVisibility
    // The check follows isMapVisibility independently of isMapAvailability, so it can be VISIBLE
    // while flagTen itself is GONE.
    binding.flagTen.check.visibility = if (mapVisibility) View.VISIBLE else View.GONE
    val mapMove = configs.isMapMove
    binding.flagNine.visibility = if (mapMove) View.VISIBLE else View.GONE
    // flagEleven stays visible when any of the three map flags is set: with availability false,
    // visibility false and move true, flagTen is gone while flagNine and flagEleven show.
    binding.flagEleven.visibility = if (mapAvailability||mapMove||mapVisibility) View.VISIBLE else View.GONE

    val reporting = configs.isReporting
    binding.flagFourteen.visibility = if (reporting) View.VISIBLE else View.GONE
    val reportingVisibility = configs.isReportingVisibility
    binding.flagFourteen.check.visibility = if (reportingVisibility) View.VISIBLE else View.GONE

    val customNote = configs.isCustomNote
    binding.flagThree.visibility = if (customNote) View.VISIBLE else View.GONE
    val customNoteVisibility = configs.isCustomNoteVisibility
    binding.flagThree.check.visibility = if (customNoteVisibility) View.VISIBLE else View.GONE

    val latLong = configs.isLatLong
    binding.flagSix.visibility = if (latLong) View.VISIBLE else View.GONE
    val latLongVisibility = configs.isLatLongVisibility
    binding.flagSix.check.visibility = if (latLongVisibility) View.VISIBLE else View.GONE

    val shortAddress = configs.isShortAddress
    binding.flagFifteen.visibility = if (shortAddress) View.VISIBLE else View.GONE
    val shortAddressVisibility = configs.isShortAddressVisibility
    binding.flagFifteen.check.visibility = if (shortAddressVisibility) View.VISIBLE else View.GONE

    val fullAddress = configs.isFullAddress
    binding.flagFive.visibility = if (fullAddress) View.VISIBLE else View.GONE
    val fullAddressVisibility = configs.isFullAddressVisibility
    binding.flagFive.check.visibility = if (fullAddressVisibility) View.VISIBLE else View.GONE

    val time = configs.isTime
    binding.flagNineteen.visibility = if (time) View.VISIBLE else View.GONE
    val timeVisibility = configs.isTimeVisibility
    binding.flagNineteen.check.visibility = if (timeVisibility) View.VISIBLE else View.GONE

    val date = configs.isDate
    binding.flagFour.visibility = if (date) View.VISIBLE else View.GONE
    val dateVisibility = configs.isDateVisibility
    binding.flagFour.check.visibility = if (dateVisibility) View.VISIBLE else View.GONE

    val logo = configs.isLogo
    binding.flagSeven.visibility = if (logo) View.VISIBLE else View.GONE
    val logoVisibility = configs.isLogoVisibility
    binding.flagSeven.check.visibility = if (logoVisibility) View.VISIBLE else View.GONE

    val count = configs.isCount
    binding.flagThirteen.visibility = if (count) View.VISIBLE else View.GONE
    val countVisibility = configs.isCountVisibility
    binding.flagThirteen.check.visibility = if (countVisibility) View.VISIBLE else View.GONE

    val compass = configs.isCompass
    binding.flagTwo.visibility = if (compass) View.VISIBLE else View.GONE
    val compassVisibility = configs.isCompassVisibility
    binding.flagTwo.check.visibility = if (compassVisibility) View.VISIBLE else View.GONE

    val magnetic = configs.isMagnetic
    binding.flagEight.visibility = if (magnetic) View.VISIBLE else View.GONE
    val magneticVisibility = configs.isMagneticVisibility
    binding.flagEight.check.visibility = if (magneticVisibility) View.VISIBLE else View.GONE

    val backgroundVisibility = configs.isBackgroundColor
    // One flag drives two views here: isBackgroundColor toggles rightList and topDivider together.
    binding.rightList.visibility = if (backgroundVisibility) View.VISIBLE else View.GONE
    binding.topDivider.visibility = if (backgroundVisibility) View.VISIBLE else View.GONE

    val fontVisibility = configs.isFontColor
    // Likewise, isFontColor toggles leftList and bottomDivider as a pair.
    binding.leftList.visibility = if (fontVisibility) View.VISIBLE else View.GONE
    binding.bottomDivider.visibility = if (fontVisibility) View.VISIBLE else View.GONE

    val fontStyle = configs.isFontStyle
    // flagEighteen has no check; isFontStyle alone controls it.
    binding.flagEighteen.visibility = if (fontStyle) View.VISIBLE else View.GONE
}
