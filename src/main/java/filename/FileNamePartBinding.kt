package filename

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView

/**
 * One part of the file name (layout item_file_name_part): its title (headers), the switch that
 * puts it in the name (client), the customise button (requestBody) and the drag handle (method).
 */
class FileNamePartBinding(
    @JvmField val root: LinearLayout,
    @JvmField val headers: MaterialTextView,
    @JvmField val client: MaterialSwitch,
    @JvmField val requestBody: AppCompatImageView,
    @JvmField val method: AppCompatImageView
) : ViewBinding {
    @JvmField val rootLayout: LinearLayout = root

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FileNamePartBinding {
            val view = inflater.inflate(R.layout.item_file_name_part, parent, false) as LinearLayout
            return FileNamePartBinding(
                view,
                view.findViewById(R.id.part_title),
                view.findViewById(R.id.part_switch),
                view.findViewById(R.id.part_customise),
                view.findViewById(R.id.part_handle)
            )
        }
    }
}
