/*
 * Handles the color picker dialog's buttons: action 0 passes the picker's current color to the
 * dialog's resultCallback and then dismisses, and any other action only dismisses.
 */
package app.screens

import android.view.View
import com.skydoves.colorpickerview.ColorPickerView

class ColorPickerClickListener(
    private val owner: ColorPickerDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.resultCallback.invoke((owner.binding.colorPickerView as ColorPickerView).color)
                owner.dismiss()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
