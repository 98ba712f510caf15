/*
 * Logs one debug line per adapter in the status map once the ads SDK finishes initializing, giving
 * its name, description and latency under a fixed tag.
 */
package app.ui.callbacks

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import timber.log.Timber

class AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        val statusMap = status.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // A missing map entry gives null here, and the safe calls carry that null into the log
            // line instead of throwing.
            val adapterStatus = statusMap[adapterClass]
            Timber.tag("MyAppInitialize").d(
                "Adapter name: %s, Description: %s, Latency: %d",
                adapterClass,
                adapterStatus?.description,
                adapterStatus?.latency
            )
        }
    }
}
