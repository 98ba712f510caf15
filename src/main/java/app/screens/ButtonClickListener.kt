/*
 * Handles the two buttons of NoteInputFragment. Action 0 empties the note field. Any other action
 * submits the text to the fragment's callback and dismisses it. When useDefault is set, the text's
 * length is checked first; a failed check shows an error and posts an ErrorClearTask to undo it
 * two seconds later.
 */
package app.screens

import android.os.Handler
import android.os.Looper
import android.view.View
import app.util.invisible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

class ButtonClickListener(
    private val fragment: NoteInputFragment,
    private val action: Int
):View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 -> {
                fragment.binding.requestBody.editText.text?.clear()
            }
            else -> {
                if (fragment.useDefault) {
                    // In default mode the accepted length is 5 to 69 characters. For example, 4
                    // characters shows min_char, 70 shows max_char, and 69 passes. On failure
                    // endSave is hidden and the method returns early, so the fragment stays open.
                    if (fragment.binding.requestBody.editText.length() < 5) {
                        fragment.binding.requestBody.endSave.invisible()
                        val e =
                            fragment.binding.root.context.resources.getString(R.string.min_char)
                        Handler(Looper.getMainLooper()).postDelayed(ErrorClearTask(fragment,0), 2000)
                        fragment.binding.requestBody.editText.error = e
                        return
                    } else if (fragment.binding.requestBody.editText.length() >= 70) {
                        fragment.binding.requestBody.endSave.invisible()
                        val e =
                            fragment.binding.root.context.resources.getString(R.string.max_char)
                        Handler(Looper.getMainLooper()).postDelayed(ErrorClearTask(fragment,1), 2000)
                        fragment.binding.requestBody.editText.error = e
                        return
                    } else {
                        val note = fragment.binding.requestBody.editText.text.toString()
                        fragment.callback?.invoke(note)
                    }
                } else {
                    // Without useDefault no length check runs, so even empty text reaches the
                    // callback.
                    fragment.callback?.invoke(fragment.binding.requestBody.editText.text.toString())
                }
                fragment.dismiss()
            }
        }

    }
}
