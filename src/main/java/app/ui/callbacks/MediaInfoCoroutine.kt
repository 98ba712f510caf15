/*
 * Fills the media screen's two text lines. With a title, it shows the title over the subtitle.
 * Without one, the subtitle moves up and the second line reads height x width Pixels.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity

fun mediaInfoCoroutine(title:String?, activity: MediaActivity, subtitle:String?, mediaInfo:MediaItemObj?){
    with(activity){
        if (!title.isNullOrEmpty()) {
            binding.titleView.text = title
            binding.method.text = subtitle.toString()
        } else {
            binding.titleView.text = subtitle.toString()
            binding.method.text = "${mediaInfo?.height} x ${mediaInfo?.width} Pixels"
        }
    }
}
