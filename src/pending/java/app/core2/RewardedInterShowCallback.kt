/*
 * Packs many unrelated callbacks into one class. The constructor's tag chooses which branch a
 * method runs, and each branch casts target and payload to whatever it needs, so a tag paired with
 * the wrong objects fails with ClassCastException at the cast. apply and execute purge
 * over-retried events, load pending batches with their metadata, delete events by id and record
 * drop counts. The other methods forward media analytics events, remote config continuations and
 * in-app messages, launch the review flow, draw on a loaded map for three screens and credit coins
 * after a rewarded ad. An instance keeps no state beyond its three constructor values.
 */
package app.core2

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet.Event
import androidx.media3.common.util.ListenerSet.IterationFinishedEvent
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import app.ads2.AdManager
import app.callbacks2.OnSuccessCallback
import app.location.LocationFormatter
import app.log.LogHolder
import app.map.location.SetLocationFragment
import app.screens.EmptyCancelableCallback
import app.screens.MapPreviewFragment
import app.ui.callbacks.ActivityCallbacks
import app.ui.callbacks.InsetsOrFailureListener
import app.ui.callbacks.MapCameraCallback
import ui.SnackbarHelper
import eventstore.EventStore
import eventstore.EventStoreListener
import eventstore.EventMetadata
import eventstore.PendingEvent
import transport.EventQuery
import eventpriority.EventPriority
import droplog.DropReason
import eventsync.PlayerEventConsumer
import java.util.Date
import java.util.HashMap
import java.util.HashSet

/**
 * Shared callback object; [tag] selects which behaviour each callback method runs,
 * with [target] and [payload] as its captured values.
 */
