/*
 * Handles three click roles on the media viewer, chosen by the action number fixed at
 * construction. Action 0 leaves the screen and action 1 shares the displayed item. Any other value
 * asks for confirmation before running InvokeAction with code 4. All branches read their state
 * from the MediaActivity passed in.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Environment
import android.view.View
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import app.gallery.actions.InvokeAction
import app.feature.dispatch.AdLoadListener
import app.screens.ConfirmDialog
import ui.SnackbarHelper.showMessage

class MediaClickListener(private val activity: MediaActivity, private val action:Int): View.OnClickListener{
    override fun onClick(v: View?) {
        with(activity){
            when(action){
                0-> {

                    // When isRoiGpsCamera is set, closing goes through the interstitial with an
                    // AdLoadListener instead of finishing here.
                    if (sharedPref.isRoiGpsCamera) {
                        adManager.showInterstitial(activity, AdLoadListener(activity,3))
                    } else {
                        finish()
                    }
                }
                1 ->{
                    val uri: MediaItemObj? =currentItem
                    // A null currentItem means nothing is shared.
                    uri?.let {
                        // The item's own mime type is set, so the chooser lists apps for that kind
                        // of media. Any exception while starting the chooser is only printed.
                        try {
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri.uri)
                            shareIntent.type = uri.mimeType
                            startActivity(Intent.createChooser(shareIntent, "Share Image"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                else->{
                    // The dialog is offered only while external storage is mounted; otherwise a
                    // snackbar reports storage as unavailable.
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {

                        ConfirmDialog(
                            context = activity,
                            title = getString(R.string.second_rate),
                            message = getString(R.string.you_love_any),
                            action = { InvokeAction(activity,4)() }
                        )

                    }else{
                        showMessage(binding.root, activity.resources.getString(R.string.storage_not_avail_app))
                    }
                }
            }
        }
    }

}
