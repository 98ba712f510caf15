/*
 * A single-method callback through which rewarded-ad loaders report one boolean outcome.
 */
package callbacks

/**
 * Told the outcome of a rewarded ad load: true when no ad is needed, false when the load failed.
 */
interface AdLoadListener {
    fun onLoadResult(loaded: Boolean)
}
