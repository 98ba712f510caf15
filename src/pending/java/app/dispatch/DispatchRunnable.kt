/*
 * Runs one of many small tasks against an untyped target, picked by taskType, so a single Runnable
 * class can be posted for many unrelated jobs. run() casts target to the type its branch expects
 * and either works inline (kinds 0 to 7) or calls a private dispatch_N method. The only state is
 * the two constructor values, and each run reads and writes fields on the target itself. The
 * target and the kind must match: a wrong pairing fails at the cast before any work is done.
 */
package app.dispatch

import widget.DropdownDelegate
import widget.EndIconDelegate
import widget.WidgetRunnable

import errors.StateException

import worker.WorkerHost

import executor.SerialExecutor

import android.content.SharedPreferences
import android.os.Build
import android.os.Trace
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.internal.c
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.a
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ComputableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.q_2

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.google.firebase.installations.FirebaseInstallations
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer

import app.core.TaggedHolder
import util.invisible

import seekbar.BaseSeekBar
import seekbar.TransitionDirection

import anim.ViewVisibility

import loader.LoadState

import service.ServiceTask
import service.StateMonitor
import service.ServiceListener

import tasks.QueuedRunnable

/**
 * A single [Runnable] that runs one of several tasks on [target], chosen by [taskType].
 */
