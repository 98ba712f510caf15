package fragment

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.unity3d.scar.adapter.common.a_2

/**
 * [FragmentManager.FragmentLifecycleCallbacks] that stores each fragment's saved state
 * passed to [b] while [enabled] and logs its description once [a] or [c] fires
 * for the same fragment.
 */
internal class FragmentCallbacks(
    private val listener: DispatchAdapter,
    private val logger: Logger,
) : FragmentManager.FragmentLifecycleCallbacks() {

    var enabled: Boolean = true

    /**
     * Keyed by fragment instance; an entry lives from its save until the next a or c for that same
     * fragment removes it.
     */
    private val bundles: MutableMap<Fragment, Bundle> = HashMap()

    override fun b(fm: FragmentManager, f: Fragment, outState: Bundle) {
        // While disabled, saved states are not recorded, so a later a or c for that fragment logs
        // nothing.
        if (enabled) {
            bundles[f] = outState
        }
    }

    override fun a(fm: FragmentManager, f: Fragment) {
        logFragmentMessage(fm, f)
    }

    override fun c(fm: FragmentManager, f: Fragment) {
        logFragmentMessage(fm, f)
    }

    /**
     * Removes the stored state of [fragment] and, if there was one, logs its description.
     *
     * @param fragmentManager the fragment manager that hosts [fragment].
     * @param fragment the fragment whose state is logged.
     */
    internal fun logFragmentMessage(fragmentManager: FragmentManager, fragment: Fragment) {
        // Each stored state is logged at most once. A fragment with no stored state is skipped
        // silently, and the entry is removed even if describing it throws.
        val bundle = bundles.remove(fragment) ?: return
        try {
            val message = listener.describeSavedState(fragmentManager, fragment, bundle)
            val target = logger as a_2
            Log.println(target.b, target.c as String, message)
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught here; a failure while describing is logged as a
            // warning under the same tag.
            Log.w((logger as a_2).c as String, e.message, e)
        }
    }
}
