/*
 * A suspend block that, when its mode is "fileFolder", asks the folder-name activity to refresh
 * its folder path; any other mode does nothing.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FolderNameActivity
import kotlinx.coroutines.CoroutineScope

class FolderNameCoroutine(private val mode: String,
    private val activity: FolderNameActivity

): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {

        when (mode)
        {
            "fileFolder" ->
            {
                activity.updateFolderPath()

            }
        }

    }
}