class DispatchRunnable(
    val target: Any,
    val taskType: Int,
) : Runnable {
    /** Runs the task selected by [taskType]. */
    override fun run() {
        // Any taskType outside 0 to 26, including negative values, falls through to dispatch_27,
        // so an unknown kind runs that task rather than failing.
        when (taskType) {
            // Settling step for a side sheet: posted is cleared first so that a settle step posted
            // during this run is not treated as already queued.
            0 -> {
                val tracker = target as SettlingTracker
                tracker.posted = false
                val sheetBehavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = sheetBehavior.i
                // While the drag helper reports true from h(), settling continues toward
                // targetState; otherwise, when the behavior's h field equals 2, w(targetState) is
                // called directly instead.
                if (dragHelper != null && dragHelper.h()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (sheetBehavior.h == 2) {
                    sheetBehavior.w(tracker.targetState)
                }
            }
            1 -> (target as EndIconDelegate).performSubmit(true)
            2 -> {
                val delegate = target as DropdownDelegate
                // The popup state is read once, so updateEndIcon and the stored popupShowing flag
                // get the same value.
                val popupShowing = delegate.textView.isPopupShowing
                delegate.updateEndIcon(popupShowing)
                delegate.popupShowing = popupShowing
            }
            3 -> (target as TextInputLayout).e.requestLayout()
            4 -> (target as ColorPickerView).run {
                a(color)
                c(d_2)
            }
            5 -> (target as BrightnessSlideBar).run {
                // The rightmost selector position: with width 300 and a selector k 20 wide,
                // defaultX is 280.
                val defaultX = width - k.width
                if (preferenceName != null) {
                    // Creates the shared TaggedHolder on first use, so the saved position can be
                    // read before anything else sets it up.
                    if (TaggedHolder.instance == null) {
                        TaggedHolder.instance = TaggedHolder(context, 8)
                    }
                    val holder = TaggedHolder.instance
                    // The key is the preference name plus "_SLIDER_BRIGHTNESS", and defaultX is
                    // returned when nothing is stored yet.
                    val savedX = (holder.store as SharedPreferences)
                        .getInt("${preferenceName}_SLIDER_BRIGHTNESS", defaultX)
                    // Half the selector size is added to the saved x: selectorSize 20 with savedX
                    // 280 passes 290 to g.
                    g(selectorSize / 2 + savedX)
                } else {
                    // With no preference name, the selector is placed straight at defaultX, with
                    // no lookup.
                    k.x = defaultX.toFloat()
                }
            }
            6 -> (target as WorkerHost).run {
                // Wraps the host in a WidgetRunnable of kind 6 and hands it to the owner, which
                // must be a SerialExecutor or the cast throws.
                val action = WidgetRunnable(target, 6)
                (owner as SerialExecutor).execute(action)
            }
            7 -> RippleHostView.a(target as RippleHostView)
            8 -> dispatch_8()
            9 -> dispatch_9()
            10 -> dispatch_10()
            11 -> dispatch_11()
            12 -> dispatch_12()
            13 -> dispatch_13()
            14 -> dispatch_14()
            15 -> dispatch_15()
            16 -> dispatch_16()
            17 -> dispatch_17()
            18 -> dispatch_18()
            19 -> dispatch_19()
            20 -> dispatch_20()
            21 -> dispatch_21()
            22 -> dispatch_22()
            23 -> dispatch_23()
            24 -> dispatch_24()
            25 -> dispatch_25()
            26 -> dispatch_26()
            else -> dispatch_27()
        }
    }

    /**
     * Content-capture pass: it compares every semantics node with its snapshot from the last run,
     * reports new or changed text to the capture session, then stores fresh snapshots for the next
     * run.
     */
    private fun dispatch_8() {
        val controller = target as AndroidContentCaptureManager
        if (controller.c()) {
            val view = controller.b_2
            view.measureAndLayout()

            // k and j receive the current root together with the root snapshot p from the previous
            // run; p is only replaced at the end of this method.
            controller.k(
                view.semanticsOwner.a(),
                controller.p,
            )
            controller.j(
                view.semanticsOwner.a(),
                controller.p,
            )

            // Walks the map's slot groups directly: each metadata word covers eight slots,
            // a low byte below 0x80 marks a filled slot.
            val currentNodes = controller.b()
            val keys = currentNodes.b
            val metadata = currentNodes.a
            // Each metadata word covers one group of eight slots, so lastGroup is the index of the
            // last group walked; it is negative when metadata has fewer than two words, and the
            // walk is then skipped.
            val lastGroup = metadata.size - 2
            val previousNodes = controller.o
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // A filled byte is below 0x80, so the AND clears its top bit and the result
                    // cannot equal the mask; a group that equals the mask holds no filled slot and
                    // is skipped whole.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Gives 8 for every group before the last and 7 for the last one: with
                        // lastGroup 2, group 0 gives (−2).inv() = 1 and 1 ushr 31 = 0, while group
                        // 2 gives 0.inv() = −1 and −1 ushr 31 = 1.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 0x80L) {
                                // Slot index is group × 8 + slot; for example group 2, slot 3
                                // reads keys[19].
                                val id = keys[(group shl 3) + slot]
                                val previous = previousNodes.c(id) as SemanticsNodeCopy?
                                val bounds = currentNodes.c(id) as SemanticsNodeWithAdjustedBounds?
                                val node = bounds?.a
                                if (node == null) {
                                    c("no value for specified key")
                                }
                                val config = node.d
                                val semanticsId = node.g
                                // A node with no snapshot is new, so its text is reported at once;
                                // a node with a snapshot is reported only if its text differs.
                                if (previous == null) {
                                    for (entry in config) {
                                        if (entry.key == SemanticsProperties.v) {
                                            val list = config.a(SemanticsProperties.v)
                                            val text = (if (list != null) u4.n_2.h0(list) as AnnotatedString? else null)
                                                .toString()
                                            // Content capture sessions exist only from API level
                                            // 29, so on older devices the text is computed but
                                            // never sent.
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                val session = controller.d
                                                if (session != null) {
                                                    val autofillId = session.a(semanticsId)
                                                    if (autofillId == null) {
                                                        c("Invalid content capture ID")
                                                    }
                                                    session.c(autofillId, text)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    for (entry in config) {
                                        if (entry.key == SemanticsProperties.v) {
                                            val oldList = previous.a.a(SemanticsProperties.v)
                                            val oldText = if (oldList != null) u4.n_2.h0(oldList) as AnnotatedString? else null
                                            val newList = config.a(SemanticsProperties.v)
                                            val newText = if (newList != null) u4.n_2.h0(newList) as AnnotatedString? else null
                                            // Equality of the two AnnotatedString values decides
                                            // this, so a node whose text is unchanged produces no
                                            // capture call.
                                            if (oldText != newText) {
                                                val text = newText.toString()
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    val session = controller.d
                                                    if (session != null) {
                                                        val autofillId = session.a(semanticsId)
                                                        if (autofillId == null) {
                                                            c("Invalid content capture ID")
                                                        }
                                                        session.c(autofillId, text)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Shifts the next slot's byte into the low position, so the low-byte
                            // test checks slots in order.
                            slots = slots shr 8
                        }
                        // Only the last group yields fewer than 8 slots, so this ends the walk
                        // after it.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }

            // Second pass: after previousNodes.d(), each filled slot of the current tree is handed
            // to previousNodes.h with a new SemanticsNodeCopy under the same id, walked in the
            // same slot order as above.
            previousNodes.d()
            val currentSemanticsTree = controller.b()
            val treeKeys = currentSemanticsTree.b
            val treeValues = currentSemanticsTree.c
            val treeMetadata = currentSemanticsTree.a
            val lastTreeGroup = treeMetadata.size - 2
            if (lastTreeGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = treeMetadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((group - lastTreeGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 0x80L) {
                                val index = (group shl 3) + slot
                                val id = treeKeys[index]
                                val bounds = treeValues[index] as SemanticsNodeWithAdjustedBounds
                                previousNodes.h(
                                    id, SemanticsNodeCopy(
                                        bounds.a,
                                        controller.b(),
                                    ),
                                )
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastTreeGroup) {
                        break
                    }
                    group++
                }
            }

            // The new root snapshot becomes p, and the next pass hands it to k and j.
            controller.p = SemanticsNodeCopy(
                view.semanticsOwner.a(),
                controller.b(),
            )
            controller.q = false
        }
    }

    /**
     * Finishes a delayed hover exit: w0 is cleared, and the stored event must exist (!! throws
     * otherwise) and must be ACTION_HOVER_EXIT (masked action 10) before it is passed to t.
     */
    private fun dispatch_9() {
        val view = target as AndroidComposeView
        view.w0 = false
        val event = view.q0!!
        if (event.actionMasked != 10) {
            throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
        }
        view.t(event)
    }

    /**
     * Accessibility pass: layout is brought up to date before semantics are checked, so n() sees
     * measured bounds.
     */
    private fun dispatch_10() {
        val compat = target as AndroidComposeViewAccessibilityDelegateCompat
        // Each trace section is ended in a finally block, so begin and end calls stay paired even
        // if the work throws.
        Trace.beginSection("measureAndLayout")
        try {
            compat.d_2.measureAndLayout()
        } finally {
            Trace.endSection()
        }
        Trace.beginSection("checkForSemanticsChanges")
        try {
            compat.n()
        } finally {
            Trace.endSection()
        }
        // K is cleared only after both steps finish, so if either step throws, K stays set.
        compat.K = false
    }

    /**
     * Recomputes a ComputableLiveData value without letting two callers compute at once.
     */
    private fun dispatch_11() {
        @Suppress("UNCHECKED_CAST")
        val liveData = target as ComputableLiveData<Any?>
        var computed: Boolean
        // The outer loop repeats only if this caller computed something and c was set true again
        // meanwhile, so an invalidation that arrives during computation is not lost.
        do {
            computed = false
            // Only the caller that flips d from false to true computes; any other caller returns
            // at once with computed false.
            if (liveData.d.compareAndSet(false, true)) {
                var value: Any? = null
                try {
                    // Each successful true-to-false flip of c triggers one computation, so several
                    // invalidations in a row collapse into repeated computes and a single publish
                    // of the last value.
                    while (liveData.c.compareAndSet(
                            true,
                            false
                        )
                    ) {
                        computed = true
                        value = liveData.a()
                    }
                    // A value is published to b only if at least one computation ran.
                    if (computed) {
                        liveData.b.h(value)
                    }
                } finally {
                    // release refreshing flag
                    liveData.d.set(false)
                }
            }
        } while (computed && liveData.c.get())
    }

    /**
     * Delayed lifecycle step for the process owner: pause is always judged before stop.
     */
    private fun dispatch_12() {
        val owner = target as ProcessLifecycleOwner
        val size = owner.c
        val registry = owner.g
        // With c at zero, d is set and ON_PAUSE is sent; for example c = 0 and b = 0 send both
        // ON_PAUSE and ON_STOP in one run.
        if (size == 0) {
            owner.d = true
            registry.f(Lifecycle.Event.ON_PAUSE)
        }
        // ON_STOP needs b at zero and d set, either just now or by an earlier run; for example c =
        // 1, b = 0 with d already true sends only ON_STOP.
        if (owner.b == 0 && owner.d) {
            registry.f(Lifecycle.Event.ON_STOP)
            owner.e = true
        }
    }

    /**
     * Reads the time from a() once and passes it both directly and inside q_2, so both values
     * carry the same instant, then calls g.d().
     */
    private fun dispatch_13() {
        val collector = target as DefaultAnalyticsCollector
        val now = collector.a()
        collector.f(now, 1028, q_2(now, 5))
        collector.g.d()
    }

    /**
     * Focus is requested first, and the follow-up is posted so it runs on a later pass of the
     * view's message queue, after the focus request.
     */
    private fun dispatch_14() {
        val view = target as EditText
        view.requestFocus()
        view.post(androidx.core.view.e(view, 1))
    }

    /**
     * Kinds 15 to 21 each pass the cast target to a static method on the class of the same type.
     */
    private fun dispatch_15() {
        ForegroundNotifier.a(target as ForegroundNotifier)
    }

    private fun dispatch_16() {
        FirebaseInstallations.d(target as FirebaseInstallations)
    }

    private fun dispatch_17() {
        UnityAdsImplementation.b(target as IUnityAdsTokenListener)
    }

    private fun dispatch_18() {
        BiddingBaseManager.c(target as BiddingBaseManager)
    }

    private fun dispatch_24() {
        val activity = target as FeedbackActivity
        activity.binding.run {
            (edtName as AppCompatEditText).setError(null)
        }
    }

    private fun dispatch_19() {
        ShowOperationState.a(target as ShowOperationState)
    }

    private fun dispatch_20() {
        BannerView.a(target as BannerView)
    }

    private fun dispatch_21() {
        ScarBannerContainer.a(target as ScarBannerContainer)
    }

    /**
     * Hides the seek bar, with a transition or without one.
     */
    private fun dispatch_22() {
        (target as BaseSeekBar).run {
            if (showOnTouch) {
                // The branch depends on the enum's declaration order: ordinal 0 slides right to
                // left and ordinal 1 slides left to right, so reordering the enum changes the
                // direction.
                when (hideTransitionFrom.ordinal) {
                    0 -> {
                        ViewVisibility.hideWithTransition(this, TransitionDirection.RIGHT_TO_LEFT)
                    }
                    1 -> {
                        ViewVisibility.hideWithTransition(this, TransitionDirection.LEFT_TO_RIGHT)
                    }
                    else -> {
                        // Any third value of hideTransitionFrom throws here instead of hiding the
                        // bar.
                        throw StateException(11)
                    }
                }
            } else {
                // Without showOnTouch, the bar is made invisible at once, with no transition.
                this.invisible()
            }
        }
    }

    private fun dispatch_23() {
        (target as CarouselLayoutManager).s0()
    }

    /**
     * Detaches a service listener from its pending coroutine.
     */
    private fun dispatch_25() {
        val listener = target as ServiceListener
        listener.coroutine?.run {
            val loadState = state as LoadState
            // cancel() is called only while the state is neither completed nor cancelled, so a
            // coroutine that has already finished is left untouched.
            if (!loadState.completed) {
                if (!loadState.cancelled) {
                    cancel()
                }
            }
        }
        // callback is cleared in every case, even when there is no coroutine.
        listener.callback = null
    }

    private fun dispatch_26() {
        (target as StateMonitor).check()
    }

    private fun dispatch_27() {
        (target as ServiceTask).run {
            // Queues a QueuedRunnable of kind 24 for the task's owner on that owner's scheduler,
            // instead of doing the work inline.
            this.owner.scheduler.post(QueuedRunnable(this.owner, 24))
        }
    }
}
