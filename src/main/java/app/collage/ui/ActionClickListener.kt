/*
 * Routes clicks from three list adapters through one listener. Each public constructor fixes a
 * mode (0, 1 or 2) and a payload type, and onClick switches on that mode to cast the adapter and
 * payload back. Mode 0 stores a picked folder in ImageRepository, redraws the old and new rows,
 * hides the album panel and, for a new path, refills SelectionStore.images and redraws the grid.
 * Mode 1 reports a folder value and then launches reloadSuspendAction. Mode 2 passes a row's id to
 * onEdit and dismisses the Balloon. The casts hold because the primary constructor is private, so
 * only matching adapter and payload pairs can be stored.
 */
package app.collage.ui

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FolderAdapter
import app.adapters.LocalAdapter
import app.adapters.reloadSuspendAction
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ImageFolder
import model.ImageRepository
import model.SelectionStore

class ActionClickListener private constructor(
    val mode: Int,
    val position: Int,
    val adapter: RecyclerView.Adapter<*>,
    val payload: Any?
) : View.OnClickListener {

    constructor(
        adapter: PickerAdapter,
        folder: ImageFolder,
        position: Int
    ) : this(0, position, adapter, folder)

    constructor(
        position: Int,
        adapter: FolderAdapter,
        value: String
    ) : this(1, position, adapter, value)

    constructor(
        adapter: LocalAdapter,
        position: Int,
        balloon: Balloon
    ) : this(2, position, adapter, balloon)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val adapter = adapter as PickerAdapter
                // Read before the overwrite below so the row that lost the selection is redrawn
                // too; moving from row 2 to row 5 refreshes rows 2 and 5.
                val previousSelectedIndex = ImageRepository.selectedIndex

                // Store the new selection and refresh both the old and the new row.
                ImageRepository.selectedFolder = payload as ImageFolder
                ImageRepository.selectedIndex = position
                adapter.notifyItemChanged(previousSelectedIndex)
                adapter.notifyItemChanged(position)

                // When pickerActivity is null, the click only updates ImageRepository and the two
                // rows.
                adapter.pickerActivity?.let { activity ->
                    val folderPanel: View = activity.binding18.albumsPanel as RelativeLayout
                    folderPanel.visibility = View.GONE
                    folderPanel.startAnimation(activity.hideAnimation)
                    val selectedFolder = ImageRepository.selectedFolder
                    // Reload the image list only when a different folder was picked.
                    if (!TextUtils.equals(selectedFolder.path, activity.selectedAlbum)) {
                        activity.selectedAlbum = selectedFolder.path
                        (activity.binding18.albumTitle as TextView).text = selectedFolder.name

                        // The grid's shared image list is refilled in place with the new folder's
                        // images before the grid is told to redraw.
                        val selectedImages = SelectionStore.images
                        selectedImages.clear()
                        selectedImages.addAll(selectedFolder.images)
                        (activity.binding18.imagesRecycler as RecyclerView).adapter!!.notifyDataSetChanged()
                    }
                }
                return
            }
            1 -> {
                val folderAdapter = adapter as FolderAdapter
                // The first row reports null, every other row reports its value.
                if (position == 0) {
                    folderAdapter.onFolderSelected(null)
                } else {
                    folderAdapter.onFolderSelected(payload as String)
                }

                // Launched after onFolderSelected so the reload runs on the main thread with the
                // new selection already stored; a new scope is created for each click.
                CoroutineScope(Dispatchers.Main).launch { reloadSuspendAction(folderAdapter) }
                return
            }
            else -> {
                val localAdapter = adapter as LocalAdapter
                // localDataList must be non-null and position a valid index into it, or this
                // throws before the balloon is dismissed.
                localAdapter.onEdit.invoke(localAdapter.localDataList!![position].id)
                (payload as Balloon).dismiss()
                return
            }
        }
    }
}
