/*
 * Routes many callback interfaces through one class: each instance holds a target object and an
 * integer kind, and each method casts target to the type its behaviour needs. The methods test,
 * both then overloads' task version, accept, handle and execute branch on kind, so a caller must
 * pair a kind with the matching target type or the cast throws ClassCastException. The remaining
 * methods ignore kind and assume one target type each. The execute branches run their SQLite work
 * inside a transaction on the event store, and sendRequest posts a gzip-compressed JSON batch over
 * HttpURLConnection and turns the HTTP status into a TransportResponse.
 */
package app.callbacks

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.text.TextRange
import androidx.core.util.Predicate
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.ts.SeiReader

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import app.binding.DialogImageBinding
import app.builders.MetricsBuilder
import app.collections.ListUtils
import app.content.CampaignContent
import app.encoding.PayloadTransformer
import app.fetch.CampaignFetchResponse
import app.functions.ApplyObserver
import app.functions.SuccessHandler
import app.metrics.DropReason
import app.metrics.MetricsSnapshot
import app.panels.EditorPanel
import app.persistence.SqlEventStore
import app.reporting.BatchedRequest
import app.reporting.UploadResponse
import app.runtime.TransportTarget
import app.scheduling.MetricsUploader
import app.scheduling.StartupRescheduler
import app.selection.SelectionListener
import app.stream.ItemConsumer
import app.stream.ItemPredicate
import app.sync.GuardedAction
import app.tasks.CursorCallback
import app.text.TextCompare
import app.transport.HttpTransportBackend
import app.transport.TransportResponse
import app.util.DimensionUtils
import app.views.ViewChecks
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.selector.RecyclerViewSelector
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Callback object whose behaviour is chosen by [kind]; [target] is the object each behaviour works on.
 */
