/*
 * Binds the file-name layout with no parent. inflate finds every view through find, whose type
 * parameter comes from the constructor slot it fills, and groups the three banner views into a
 * BannerSlot. adContainer and shimmerLayout are second names for requestBody and shimmer and
 * return the same objects.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textview.MaterialTextView

/**
 * The file-name screen: toolbar, the name the next photo gets (client), the list of name parts
 * (method) and the banner slot (requestBody; the banner listener reads it as adContainer).
 */
class FileNameBinding(
    private val rootView: LinearLayout,
    val toolbar: CustomToolbar,
    val client: MaterialTextView,
    val method: RecyclerView,
    val requestBody: BannerSlot
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    val adContainer: BannerSlot get() = requestBody

    /** The banner: its frame (container), a shimmer while it loads, and the ad view's frame. */
    class BannerSlot(val container: FrameLayout, val shimmer: ShimmerFrameLayout, val adFrame: FrameLayout) {
        val shimmerLayout: ShimmerFrameLayout get() = shimmer
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FileNameBinding {
            // With a null parent, the root's layout_ attributes are not applied; whatever adds the
            // view supplies the params.
            val view = inflater.inflate(R.layout.activity_file_name, null, false)
            return FileNameBinding(
                view as LinearLayout,
                find(view, R.id.fileNameToolbar),
                find(view, R.id.fileNamePreview),
                find(view, R.id.fileNameParts),
                BannerSlot(find(view, R.id.fileNameBanner), find(view, R.id.fileNameShimmer), find(view, R.id.fileNameAdFrame))
            )
        }

        /**
         * T is erased, so a view of the wrong class passes here and fails with ClassCastException
         * when handed to its constructor slot. A missing id throws with its resource name.
         */
        private fun <T : View> find(root: View, id: Int): T = root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
