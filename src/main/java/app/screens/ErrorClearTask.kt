/*
 * A Runnable posted two seconds after a failed length check. Both action values clear the field's
 * error and show endSave again; they differ only in order.
 */
package app.screens

import app.util.visible

class ErrorClearTask(
    private val fragment: NoteInputFragment,
    private val action: Int
):Runnable {
    override fun run() {
        when(action){
            0 -> {
                fragment.binding.requestBody.editText.error = null
                fragment.binding.requestBody.endSave.visible()
            }
            else -> {
                fragment.binding.requestBody.endSave.visible()
                fragment.binding.requestBody.editText.error = null
            }
        }

    }
}
