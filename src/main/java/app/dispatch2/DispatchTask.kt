package app.dispatch2

import androidx.recyclerview.widget.DiffUtil
import app.recycler.IdDiffCallback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import settings.SettingItem

/**
 * Single Runnable that dispatches on kind; target and argument are cast to the types that branch
 * expects, so a wrong pairing fails with ClassCastException when run, not when built.
 */
class DispatchTask(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            // Kinds 0-25 were library runnables (media3, window, Unity, Firebase, material) merged
            // into this class, and 26 serves a snap listener that isn't built; the first commit's
            // whole file stays under src/pending.
            in 0..26 -> throw UnsupportedOperationException("DispatchTask kind $kind")

            else -> {
                // Any kind above 26 takes this branch. The item whose id matches the argument is
                // replaced in place, so order and list size stay the same.
                val context = target as FileNameActivity
                val state =
                    context.adapter.items.map { if (it.id == (argument as SettingItem).id) argument else it }
                // The diff is computed between the old items and the new state before the adapter
                // list is swapped, then dispatched to the adapter.
                val diffResult = DiffUtil.calculateDiff(IdDiffCallback(context.adapter.items, state))
                context.adapter.items = ArrayList(state)
                diffResult.dispatchUpdatesTo(context.adapter)
                val action = context.sharedPref
                // The saved order is the adapter list after the swap, so preferences and display
                // stay in step.
                action.settingsOrder = context.adapter.items
                context.refreshFileName()
            }
        }
    }
}
