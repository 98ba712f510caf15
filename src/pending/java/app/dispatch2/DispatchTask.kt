/*
 * Wraps many unrelated deferred actions in one Runnable. A caller picks a kind and supplies a
 * target and an argument; run selects the matching branch, casts both, and makes the call. Most
 * branches pass an event or value on to a listener, such as media metrics reports, audio release
 * notices, window layout changes and ad SDK callbacks. A few hold real logic: draining a queue,
 * swapping a video surface, building a date-format error, tracking a snapped selector item, and
 * replacing a settings item. Kinds 0 to 26 have their own branches and any other kind is handled
 * as the settings-item replacement. The task keeps no state between runs beyond what its branches
 * write into their targets.
 */
package app.dispatch2

import S4.m_2
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.Surface
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import app.adapters.SelectorAdapter
import app.recycler.IdDiffCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.R
import com.google.android.material.datepicker.D_2
import com.google.android.material.datepicker.H_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import app.log.LogHolder
import settings.SettingItem
import snap.SnapListener
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Single Runnable that dispatches on kind; target and argument are cast to the types that branch
 * expects, so a wrong pairing fails with ClassCastException when run, not when built.
 */
class DispatchTask(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Runnable {

    /**
     * run keeps nothing of its own, so running the same task twice performs the action twice.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as m_2).C(argument as FullScreenCallback)
            }

            // The false argument to jobFinished tells the job scheduler not to reschedule this
            // job.
            1 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }

            2 -> {
                (target as a5.f_2 as a5.e).g(argument as a5.b, Unit)
            }

            3 -> {
                (target as ResourcesCompat.FontCallback).c(argument as Typeface)
            }

            // Offer returns false when the queue refuses the runnable; that is turned into an
            // exception so the task is never silently dropped, and the queue is only drained after
            // a successful enqueue.
            4 -> {
                val it = target as DispatchQueue
                val runnable = argument as Runnable
                if (!it.c.offer(runnable)) throw IllegalStateException("cannot enqueue any more runnables")
                it.a()
            }

            5 -> {
                // The AudioManager is stored before the condition is opened, so any thread blocked
                // on the ConditionVariable sees the field already set.
                AudioManagerCompat.a = (target as Context).getSystemService("audio") as AudioManager?
                (argument as ConditionVariable).d()
            }

            // Kinds 6 to 10 share one shape: the argument is cast to one metrics event type and
            // passed to the matching report method reached through the listener. A wrong event
            // type throws before anything is reported.
            6 -> {
                val eventTrack = argument as TrackChangeEvent
                (target as MediaMetricsListener).d.reportTrackChangeEvent(eventTrack)
            }


            7 -> {
                val eventNetwork = argument as NetworkEvent
                (target as MediaMetricsListener).d.reportNetworkEvent(eventNetwork)
            }

            8 -> {
                val eventPlbk = argument as PlaybackErrorEvent
                (target as MediaMetricsListener).d.reportPlaybackErrorEvent(eventPlbk)
            }

            9 -> {
                val eventPlbk = argument as PlaybackMetrics
                (target as MediaMetricsListener).d.reportPlaybackMetrics(eventPlbk)
            }

            10 -> {
                val eventPlbk = argument as PlaybackStateEvent
                (target as MediaMetricsListener).d.reportPlaybackStateEvent(eventPlbk)
            }

            11 -> {
                // The argument must be the decoder name String; it is passed unchanged to the
                // dispatcher's listener.
                val listener = target as AudioRendererEventListener.EventDispatcher
                val listner2 = listener.b
                listner2.onAudioDecoderReleased(argument as String)
            }

            12 -> {
                // The released track's config is passed straight to the sink listener.
                val audioTr = argument as AudioSink.AudioTrackConfig
                (target as AudioSink.Listener).onAudioTrackReleased(audioTr)
            }

            // The new texture and surface are published and listeners notified before the old pair
            // is released, so listeners always switch to a live surface before the previous one
            // goes away.
            13 -> {
                val view = target as SphericalGLSurfaceView
                val surfaceTextureOld = view.h
                val oldSurface = view.i
                val newSurface = argument as SurfaceTexture
                // Each run wraps the incoming SurfaceTexture in a new Surface, so the view always
                // holds a texture and surface that belong together.
                val createdSurface = Surface(newSurface)
                view.h = newSurface
                view.i = createdSurface
                // Iterating the CopyOnWriteArrayList works on a snapshot, so a listener added or
                // removed during notification does not break the loop.
                for (listener2 in view.b as CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) {
                    listener2.onVideoSurfaceCreated(createdSurface)
                }
                // Both old values can be null on the first swap, when no earlier texture or
                // surface exists yet.
                if (surfaceTextureOld != null) {
                    surfaceTextureOld.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }

            14 -> {
                val playerView = target as PlayerView
                val b = argument as Bitmap
                // A static helper takes the view and the bitmap together.
                PlayerView.a(playerView, b)
            }

            // The finally block runs the executor step even when the wrapped runnable throws.
            15 -> {
                val func = target as Runnable
                val transExecutor = argument as TransactionExecutor
                try {
                    // If func throws, its exception still propagates once the executor step in
                    // finally has run.
                    func.run()
                } finally {
                    transExecutor.a()
                }
            }

            16 -> {
                val wrapperClass = target as ExtensionEmbeddingBackend.SplitListenerWrapper
                // The cast checks only for ArrayList; element types are not checked here.
                wrapperClass.c.accept(argument as ArrayList<*>)
            }

            17 -> {
                val wrapper = target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                // The layout info is passed straight to the wrapper's consumer.
                wrapper.c.accept(argument as WindowLayoutInfo)
            }

            18 -> {
                // target must be a boxed Int, and the argument must be a String.
                val int1 = target as Int
                val string1 = argument as String
                Store.a(int1, string1)
            }

            19 -> {
                val e = target as com.google.android.material.datepicker.e
                // The error text is set on the TextInputLayout held by the target.
                val textInputLayout: TextInputLayout = e.b

                val context: Context = textInputLayout.getContext()
                // Example: an argument of "dd MM yyyy" shows up in the use line as dd, MM and yyyy
                // joined by non-breaking spaces, so the pattern stays on one line.
                val errorString =
                    context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces become non-breaking spaces so the pattern and the example are not wrapped
                // across lines inside the error text.
                val usePattern = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),

                    (argument as String).replace(' ', '\u00a0')
                )
                // The example date goes through the same space replacement as the pattern.
                val exampleString = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_example),

                    e.d.format(Date(H_2.d().getTimeInMillis()))
                        .replace(' ', '\u00a0')
                )
                // Error, expected pattern and an example are joined with newlines into one
                // message.
                textInputLayout.setError(errorString + "\n" + usePattern + "\n" + exampleString)
                val watcher = e as D_2
                watcher.k.error
                watcher.j.a()
            }

            20 -> {
                val userMetadata = target as UserMetadata
                // The list and the metadata object are passed together to a static helper.
                UserMetadata.b(userMetadata, argument as List<*>)
            }

            // Kinds 21 to 25 call static helpers of the ad SDK classes, passing the target
            // explicitly as the first argument.
            21 -> {
                UnityAdsImplementation.a(target as IUnityAdsLoadListener, argument as String)
            }

            22 -> {
                BiddingBaseManager.a(target as BiddingBaseManager, argument as BiddingSignals)
            }

            23 -> {
                BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            }

            24 -> {
                val showOperationState = target as ShowOperationState
                ShowOperationState.b(showOperationState, argument as String)
            }

            25 -> {
                val showOperationState2 = target as ShowOperationState
                ShowOperationState.d(showOperationState2, argument as UnityAds.UnityAdsShowCompletionState)
            }

            26 -> {
                val itemView = target as RecyclerView
                val layoutManager = itemView.layoutManager
                // Nothing happens unless a layout manager exists and the adapter is a
                // SelectorAdapter.
                if (layoutManager != null && itemView.adapter is SelectorAdapter) {
                    val snapView = (argument as SnapListener).snapHelper.f(layoutManager)
                    // A null snap view is only logged; no selection change or refresh follows.
                    if (snapView == null) {
                        val log = LogHolder.logger
                        log.tag("snapView")
                        log.debug("modifyNextItemDesign: snapView null ")
                    } else {
                        // The snapped view is turned into the number that is logged and may become
                        // selectedIndex.
                        val safeActionButton = RecyclerView.LayoutManager.K(snapView)
                        val fragment = itemView.adapter
                        val safeArc = fragment as SelectorAdapter
                        val log = LogHolder.logger
                        log.tag(safeArc.tag)
                        log.debug("onScroll: ${safeActionButton}");
                        // The first pass after a refresh only sets the flag; from the second pass
                        // on the snapped position becomes the selected index.
                        if (safeArc.isRefreshed) {
                            // Example: right after a refresh isRefreshed is false, so a snap to 3
                            // leaves selectedIndex unchanged and only sets the flag; the next snap
                            // to 4 sets selectedIndex to 4.
                            safeArc.selectedIndex = safeActionButton;
                        }
                        safeArc.isRefreshed = true;
                        // The adapter's e() is called on every non-null snap, including the first
                        // pass after a refresh.
                        safeArc.e();
                    }
                }
            }

            else -> {
                // Any kind above 26 takes this branch. The item whose id matches the argument is
                // replaced in place, so order and list size stay the same.
                val context = target as FileNameActivity
                // Items are matched by id, so every item that shares the argument's id is
                // replaced; if none match, state holds the same items as before.
                val state =
                    context.adapter.items.map { if (it.id == (argument as SettingItem).id) argument else it }
                // The diff is computed between the old items and the new state before the adapter
                // list is swapped, then dispatched to the adapter.
                val diffResult = DiffUtil.a(IdDiffCallback(context.adapter.items, state))
                context.adapter.items = u4.n_2.A0(u4.n_2.y0(state))
                // The adapter already holds the new items when the dispatched update callbacks
                // reach it.
                diffResult.a(context.adapter)
                val action = context.getSharedPref()
                // The saved order is the adapter list after the swap, so preferences and display
                // stay in step.
                action.settingsOrder = context.adapter.items
                // The file name is refreshed last, after preferences hold the new order.
                context.refreshFileName()
            }
        }
    }
}
