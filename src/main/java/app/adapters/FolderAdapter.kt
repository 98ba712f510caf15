/*
 * Lists folder names as rows and checks the one saved in prefs. A tapped row goes to a
 * FolderSelectListener built with its position, this adapter and the folder name, and
 * onFolderSelected passes a choice on to the folderStore callback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collage.ui.FolderSelectListener
import app.ui.callbacks.FolderSelectionCallback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import app.util.gone
import viewbinding.ItemBinding

class FolderAdapter(
    var folders: List<String>,
    val prefs: SharedPref,
    val folderStore: FolderSelectionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = folders.size

    /** The choice from the picker's folder rows (null for the first row): passed to the screen. */
    fun onFolderSelected(folder: String?) {
        folderStore(folder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return LinearItemHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as LinearItemHolder

        val folder = folders[position]
        val binding = itemHolder.binding
        (binding.method as android.view.View).gone()
        (binding.body as android.view.View).gone()

        (binding.extra as android.widget.TextView).text = folder
        (binding.headers as android.widget.CompoundButton).apply {
            // The check button only shows state; taps are handled by the listener on the whole
            // row.
            isClickable = false
            // ✅ Initial state based on what folder user selected last time (prefs)
            val currentIndex = itemHolder.owner.prefs.fileFolder?.let { selectedFolderName ->
                itemHolder.owner.folders.indexOf(selectedFolderName)
            } ?: 0

            // With no saved folder, row 0 is checked. A saved name that isn't in folders gives
            // indexOf -1, so no row is checked. Each bind recomputes this from prefs, so rebinding
            // after the pref changes moves the check.
            isChecked = position == currentIndex
        }
        (itemHolder.itemView).setOnClickListener(
            FolderSelectListener(
                position,
                itemHolder.owner,
                folder
            )
        )
    }

}
