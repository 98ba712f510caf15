/*
 * Binds the folder layout with no parent and looks up every view through one checked find. Three
 * lookups build the AddRow, and the rest fill the constructor in order, so the first missing id
 * ends construction with an exception.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.google.android.material.button.MaterialButton

/**
 * The save-folder screen: toolbar (headers), the add row (client: add button and its premium
 * mark), the folder list (method) and the resulting path (folderPath).
 */
class FolderNameBinding(
    private val rootView: LinearLayout,
    val headers: CustomToolbar,
    val client: AddRow,
    val method: RecyclerView,
    val folderPath: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The add-folder row. */
    class AddRow(val root: View, val addButton: MaterialButton, val premiumIcon: AppCompatImageView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FolderNameBinding {
            val view = inflater.inflate(R.layout.activity_folder_name, null, false)
            // AddRow's root, button and icon are all searched from the screen root, not from the
            // row, so each id is matched against the whole tree.
            return FolderNameBinding(
                view as LinearLayout,
                find(view, R.id.folderToolbar),
                AddRow(find(view, R.id.folderAddRow), find(view, R.id.folderAddButton), find(view, R.id.folderPremiumIcon)),
                find(view, R.id.folderList),
                find(view, R.id.folderPath)
            )
        }

        /**
         * findViewById returns the first view in the tree with the id, and that view may be the
         * root itself.
         */
        private fun <T : View> find(root: View, id: Int): T = root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
