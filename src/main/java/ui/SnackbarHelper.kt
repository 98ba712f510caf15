package ui

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SnackbarHelper {

    /**
     * Weak references, so a dismissed Snackbar and its views are not kept alive by this singleton.
     */
    private var currentSnackbar: WeakReference<Snackbar>? = null
    private var pendingSnackbar: WeakReference<Snackbar>? = null

    /**
     * Shows [message] from a main-thread coroutine, placed with [gravity].
     */
    private fun Context.showInCoroutine(message: String, gravity: Int) {
        // A new Main scope is created on every call and never cancelled. The launch below does
        // nothing when the receiver is not an Activity.
        val crtScope = CoroutineScope(Dispatchers.Main)
        crtScope.launch {
            val activity = this@showInCoroutine as? Activity ?: return@launch
            val snackbar = Snackbar.make(
                activity.findViewById<View>(android.R.id.content),
                message,
                Snackbar.LENGTH_LONG
            )
            (snackbar.view.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.gravity = gravity
                snackbar.view.layoutParams = params
            }
            snackbar.show()
        }
    }

    /**
     * Shows a bottom Snackbar with a message that replaces any existing Snackbar.
     *
     * @param message The message to display in the Snackbar.
     */
    fun showMessage(view: View, message: String) = view.run {
        showSnackbarWithOptions(this, message)
    }

    /**
     * Shows a bottom Snackbar with a message and a bottom margin of 60dp.
     *
     * @param message The message to display in the Snackbar.
     * @param duration The display duration. Default is `Snackbar.LENGTH_SHORT`.
     */
    fun showMessageWithMargin(view: View, message: String, duration: Int = Snackbar.LENGTH_SHORT) = view.run {
        // Converts 60dp to pixels, truncating the result; for example, a density of 2.0 gives
        // 120px.
        val marginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            60f,
            context.resources.displayMetrics
        ).toInt()
        
        showSnackbarWithOptions(
            view = this,
            message = message,
            duration = duration,
            bottomMargin = marginPx
        )
    }


    /**
     * Displays a Snackbar with the specified configuration.
     *
     * This function attempts to find an appropriate parent view from the given view hierarchy:
     * a `CoordinatorLayout` or the content `FrameLayout`, otherwise the outermost other
     * `FrameLayout`. If no valid parent is found, an `IllegalArgumentException` is thrown.
     *
     * Any existing Snackbar is dismissed before displaying the new one.
     *
     * @param view The base view used to locate a suitable parent for the Snackbar.
     * @param message The message to display in the Snackbar.
     * @param duration The display duration. Default is `Snackbar.LENGTH_SHORT`.
     * @param actionText Optional text for a Snackbar action button.
     * @param action Optional callback to execute when the action button is clicked.
     * @param bottomMargin Bottom margin in pixels, applied when greater than 0.
     *
     * @throws IllegalArgumentException If no valid parent layout is found in the provided view's hierarchy.
     */
    fun showSnackbarWithOptions(
        view: View,
        message: String,
        duration: Int = Snackbar.LENGTH_SHORT,
        actionText: String? = null,
        action: Runnable? = null,
        bottomMargin: Int = 0
    ) {
        // Dismiss existing snackbar if shown
        currentSnackbar?.get()?.dismiss()
        // Cleared before the new Snackbar is built, so a failed lookup below leaves no stale
        // reference.
        currentSnackbar = null

        val parentView = run<ViewGroup?> {
            var fallback: ViewGroup? = null
            var current: View? = view
            while (current != null) {
                // The nearest CoordinatorLayout wins as soon as it is met on the walk upward.
                if (current is CoordinatorLayout) return@run current
                if (current is FrameLayout) {
                    // The content frame also ends the search; other FrameLayouts only update the
                    // fallback, so the last one seen is the outermost.
                    if (current.id == android.R.id.content) return@run current
                    // Keep the outermost other FrameLayout as a fallback
                    fallback = current
                }
                // The walk stops when the parent is not a View, which is the top of the hierarchy.
                current = current.parent as? View
            }
            fallback
        } ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

        val snackbar = Snackbar.make(parentView, message, duration)
        if (bottomMargin > 0) {
            val snackbarView = snackbar.view
            // This cast throws if the Snackbar view's params are not margin params.
            val lp = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = bottomMargin
            snackbarView.layoutParams = lp
        }

        // The action is added only when both text and callback are given; either one alone is
        // ignored.
        if (actionText != null && action != null) {
            snackbar.setAction(actionText) { action.run() }
        }

        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // If there's a pending Snackbar, show it
                pendingSnackbar?.get()?.let { pending ->
                    pendingSnackbar = null
                    pending.show()
                }
            }
        })


        snackbar.show()

        // Recorded after show, so the next call can dismiss this Snackbar first.
        currentSnackbar = WeakReference(snackbar)

    }

    /**
     * Display Snackbar message on Activity from resource id of string.
     *
     * @param resId number.
     */
    fun showResMessage(context: Context, resId: Int) = context.run {
        val message = getString(resId)
        showInCoroutine(message, Gravity.BOTTOM)
    }

    /**
     * Display Snackbar message on Activity from direct String.
     *
     * @param message string.
     */
    fun showBottomMessage(context: Context, message: String) = context.run {
        showInCoroutine(message, Gravity.BOTTOM)
    }

    /**
     * Display Snackbar message on Fragment from direct String.
     *
     * @param message string.
     */
    fun showFragmentMessage(fragment: Fragment, message: String) = fragment.run {
        // requireContext throws if the fragment is not attached to a context.
        val context = requireContext()
        context.showInCoroutine(message, Gravity.BOTTOM)
    }

    /**
     * Displays a Snackbar in the center of the screen.
     *
     * @param msg The string message to display in the Snackbar.
     */
    fun showCenterMessage(context: Context, msg: String) = context.run {
        showInCoroutine(msg, Gravity.CENTER)
    }
}