class RewardedInterShowCallback(val tag: Int, val target: Any, val payload: Any) : PlayerEventConsumer<Any?>,
    EventStoreListener<Any?, Any?>, Event<Any?>, IterationFinishedEvent<Any?>,
    FirebaseInAppMessagingDisplay, Continuation<Any?, Any?>,
    OnUserEarnedRewardListener, OnMapLoadedCallback, OnCompleteListener<Any?> {

    /**
     * Tag 2 runs a statement and then purges events that have reached the retry limit. Any other
     * tag loads a batch of pending events with their metadata attached.
     */
    override fun apply(database: Any?): Any? {
        // Only tag 2 is special here; every other tag takes the batch loading branch, with target
        // read as an EventStore and payload as an EventQuery.
        when (tag) {
            2 -> {
                val store = target as EventStore
                // The database argument arrives untyped, and this bare cast checks it so the rest
                // of the branch can use it as SQLiteDatabase.
                database as SQLiteDatabase
                // The payload is the SQL text of a statement that is compiled and run once, with
                // no bound arguments, before any counting or deleting.
                val sQLiteStatement = database.compileStatement(payload as String?)
                sQLiteStatement.execute()
                // Dropped events are counted per transport_name before the delete below, so this
                // query must run first or the counts are lost. The payload statement runs before
                // it, so its changes are included.
                val queryRv = database.rawQuery("SELECT COUNT(*), " + "transport_name" + " FROM " + "events" + " WHERE " + "num_attempts" + " >= " + 16 + " GROUP BY " + "transport_name", null);
                try {
                    while (queryRv.moveToNext()) {
                        // Column 0 is the count and column 1 the transport name, so three events
                        // of transport x with 16 or more attempts become one recordDroppedEvent(3,
                        // MAX_RETRIES_REACHED, x) call.
                        store.recordDroppedEvent(queryRv.getInt(0).toLong(), DropReason.MAX_RETRIES_REACHED, queryRv.getString(1))
                    }
                } finally {
                    // The cursor is closed even if recording throws. In that case the exception
                    // propagates and the delete below never runs.
                    queryRv.close()
                }
                // The threshold of 16 must match the count query above; otherwise rows get deleted
                // without being recorded as dropped.
                database.compileStatement("DELETE FROM events WHERE " + "num_attempts" + " >= " + 16).execute();
                // This branch has no result to pass on, so the caller receives null.
                return null
            }

            else -> {
                database as SQLiteDatabase
                val store = target as EventStore
                // Remaining room is measured against loadBatchSize from the store's limits;
                // batchSize is used only for the first load.
                val limits = store.limits
                val batchSize = limits.loadBatchSize
                val query = payload as EventQuery
                // The query's own priority is loaded first and gets the full batch size. Other
                // priorities only fill what is left.
                val list = store.loadEvents(database, query, batchSize)
                // Fill the remaining batch space with events of the other priorities
                for (priority in EventPriority.values()) {
                    // Skipping the query's own priority keeps its events, already loaded with the
                    // full batch size, from being loaded a second time.
                    if (priority != query.priority) {
                        // With a batch size of 200 and 150 events already loaded, the next
                        // priority may add at most 50. Once the batch is full, no further
                        // priorities are queried.
                        val remaining = limits.loadBatchSize - list.size
                        if (remaining <= 0) {
                            break
                        }
                        // Priorities are tried in EventPriority.values() order, so when room runs
                        // out, the priorities declared earlier are the ones that get in.
                        list.addAll(store.loadEvents(database, query.withPriority(priority), remaining))
                    }
                }
                // Collects metadata per event id, so each event is rebuilt once with all of its
                // rows.
                val metadataById = HashMap<Long, MutableSet<EventMetadata>>()
                // This builds a clause such as "event_id IN (4,7,9)" from the ids of every loaded
                // event, so all metadata comes back in one query.
                val builder = StringBuilder("event_id IN (")
                // Commas go only between ids, never after the last one. An empty list leaves the
                // clause as event_id IN (), which SQLite accepts and which matches no rows.
                for (i in 0 until list.size) {
                    builder.append(list[i].id)
                    if (i < list.size - 1) {
                        builder.append(',')
                    }
                }
                builder.append(')')
                // The three columns are requested in the order read by index below: 0 is the event
                // id, 1 the name and 2 the value.
                val cursor = database.query(
                    "event_metadata", arrayOf("event_id", "name", "value"),
                    builder.toString(), null, null, null, null
                )
                try {
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(0)
                        // Metadata rows are grouped by event id, with one set per event.
                        var set = metadataById[id]
                        if (set == null) {
                            set = HashSet()
                            metadataById[id] = set
                        }
                        // The rows are kept in a HashSet, so the metadata of one event comes back
                        // in no fixed order.
                        set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    cursor.close()
                }
                val iterator = list.listIterator()
                while (iterator.hasNext()) {
                    val pendingEvent = iterator.next()
                    // Events with no metadata rows stay in the list unchanged.
                    if (!metadataById.containsKey(pendingEvent.id)) {
                        continue
                    }
                    // The stored event is copied into a builder and the metadata appended. A new
                    // PendingEvent with the same id and context is then built around the result.
                    val eventBuilder = pendingEvent.event.toBuilder()
                    val id = pendingEvent.id
                    // The !! cannot fail here, because containsKey was checked for this id just
                    // above.
                    for (metadata in metadataById[id]!!) {
                        eventBuilder.addMetadata(metadata.name, metadata.value)
                    }
                    val event = eventBuilder.build()
                    // Replacing through the iterator keeps the list order and avoids modifying the
                    // list while it is being iterated.
                    iterator.set(PendingEvent(id, pendingEvent.context, event))
                }
                // The list keeps its load order, with the query's priority first, and metadata is
                // now attached to every event that had any.
                return list
            }
        }
    }

    /**
     * Tag 0 deletes the given event ids. Any other tag records dropped-event counts.
     */
    override fun execute(): Any? {
        // Tag 0 deletes by id and any other tag records drop counts, with target read as an
        // EventUploader in both cases.
        when (tag) {
            0 -> {
                val store = (target as EventUploader).eventStore as EventStore
                val ids = payload as Iterable<*>
                // An empty id collection issues no statement at all.
                if (ids.iterator().hasNext()) {
                    // The ids are concatenated into the SQL text rather than bound, and the
                    // statement runs against the database of the uploader's event store.
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                    store.getDb().compileStatement(sql).execute()
                }
                return null
            }

            else -> {
                // Counts go to the uploader's metricsStore, not its eventStore, with reason
                // INVALID_PAYLOD.
                val uploader = target as EventUploader
                for ((key, value) in payload as HashMap<*, *>) {
                    // Each entry maps a key, passed as the transport name, to the number of events
                    // dropped for it.
                    val count = (value as Int).toLong()
                    (uploader.metricsStore as EventStore).recordDroppedEvent(count, DropReason.INVALID_PAYLOD, key as String)
                }
                return null
            }
        }
    }

    override fun displayMessage(
        inAppMessage: InAppMessage,
        inAppMessagingDisplayCallbacks: FirebaseInAppMessagingDisplayCallbacks
    ) {
        // There is no tag check: every instance forwards the message and its callbacks, with
        // target as the display object and payload as the Activity to show on.
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(
            target as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay,
            payload as Activity, inAppMessage,
            inAppMessagingDisplayCallbacks
        )
    }

    override fun invoke(listener: Any?, flags: FlagSet) {
        // There is no tag check here either: payload is always read as the Player and target as
        // the DefaultAnalyticsCollector.
        val v = listener as AnalyticsListener
        // The flags are paired with the collector's per-event times, so onEvents can look up the
        // time for each event.
        v.onEvents(payload as Player, AnalyticsListener.Events(flags, (target as DefaultAnalyticsCollector).eventTimes))
    }

    /**
     * The tag picks the handler. 16 passes a Date, 17 passes a string map, and any other tag
     * passes a Task.
     */
    override fun then(task: Task<Any?>): Any? {
        // Whatever the chosen static call returns becomes this continuation's result, and every
        // tag other than 16 and 17 takes the realtime client branch.
        return when (tag) {
            16 -> ConfigFetchHandler.c(target as ConfigFetchHandler, payload as Date, task)
            17 -> ConfigFetchHandler.d(target as ConfigFetchHandler, payload as HashMap<String, String>, task)
            else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, payload as Task<*>, task)
        }
    }

    /**
     * The tag picks which AnalyticsListener callback runs. The target is always the EventTime, and
     * the payload is the changed value.
     */
    override fun invoke(t: Any?) {
        // The listener is cast once, and each branch then passes target and payload to the
        // overload that matches the payload's type.
        val v = t as AnalyticsListener
        when (tag) {
            4 -> {
                v.onPlaybackParametersChanged(target as EventTime, payload as PlaybackParameters)
            }

            5 -> {
                v.onTrackSelectionParametersChanged(target as EventTime, payload as TrackSelectionParameters)
            }

            6 -> {
                v.onAvailableCommandsChanged(target as EventTime, payload as Player.Commands)
            }

            8 -> {
                v.onAudioAttributesChanged(target as EventTime, payload as AudioAttributes)
            }

            9 -> {
                v.onMetadata(target as EventTime, payload as Metadata)
            }

            10 -> {
                v.onTracksChanged(target as EventTime, payload as Tracks)
            }

            11 -> {
                // Tag 11 calls the onCues overload that takes a List of Cue; the CueGroup overload
                // is reached only through the else branch.
                v.onCues(target as EventTime, payload as List<Cue>)
            }

            12 -> {
                v.onDeviceInfoChanged(target as EventTime, payload as DeviceInfo)
            }

            13 -> {
                val eventTime = target as EventTime
                val videoSize = payload as VideoSize
                v.onVideoSizeChanged(eventTime, videoSize)
                // Both overloads are called, so a listener overriding either one receives the
                // change. The legacy form is always given a rotation of 0.
                v.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height, 0, videoSize.pixelWidthHeightRatio)
            }

            else -> {
                // The else branch catches every tag not listed above, such as 7 or 14, and always
                // reads payload as a CueGroup.
                v.onCues(target as EventTime, payload as CueGroup)
            }
        }
    }

    override fun onComplete(t: Task<Any?>) {
        // On failure the review flow is not launched; the exception is only logged.
        if (t.isSuccessful) {
            // The result is read only after isSuccessful, because reading the result of a failed
            // task throws.
            val reviewInfo = t.result as ReviewInfo
            // target is the ReviewManager and payload is the Activity the review flow is shown
            // over. Failure and completion listeners are chained on the launch task.
            val res = (target as ReviewManager)
                .launchReviewFlow(payload as Activity, reviewInfo).addOnFailureListener(
                    InsetsOrFailureListener(9)
                ).addOnCompleteListener(  ActivityCallbacks(
                    payload as Activity,
                    8
                ))
            // The success listener is added to the task the chain returns, which is the same
            // launch task the listeners above observe.
            res.addOnSuccessListener(ActivityCallbacks(OnSuccessCallback(12), 9))
            // Returning here keeps the failure log below for requests that did not succeed.
            return
        }
        val logger = LogHolder.tree
        logger.setTag("ReviewProcess")
        // A cancelled task carries no exception, so the logged reason can read as null.
        logger.debugMessage("In-app review request failed, reason=" + t.exception)
    }

    override fun onMapLoaded() {
        when (tag) {
            // Tag 20 draws on the map of PhotosMapActivity, tag 21 on the map of
            // MapPreviewFragment, and any other tag sets up a SetLocationFragment.
            20 -> {
                // The map is cleared before the circle is added, so only the newest circle shows.
                // The camera then animates over 5000 ms to the payload at the stored zoom and
                // reports to MapCameraCallback. If googleMap is null, each of these calls is
                // skipped.
                payload as LatLng
                (target as PhotosMapActivity).googleMap?.clear()
                // The circle radius is 30 metres around the payload position.
                val mCircle = CircleOptions().center(
                    payload as LatLng
                ).radius(30.0)
                    .strokeWidth(2.0f).strokeColor((target as PhotosMapActivity).resources.getColor(R.color.blue_loc,(target as PhotosMapActivity).theme))
                    .fillColor((target as PhotosMapActivity).resources.getColor(R.color.fill_map,(target as PhotosMapActivity).theme))
                (target as PhotosMapActivity).googleMap?.addCircle(mCircle)
                (target as PhotosMapActivity).googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(payload as LatLng, (target as PhotosMapActivity).sharedPref.getMapZoom()), 5000, MapCameraCallback(target as PhotosMapActivity))
            }
            21 ->{
                target as MapPreviewFragment
                // When the map is null, nothing is drawn or moved.
                target.googleMap?.let {
                    // clear removes every marker and shape from the map, so earlier drawings are
                    // gone before the new marker is added.
                    it.clear()
                    // The previous marker is removed before the reference is replaced below.
                    target.marker?.remove()
                    // The stored map type is reapplied each time the map loads, so a change to
                    // that setting takes effect here.
                    it.mapType=target.sharedPref.getMapTypes()

                    val bitmap = target.mapImageHelper.createMarkerIcon()
                    // The options carry the payload position and the helper's icon, and the title
                    // is set from target.address when the marker is added.
                    val marker1 = MarkerOptions().position(payload as LatLng).icon(bitmap)

                    target.marker = it.addMarker(
                        marker1.title(
                            target.address ) )

                    it.addMarker(
                        marker1.title(
                            target.address ) )

                    // The camera moves over 1500 ms to the payload at the stored zoom, with an
                    // EmptyCancelableCallback as its callback.
                    it.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            payload as LatLng, target.sharedPref.getMapZoom() ), 1500, EmptyCancelableCallback() )
                }

            }
            else -> {
                payload as LatLng
                // Both casts are bare statements: they check the types and let the code below use
                // payload and target as LatLng and SetLocationFragment.
                target as SetLocationFragment

                // The marker is placed before the branch, so it shows in both insert and
                // non-insert modes.
                target.placeMarker(payload)

                // In insert mode the address comes from the fragment's local data. Otherwise the
                // tapped payload coordinates are applied as the location.
                if (target.isInsert) {

                    target.fillAddress(LocationFormatter.toAddress(target.localData))

                } else {

                    // The LocationValue is built from the payload's latitude and longitude, in
                    // that order.
                    target.applyLocation(LocationValue(payload.latitude, payload.longitude))

                }

                // Map clicks and the edit controls are wired only when the location is editable.
                // The remaining controls are always wired.
                if (target.isEditable) {
                    // The fragment itself is the listener for the map and for each view below, so
                    // its own click handlers decide what each tap does. Each binding!! throws if
                    // the fragment's binding is already null.
                    target.googleMap?.setOnMapClickListener(target)

                    target.binding!!.editableActionView.setOnClickListener(target)

                    target.binding!!.actionButton.setOnClickListener(target)

                    target.binding!!.actionImage.setOnClickListener(target)
                }
                target.binding!!.primaryActionView.setOnClickListener(target)
                target.binding!!.secondaryActionView.setOnClickListener(target)
                target.binding!!.tertiaryActionView.setOnClickListener(target)
                target.binding!!.optionImage.setOnClickListener(target)
                target.binding!!.extraActionView.setOnClickListener(target)

            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        rewardItem.amount
        val snackbarHelper = SnackbarHelper.instance
        target as Activity
        // The snackbar shows the coin_earn string over the target Activity before the coin count
        // changes.
        snackbarHelper.show(target, target.getString(R.string.coin_earn))
        payload as AdManager
        // Each earned reward adds a fixed 5 coins to the stored count.
        val coins_count =  payload.sharedPref.getCoinsCounts() + 5
        // The count is read, raised and written back, so a stored 10 becomes 15.
        payload.sharedPref.setCoinsCounts(coins_count)
    }
}
