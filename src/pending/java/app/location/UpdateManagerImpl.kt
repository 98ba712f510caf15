/*
 * Launches an update resolution's pending intent through the home activity's update launcher, at
 * most once per resolution object.
 */
package app.location

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.IntentSenderRequest
import app.ui.callbacks.HomeActivityHandler
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity

class UpdateManagerImpl(
    val notifier: PlayCoreController,
    val stateListener: HomeViewModel,
    val mContext: Context
) : UpdateManager {

    init {
        Handler(Looper.getMainLooper())
    }

    fun launchResolution(
        resolution: InterstitialLoadCallback?,
        HomeActivityHandler: HomeActivityHandler?,
        ResolutionCallback: ResolutionCallback?
    ): Boolean {

        // Returns false without side effects when either the resolution or the activity handler is
        // missing.
        if (resolution == null || HomeActivityHandler == null) return false

        val pendingIntent = resolution.pendingIntent

        // A resolution already marked launched, or without a pending intent, is refused.
        if (pendingIntent == null || resolution.launched) {
            return false
        }

        // The flag is set before launching, so a repeat call returns false even if the launch
        // throws.
        resolution.launched = true
        val intent = pendingIntent.intentSender
        val requestCode = HomeActivity.updateRequestCode
        val builder = IntentSenderRequest.Builder(intent)
        builder.setFillInIntent(null)
        builder.setFlags(0, 0)
        val request = builder.build()
        HomeActivityHandler.activity.updateLauncher.launch(request)
        return true
    }
}
