/*
 * Supplies a ViewModel factory as a zero-argument function; each invoke reads the activity's
 * default ViewModelProvider factory at call time, not at construction.
 */
package app.ui.callbacks

import androidx.lifecycle.ViewModelProvider
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(
    val activity: FileNameActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
