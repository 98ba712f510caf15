/*
 * Player listener for the video screen that closes the activity when playback ends and reports any
 * playback error with a message.
 */
package app.ui.callbacks

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.VideoActivity
import ui.SnackbarHelper

class VideoPlayerListener(val activity: VideoActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the ended state is handled: the screen closes.
        if (playbackState == Player.STATE_ENDED) {
            activity.finish()
        }
    }

    /**
     * The error itself is not inspected; every failure shows the same message.
     */
    override fun onPlayerError(error: PlaybackException) {
        SnackbarHelper.showMessage(
            activity.binding.root,
            activity.getString(R.string.video_error),
        )
    }
}
