/*
 * Binds the camera screen's views in one pass. inflate creates activity_camera, and bind looks up
 * every id, grouping the top controls and the bottom bar into nested bindings. Fields are matched
 * to ids only by the argument order in bind. Every constructor parameter is non-null, so a missing
 * id throws NullPointerException at bind time. Each nested binding's getRoot returns its
 * container, so a whole bar can be hidden or moved at once.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CircleImageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.seekbars.SeekBarOneWay
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.seekbars.SeekBarTwoWay
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.selector.RecyclerViewSelector
import com.google.android.material.textview.MaterialTextView
import com.otaliastudios.cameraview.CameraView

/**
 * Views of the camera screen (layout activity_camera): the preview, the stamp overlay
 * (linearLayout holding space and the template frameLayout), the top controls, the zoom and
 * exposure bars, the countdown text and the bottom bar.
 */
class CameraActivityBinding(
    private val rootView: ConstraintLayout,
    val cameraView: CameraView,
    val linearLayout: LinearLayout,
    val space: Space,
    val frameLayout: FrameLayout,
    val controls: CameraControlsBinding,
    val topBar: CameraBarBinding,
    val seekBarOneWay: SeekBarOneWay,
    val seekBarTwoWay: SeekBarTwoWay,
    val textView: MaterialTextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout at the root of the layout.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * With no parent, the root's layout_width and layout_height are not applied at inflation.
         * That suits a view used whole as an activity's content.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CameraActivityBinding =
            bind(inflater.inflate(R.layout.activity_camera, null, false))

        /**
         * The first cast requires the layout root to be a ConstraintLayout. Each findViewById call
         * takes its type from the matching parameter, so an id on a view of another class throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): CameraActivityBinding = CameraActivityBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.cameraPreview),
            view.findViewById(R.id.cameraStampLayout),
            view.findViewById(R.id.cameraStampSpace),
            view.findViewById(R.id.cameraStampFrame),
            CameraControlsBinding(
                view.findViewById(R.id.cameraControls),
                view.findViewById(R.id.cameraFlash),
                view.findViewById(R.id.cameraTimer),
                view.findViewById(R.id.cameraGrid),
                view.findViewById(R.id.cameraRatio),
                view.findViewById(R.id.cameraAspect),
                view.findViewById(R.id.cameraSettings)
            ),
            CameraBarBinding(
                view.findViewById(R.id.cameraBottomBar),
                view.findViewById(R.id.cameraModeRow),
                view.findViewById(R.id.cameraModeSelector),
                view.findViewById(R.id.cameraThumbnail),
                view.findViewById(R.id.cameraShutter),
                view.findViewById(R.id.cameraShutterIcon),
                view.findViewById(R.id.cameraSwitch),
                view.findViewById(R.id.cameraRecDot),
                view.findViewById(R.id.cameraChronometer)
            ),
            view.findViewById(R.id.cameraSeekZoom),
            view.findViewById(R.id.cameraSeekExposure),
            view.findViewById(R.id.cameraCountdown)
        )
    }
}

/** The top row: flash, timer, save folder (grid), custom note (ratio), frame (aspect), settings. */
class CameraControlsBinding(
    private val rootView: LinearLayout,
    val flash: AppCompatImageView,
    val timer: AppCompatImageView,
    val grid: AppCompatImageView,
    val ratio: AppCompatImageView,
    val aspect: AppCompatImageView,
    val settings: AppCompatImageView
) : ViewBinding {
    /**
     * getRoot narrows the return type to LinearLayout, so callers get the row's concrete type
     * without a cast.
     */
    override fun getRoot(): LinearLayout = rootView
}

/**
 * The bottom bar: the mode row (linearLayout with the selector), gallery thumbnail, shutter with its
 * centre icon (switchCamera), the facing switch (captureIcon), the recording dot and timer.
 */
class CameraBarBinding(
    private val rootView: ConstraintLayout,
    val linearLayout: LinearLayout,
    val modeSelector: RecyclerViewSelector,
    val thumbnail: CircleImageView,
    val shutter: AppCompatImageButton,
    val switchCamera: AppCompatImageView,
    val captureIcon: AppCompatImageView,
    val imgVideoRec: AppCompatImageView,
    val timerChronometer: Chronometer
) : ViewBinding {
    /**
     * The same narrowing: the bottom bar's root comes back as a ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
