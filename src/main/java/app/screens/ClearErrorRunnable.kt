package app.screens

import com.google.android.material.textfield.TextInputLayout

/**
 * Both actions clear the same field error; binding is null-checked because the fragment view may
 * be destroyed within the delay.
 */
class ClearErrorRunnable(private val owner: ReportingFragment, private val action: Int) :
    Runnable {
    override fun run() {
        // The view may already be destroyed when this delayed task runs.
        when(action){
            0 -> {
                owner.binding?.let { (it.reportInputLayout as TextInputLayout).error = null }
            }
            else -> {
                owner.binding?.let { (it.reportInputLayout as TextInputLayout).error = null }
            }
        }
    }
}
