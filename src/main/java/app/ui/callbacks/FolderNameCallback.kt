/*
 * Routes the save-folder screen's dialog results by code, reading and writing the screen's shared
 * preferences. It always returns Unit, so it fits a generic (Any?) -> Any? result callback.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FolderNameActivity

/**
 * The save-folder screen's callbacks by code: 0 a folder row was picked (the row already stored it
 * as fileFolder), 1 a new folder name was typed: it joins the saved folder list and becomes the
 * save folder.
 */
class FolderNameCallback(private val activity: FolderNameActivity, private val code: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val prefs = activity.sharedPref
        when (code) {
            0 -> activity.updateFolderPath()
            else -> {
                // Spaces around the name are removed first, so a null, empty or all-space name
                // leaves the list and the save folder unchanged.
                val name = (value as String?)?.trim()
                if (!name.isNullOrEmpty()) {
                    // A name already in the list is not added a second time, but it still becomes
                    // the save folder.
                    if (!prefs.saveFolderList.contains(name)) {
                        prefs.saveFolderList = prefs.saveFolderList + name
                    }
                    prefs.fileFolder = name
                    activity.refreshFolders()
                }
            }
        }
        return Unit
    }
}
