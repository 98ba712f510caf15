/*
 * Plays one video full-screen with an ExoPlayer built in onCreate from the file left in
 * IntentDataManager.toVideoActivity. If nothing was left there, the activity finishes without
 * building a player. Playback stops in onPause and resumes in onResume, and onDestroy releases the
 * player and clears the handoff field.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import app.ui.callbacks.VideoPlayerListener
import androidx.media3.exoplayer.ExoPlayer
import app.gallery.ActivityInjectionBase
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.utils.IntentDataManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding.ActivityVideoBinding
import ui.enableEdgeToEdge

class VideoActivity : ActivityInjectionBase(22) {

    /**
     * Nullable so the lifecycle methods skip it when onCreate ended early, and so it is dropped
     * after release.
     */
    private var player: ExoPlayer? = null
    lateinit var binding: ActivityVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.toolbar.back.setOnClickListener {
            finish()
        }
        val shareFile = IntentDataManager.toVideoActivity ?: run {
            finish()
            return
        }

        val exoPlayer = ExoPlayer.Builder(applicationContext).build()
        val mediaItem = MediaItem.fromUri(Uri.parse(shareFile.mediaItemObj?.path))
        exoPlayer.setMediaItem(mediaItem)

        exoPlayer.prepare()
        // With playWhenReady set, playback starts by itself as soon as preparation completes.
        exoPlayer.playWhenReady = true

        exoPlayer.addListener(VideoPlayerListener(this))

        player = exoPlayer
        binding.playerView.player = exoPlayer
    }

    override fun onPause() {
        player?.playWhenReady = false
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
        player?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
        // Cleared so that a later launch without a new file finishes instead of playing this one
        // again.
        IntentDataManager.toVideoActivity = null
    }
}