class CompositeCallback(
    val target: Any,
    val kind: Int  // selects which callback behaviour applies
) : AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    OnApplyWindowInsetsListener,
    GuardedAction<Any?>,
    TextFieldState.NotifyImeListener,
    ObserverHandle,
    Predicate<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingSeiMessageQueue.SeiConsumer,
    OnSuccessListener<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    ItemConsumer<Any?>,
    ItemPredicate<Any?>,
    SuccessContinuation<Any?, Any?>,
    PayloadTransformer<Any?, Any?>,
    SelectionListener,
    ActivityResultCallback<Any?> {

    /**
     * Kind is fixed at 8 here; dispose, which ignores kind, casts target back to this same type.
     */
    constructor(observer: ApplyObserver) : this(observer as kotlin.jvm.internal.o_2, 8)

    /**
     * Ignores kind and hands the task result unchanged to the SuccessHandler target.
     */
    override fun onSuccess(result: Any?) {
        (target as SuccessHandler).invoke(result)
    }

    override fun test(value: Any?): Boolean {
        // Kinds 9 and 10 pass target and value to Predicate helpers; any other kind treats target
        // as a String and value as CampaignContent, so an unexpected kind fails with
        // ClassCastException instead of returning false.
        return when (kind) {
            9 -> Predicate.g(target, value)
            10 -> Predicate.b(target as Predicate<Any?>, value)
            else -> InAppMessageStreamManager.j(target as String, value as CampaignContent)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kinds 16 to 19 send the finished task to the helper matching the target type; every
        // other kind falls through to the remote config branch, which needs target to be a Task.
        return when (kind) {
            16 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            17 -> Utils.a(target as CountDownLatch, task)
            18 -> CrashlyticsWorker.d(target as Runnable, task)
            19 -> CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>, task)
            else -> FirebaseRemoteConfig.e(target as Task<Any?>, task)
        }
    }

    override fun then(value: Any?): Task<Any?> {
        // This overload ignores kind: target must be a FetchResponse and value a ConfigContainer,
        // and the returned Task comes straight from ConfigFetchHandler.b.
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, value as ConfigContainer)
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val activity = target as GalleryActivity
        // A resultCode of -1 is Activity.RESULT_OK: the gallery reloads its media and returns
        // before the reset below, and any exception from the reload is caught and dropped inside
        // this callback.
        if (activityResult.resultCode == -1) {
            try {
                activity.refreshMedia()
            } catch (e: Exception) {
                // failures here are ignored
            }
            return
        }
        // Any other result code, such as a cancelled activity, resets the gallery adapter instead
        // of reloading.
        activity.galleryAdapter.reset()
    }

    override fun timeUsToTargetTime(positionUs: Long): Long {
        val flacStreamMetadata = target as FlacStreamMetadata
        // positionUs is multiplied by the metadata's e before dividing by 1,000,000, so integer
        // division does not lose small positions; e.g. 1,500 us with e of 1,000 gives 1,500,000 /
        // 1,000,000 = 1, where dividing first would give 0. The result is passed to Util.j
        // together with 0 and j - 1.
        return Util.j(
            positionUs * flacStreamMetadata.e / 1000000L,
            0,
            flacStreamMetadata.j - 1
        )
    }

    override fun consume(pts: Long, seiBuffer: ParsableByteArray) {
        // Kind is ignored; each SEI payload and its presentation time go to CeaUtil.a along with
        // the reader's b field.
        CeaUtil.a(pts, seiBuffer, (target as SeiReader).b)
    }

    override fun onChange(
        previousText: TextFieldCharSequence,
        newText: TextFieldCharSequence,
        restartImeIfContentChanges: Boolean
    ) {
        // Keeps the input method in step after an edit: it restarts input when the caller allows
        // it, an old composition existed and the content changed; otherwise it reports selection
        // and composition only if either differs from before.
        val oldSelection = previousText.c
        val selection = newText.c
        val composeInputMethodManager = target as ComposeInputMethodManager

        val oldComposition = previousText.d_2
        // Restart is considered only when oldComposition is non-null; if it is null, changed
        // content still takes the else path and is reported as a selection update.
        if (restartImeIfContentChanges &&
            oldComposition != null &&
            !TextCompare.sameContent(previousText.b, newText)
        ) {
            composeInputMethodManager.restartInput()
        } else {
            val newComposition = newText.d_2
            // The IME is not called when TextRange.b finds the selections equal and both
            // compositions are equal by Kotlin equality.
            if (!TextRange.b(oldSelection, selection) || oldComposition != newComposition) {
                // With no new composition, -1 is sent for both composition bounds.
                val compositionStart = when {
                    newComposition != null -> TextRange.f(newComposition.a)
                    else -> -1
                }
                val compositionEnd = when {
                    newComposition != null -> TextRange.e(newComposition.a)
                    else -> -1
                }
                composeInputMethodManager.updateSelection(
                    TextRange.f(selection),
                    TextRange.e(selection),
                    compositionStart,
                    compositionEnd
                )
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Kind 20 hands a TriggeredInAppMessage to the in-app messaging target; 21 and every
            // other kind treat value as a CampaignFetchResponse, for the analytics manager and the
            // test-device helper respectively.
            20 -> FirebaseInAppMessaging.a(
                target as FirebaseInAppMessaging,
                value as TriggeredInAppMessage
            )
            21 -> (target as AnalyticsEventsManager).updateContextualTriggers(value as CampaignFetchResponse)
            else -> (target as TestDeviceHelper).processCampaignFetch(value as CampaignFetchResponse)
        }
    }

    override fun apply(value: Any?): Any? {
        // Ignores kind; value must be a SessionEvent, and the result is whatever EventGDTLogger.a
        // returns for the logger target.
        return EventGDTLogger.a(target as EventGDTLogger, value as SessionEvent)
    }

    override fun onSelectionChanged(count: Int) {
        (target as RecyclerViewSelector).selectionListener?.onSelectionChanged(count)
    }

    override fun dispose() {
        val observer = target as kotlin.jvm.internal.o_2
        // The read of SnapshotKt.h and its reassignment happen under the SnapshotKt.c lock, so two
        // concurrent disposals cannot each overwrite the other's removal.
        synchronized(SnapshotKt.c) {
            SnapshotKt.h = ListUtils.without(SnapshotKt.h as List<*>, observer)
        }
    }

    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            14 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            15 -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
            else -> ProxyAnalyticsConnector.a(target as ProxyAnalyticsConnector, provider)
        }
    }

    override fun execute(): Any? {
        return when (kind) {
            3 -> {
                // clears the dropped-event counts and stores the upload time
                val store = (target as MetricsUploader).metricsStore as SqlEventStore
                val database: SQLiteDatabase = store.getDatabase()
                // Both statements share one transaction, so the drop counts are cleared only if
                // the upload time is stored too; endTransaction in finally rolls back when
                // setTransactionSuccessful was not reached.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            4 -> {
                val store = target as SqlEventStore
                // The builder and the empty map are handed to CursorCallback with kind 3, and the
                // MetricsSnapshot that withCursor returns over the drop-table rows becomes the
                // result of execute.
                val builder = MetricsBuilder(1, false)
                builder.header = null
                builder.entries = ArrayList<Any?>()
                builder.summary = null
                builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val metrics = try {
                    val result = SqlEventStore.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorCallback(store, map, builder, 3)
                    ) as MetricsSnapshot
                    // The transaction is marked successful only after the snapshot was read;
                    // endTransaction runs in finally either way.
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                metrics
            }
            5 -> {
                // drops events older than the configured age, recording them as too old
                val store = target as SqlEventStore
                // cutoff is now minus the maximum age; e.g. a clock of 10,000,000 and a max age of
                // 3,000,000 give 7,000,000, so events stamped before 7,000,000 are counted and
                // then deleted.
                val cutoff = store.clock.getTime() - store.config.maxEventAgeMs
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val deleted = try {
                    // One args array binds the cutoff for both the count query and the delete, so
                    // within this transaction the recorded counts cover the same rows that are
                    // removed.
                    val args = arrayOf(cutoff.toString())
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // One row per transport_name; each group's count is recorded as
                        // MESSAGE_TOO_OLD before the delete, since the rows are gone afterwards.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The number of removed event rows becomes the value execute returns for this
                    // kind.
                    val deletedCount = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deletedCount
                } finally {
                    database.endTransaction()
                }
                deleted
            }
            else -> {
                // schedules every transport that still has pending events
                val rescheduler = target as StartupRescheduler
                val database: SQLiteDatabase = (rescheduler.eventStore as SqlEventStore).getDatabase()
                database.beginTransaction()
                // The join keeps only transport contexts with at least one event, and distinct
                // yields each context once, mapped by RowMapper(3).
                val transportTargets = try {
                    val result = SqlEventStore.withCursor(
                        database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()
                        ),
                        RowMapper(3)
                    ) as List<*>
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs after endTransaction, so no database transaction is held while
                // each target is scheduled with 1 and false.
                for (transportTarget in transportTargets) {
                    rescheduler.scheduler.schedule(transportTarget as TransportTarget, 1, false)
                }
                null
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val panel = target as EditorPanel
        // Type 8 is the IME insets type; the bottom bar gets 0 (VISIBLE) while the keyboard is
        // hidden and 8 (GONE) while it shows. The insets are returned unchanged, so nothing is
        // consumed here.
        val imeVisible = insets.isVisible(8)
        panel.bottomBar.visibility = if (!imeVisible) 0 else 8
        return insets
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val holder = target as SearchFieldHolder
        val autoCompleteView: AutoCompleteTextView? = holder.autoCompleteView
        // Only when the autocomplete view exists and ViewChecks.isEditable is false does the icon
        // change: 2 (not important for accessibility) with touch exploration on, 1 (important)
        // with it off.
        if (autoCompleteView != null && !ViewChecks.isEditable(autoCompleteView)) {
            val importance = if (enabled) 2 else 1
            holder.iconView.importantForAccessibility = importance
        }
    }

    /**
     * Posts the gzip-compressed request and maps the HTTP status to a response.
     */
    @Throws(IOException::class)
    fun sendRequest(request: DialogImageBinding): TransportResponse {
        val transportBackend = target as HttpTransportBackend
        val logTag = DimensionUtils.logTag("CctTransportBackend")
        val loggable = Log.isLoggable(logTag, 4)
        val url = request.url as URL
        if (loggable) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }

        val urlConnection = url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30,000 ms, while the read timeout comes from the backend.
        urlConnection.connectTimeout = 30000
        urlConnection.readTimeout = transportBackend.readTimeout
        urlConnection.doOutput = true
        // Redirects are not followed automatically; a 301, 302 or 307 is returned to the caller
        // with the Location URL, handled below.
        urlConnection.instanceFollowRedirects = false
        urlConnection.requestMethod = "POST"
        urlConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // This header matches the GZIPOutputStream wrapped around the body below.
        urlConnection.setRequestProperty("Content-Encoding", "gzip")
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.setRequestProperty("Accept-Encoding", "gzip")

        // The API key header is added only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            urlConnection.setRequestProperty(
                "X-Goog-Api-Key",
                apiKey
            )
        }

        try {
            // The nested use blocks close the gzip stream first, which writes its trailer, and
            // then the connection's output stream.
            urlConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    transportBackend.encoder.encode(
                        request.requestBody as BatchedRequest,
                        BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    )
                }
            }
        } catch (e: ConnectException) {
            // Connection failures map to status 500 and encoding or other I/O failures to 400,
            // each with a zero delay; ConnectException and UnknownHostException are IOException
            // subclasses, so their clauses must come before the general IOException one.
            DimensionUtils.logError(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return TransportResponse(500, null, 0L)
        } catch (e2: UnknownHostException) {
            DimensionUtils.logError(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e2
            )
            return TransportResponse(500, null, 0L)
        } catch (e3: EncodingException) {
            DimensionUtils.logError(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e3
            )
            return TransportResponse(400, null, 0L)
        } catch (e4: IOException) {
            DimensionUtils.logError(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e4
            )
            return TransportResponse(400, null, 0L)
        }

        // Reading responseCode waits for the server's reply; an IOException here is not caught and
        // propagates out of sendRequest.
        val responseCode = urlConnection.responseCode

        val statusLogTag = DimensionUtils.logTag("CctTransportBackend")
        if (Log.isLoggable(statusLogTag, 4)) {
            Log.i(statusLogTag, String.format("Status Code: %d", responseCode))
        }

        DimensionUtils.logDebug(
            "CctTransportBackend",
            "Content-Type: %s",
            urlConnection.getHeaderField("Content-Type")
        )
        DimensionUtils.logDebug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            urlConnection.getHeaderField("Content-Encoding")
        )

        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            TransportResponse(
                responseCode,
                URL(urlConnection.getHeaderField("Location")),
                0L
            )
        } else if (responseCode != 200) {
            // Any other non-200 status passes through with no redirect URL and a zero delay.
            TransportResponse(responseCode, null, 0L)
        } else {
            urlConnection.inputStream.use { inputStream ->
                val inputStream2 = if ("gzip" == urlConnection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }

                inputStream2.use { decompressedInputStream ->
                    TransportResponse(
                        responseCode,
                        null,
                        UploadResponse.parse(
                            BufferedReader(InputStreamReader(decompressedInputStream))
                        ).nextRequestDelay
                    )
                }
            }
        }
    }
}
