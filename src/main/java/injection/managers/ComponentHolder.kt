/*
 * Both fields start null; ComponentManager sets retained on a screen's first request and reuses it
 * afterwards.
 */
package injection.managers

import androidx.lifecycle.viewmodel.CreationExtras
import app.di.SingletonComponent

/** What a screen keeps across configuration changes: its retained component and creation extras. */
class ComponentHolder {
    var retained: SingletonComponent? = null
    var extras: CreationExtras? = null
}
