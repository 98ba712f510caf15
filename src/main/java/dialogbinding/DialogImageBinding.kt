/*
 * inflate creates the dialog layout and passes it to bind, which finds image and closeButton by
 * id. A view that is not found ends in missing(). Its Nothing type lets it sit on the right of the
 * elvis operator, and it always throws a NullPointerException naming the id.
 */
package dialogbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.imageview.ShapeableImageView

/** The picture dialog: the picture and its close button. */
class DialogImageBinding(
    private val rootView: ConstraintLayout,
    val image: ShapeableImageView,
    val closeButton: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogImageBinding {
            val view = inflater.inflate(R.layout.dialog_image, parent, false)
            // Inflation never attaches the view. It is added to parent by hand only when
            // attachToParent is true and parent is not null, so a null parent with attachToParent
            // true gives a detached view.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogImageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): DialogImageBinding = DialogImageBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.image) ?: missing(view, R.id.image),
            view.findViewById(R.id.closeButton) ?: missing(view, R.id.closeButton)
        )

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
