/*
 * Passes the activity's context-available callback on to its injectMembers, so the framework's
 * context event drives injection.
 */
package app.gallery

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.ui.callbacks.InjectableActivity

/** Injects the screen's members as soon as its context is available (before onCreate's body). */
class ContextListener(private val activity: InjectableActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.injectMembers()
    }
}
