/*
 * Handles the reporting screen's input controls: action 0 clears the text field, and any other
 * action validates the entered text and either shows a temporary error or inserts the text at the
 * top of the fragment's adapter list.
 */
package app.screens

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ReportingClickListener(
    private val owner: ReportingFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (owner.binding!!.reportInput as TextInputEditText).text?.clear()
            }
            else -> {
                // Accepted lengths run from 5 to 49 characters: 3 characters shows the first
                // error, 50 shows the second, and 12 is inserted.
                if ((owner.binding!!.reportInput as TextInputEditText).length() < 5) {
                    val message = (owner.binding!!.root as ConstraintLayout).context.resources.getString(2131886313)
                    // The main-looper Handler runs ClearErrorRunnable on the UI thread 2000 ms
                    // later, and it clears the error only if the view still exists.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ClearErrorRunnable(
                            owner,
                            0
                        ), 2000)
                    (owner.binding!!.reportInputLayout as TextInputLayout).error = message
                } else if ((owner.binding!!.reportInput as TextInputEditText).length() >= 50) {
                    val message =
                        (owner.binding!!.root as ConstraintLayout).context.resources.getString(2131886889)
                    Handler(Looper.getMainLooper()).postDelayed(
                        ClearErrorRunnable(
                            owner,
                            1
                        ), 2000)
                    (owner.binding!!.reportInputLayout as TextInputLayout).error = message
                } else {
                    val tag = (owner.binding!!.reportInput as TextInputEditText).text.toString()
                    if (tag.isNotEmpty()) {
                        // Inserting at index 0 and notifying position 0 keeps the newest entry
                        // first; the field's text is left as typed.
                        owner.adapter.let { adapter ->
                            adapter.items?.add(0, tag)
                            adapter.notifyItemInserted(0)
                        }
                    }
                }
            }
        }
    }
}
