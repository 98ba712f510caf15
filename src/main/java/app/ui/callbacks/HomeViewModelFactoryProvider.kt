/*
 * A function object that hands back the home activity's default ViewModel factory, which is read
 * only when invoked.
 */
package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity

class HomeViewModelFactoryProvider(
    private val activity: HomeActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
