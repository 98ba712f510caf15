package app.ui.callbacks

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.VideoActivity
import ui.SnackbarHelper

class VideoPlayerListener(val activity: VideoActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the ended state is handled. A new observer is registered each time playback ends,
        // so repeated endings add more observers.
        if (playbackState == Player.STATE_ENDED) {
            activity.getPlayerState().observe(activity, VideoStateObserver(activity, 0))
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Playback errors show a message on the root layout and are not rethrown.
        SnackbarHelper.showMessage(
            activity.binding.rootLayout as ConstraintLayout,
            activity.getString(R.string.video_error),
        )
    }
}
