/*
 * A function object that returns the home activity's ViewModel store for kind 0, or its default
 * creation extras for any other kind, typed as Any.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity

class HomeViewModelStoreProvider(
    private val activity: HomeActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
