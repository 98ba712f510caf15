/*
 * Binds the video screen's layout by hand: inflate loads it detached, checks that its root is a
 * ConstraintLayout and finds the toolbar and Media3 player view by id.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar

/** Views of the video player screen (layout activity_video): the toolbar and the player. */
class ActivityVideoBinding(
    private val rootView: ConstraintLayout,
    val toolbar: CustomToolbar,
    val playerView: PlayerView
) : ViewBinding {
    /**
     * Returns the narrower ConstraintLayout type, which Kotlin allows as an override of
     * ViewBinding's View-returning getRoot.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideoBinding {
            val view = inflater.inflate(R.layout.activity_video, null, false) as ConstraintLayout
            return ActivityVideoBinding(view, view.findViewById(R.id.videoToolbar), view.findViewById(R.id.videoPlayer))
        }
    }
}
