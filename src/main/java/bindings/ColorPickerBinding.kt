/*
 * A plain holder of the edit screen's views, filled in by its creator: it looks up nothing itself.
 * The root is private and reachable only through getRoot. kind is stored as given and changes
 * nothing in this class, so any view the caller passes in is exposed exactly as received.
 */
package bindings

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomFab
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.otaliastudios.cameraview.CameraView

/**
 * Views of the stamp-existing-photos screen (layout activity_edit), looked up by EditActivity:
 * save (firstFab) and take-photo (secondFab) buttons, the camera behind the stamp preview
 * (templateContainer), the banner slot, the empty notice and the picked photos. kind is the
 * layout variant the screen passes (1).
 */
class ColorPickerBinding(
    private val rootView: ConstraintLayout,
    val firstFab: CustomFab,
    val secondFab: CustomFab,
    val cameraView: CameraView,
    val templateContainer: FrameLayout,
    val adContainer: AdContainerBinding,
    val emptyView: ConstraintLayout,
    val recyclerView: RecyclerView,
    val toolbar: CustomToolbar,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
