/*
 * Wraps a banner slot that is already inflated: bind casts the given view to ConstraintLayout, so
 * any other root throws. It finds the shimmer and the frame by the edit-screen banner ids, which
 * therefore must exist inside that slot.
 */
package bindings

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.facebook.shimmer.ShimmerFrameLayout

/** A screen's banner slot: a shimmer while the banner loads, the banner view inside adFrame. */
class AdContainerBinding(
    val adLayout: ConstraintLayout,
    val shimmerLayout: ShimmerFrameLayout,
    val adFrame: FrameLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = adLayout

    companion object {
        @JvmStatic
        fun bind(view: View): AdContainerBinding = AdContainerBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.editBannerShimmer),
            view.findViewById(R.id.editBannerFrame)
        )
    }
}
