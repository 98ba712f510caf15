/*
 * Inflates activity_template_settings and gathers its stamp views into one object: nineteen
 * numbered StampFlagView rows plus an action row, two lists, two dividers, the preview views, the
 * banner slot and a nested toolbar binding. Views reach the constructor purely by position, so
 * each findViewById in inflate must line up with the parameter in the same place. The type
 * expected there decides the cast applied to the found view. The root is kept as a plain View, so
 * no root class is required.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding.ToolbarBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.StampFlagView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The stamp settings screen (layout activity_template_settings): the stamp preview over a sample
 * picture, the colour lists, one row per stamp item, the banner slot and the toolbar.
 */
class TemplateSettingsBinding(
    private val rootView: View,
    val flagOne: StampFlagView,
    val flagTwo: StampFlagView,
    val flagThree: StampFlagView,
    val flagFour: StampFlagView,
    val flagFive: StampFlagView,
    val flagSix: StampFlagView,
    val flagSeven: StampFlagView,
    val flagEight: StampFlagView,
    val flagNine: StampFlagView,
    val flagTen: StampFlagView,
    val flagEleven: StampFlagView,
    val flagTwelve: StampFlagView,
    val flagThirteen: StampFlagView,
    val flagFourteen: StampFlagView,
    val flagFifteen: StampFlagView,
    val flagSixteen: StampFlagView,
    val flagSeventeen: StampFlagView,
    val flagEighteen: StampFlagView,
    val flagNineteen: StampFlagView,
    val actionFlag: StampFlagView,
    val leftList: LinearLayoutCompat,
    val rightList: LinearLayoutCompat,
    val topDivider: View,
    val bottomDivider: View,
    val cameraView: View,
    val container: FrameLayout,
    val adContainer: BannerBinding,
    val toolbar: ToolbarBinding
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The banner slot with its loading shimmer. */
    class BannerBinding(val root: FrameLayout, val shimmerLayout: ShimmerFrameLayout)

    /**
     * inflate is the only factory here, with no bind for a view that already exists.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TemplateSettingsBinding {
            // Inflated without a parent, so the root gets no parent layout params until it is
            // attached.
            val view = inflater.inflate(R.layout.activity_template_settings, null, false)
            // The banner and its shimmer are both looked up from the screen root rather than from
            // inside the banner view, and BannerBinding is a plain holder that runs no checks. The
            // view with id templates_toolbar is handed to ToolbarBinding.bind to build the nested
            // toolbar binding.
            return TemplateSettingsBinding(
            view,
            view.findViewById(R.id.stamp_flag_one),
            view.findViewById(R.id.stamp_flag_two),
            view.findViewById(R.id.stamp_flag_three),
            view.findViewById(R.id.stamp_flag_four),
            view.findViewById(R.id.stamp_flag_five),
            view.findViewById(R.id.stamp_flag_six),
            view.findViewById(R.id.stamp_flag_seven),
            view.findViewById(R.id.stamp_flag_eight),
            view.findViewById(R.id.stamp_flag_nine),
            view.findViewById(R.id.stamp_flag_ten),
            view.findViewById(R.id.stamp_flag_eleven),
            view.findViewById(R.id.stamp_flag_twelve),
            view.findViewById(R.id.stamp_flag_thirteen),
            view.findViewById(R.id.stamp_flag_fourteen),
            view.findViewById(R.id.stamp_flag_fifteen),
            view.findViewById(R.id.stamp_flag_sixteen),
            view.findViewById(R.id.stamp_flag_seventeen),
            view.findViewById(R.id.stamp_flag_eighteen),
            view.findViewById(R.id.stamp_flag_nineteen),
            view.findViewById(R.id.stamp_action_flag),
            view.findViewById(R.id.stamp_left_list),
            view.findViewById(R.id.stamp_right_list),
            view.findViewById(R.id.stamp_top_divider),
            view.findViewById(R.id.stamp_bottom_divider),
            view.findViewById(R.id.stamp_camera_view),
            view.findViewById(R.id.stamp_container),
            BannerBinding(view.findViewById(R.id.stamp_banner), view.findViewById(R.id.stamp_shimmer)),
            ToolbarBinding.bind(view.findViewById(R.id.templates_toolbar))
            )
        }
    }
}
