/*
 * Multiplexes many unrelated UI and helper actions behind one (Any?) -> Any? signature. kind
 * selects a branch of invoke. receiver is cast to whatever that branch works on: a lambda, a
 * prefix string, an activity, a fragment, a dialog, or the collection or map being printed. p1 is
 * cast to the branch's argument type. Kind 0 returns the lambda's result, kinds 2 and 16 and the
 * map-entry branch return strings, and the rest act on the receiver and return Unit. A mismatched
 * receiver or argument surfaces only at invoke time as ClassCastException, and any kind without
 * its own branch falls into the map-entry branch.
 */
package app.callbacks2

import android.content.IntentSender
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ActionLambda
import app.log.LogHolder
import app.recycler.MediaItemDiffCallback
import app.screens.NoteInputFragment
import app.screens.OptionsFragment
import app.screens.RatingDialog
import app.screens.ReportingFragment
import app.util.gone
import app.util.visible
import app.util4.FragmentUtils
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PermissionActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import settings.SettingItem
import ui.SnackbarHelper

// One-argument callback whose behaviour is chosen by [kind]; [receiver] is the object it works on.
// (The first commit's kinds 1, 4, 5 and 13 are left out: an indexed lookup and a serialization
// descriptor of libraries nothing in the app builds them for, BillingManager's purchase-consumed
// step, which BillingManager calls itself, and the reward sheet's "please wait" text, which
// RewardInfoFragment's own loading observer handles.)
class ItemClickHandler(val receiver: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Shortcut for kind 0: the handler ignores its argument and just runs action.
     */
    constructor(action: () -> Any?) : this(action, 0)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 ->
                return (receiver as () -> Any?).invoke()

            2 ->
                {
                // Kind 2 prefixes p1 with the receiver string unless p1 is blank. A blank p1 is
                // replaced by the prefix only when it is shorter than the prefix. For example,
                // with prefix "ab", "x" gives "abx", " " gives "ab", and "   " is returned
                // unchanged.
                var s: String = p1 as String
                val blank: Boolean = s.isBlank()
                var prefix: String = receiver as String
                if(blank) {
                    if (s.length < prefix.length)
                        s = prefix
                } else
                    s = prefix + s
                return s
            }

            3 -> {
                // The settings response is only cast, so a wrong argument type still fails, but
                // its content is ignored; success simply runs the receiver lambda.
                val result: LocationSettingsResponse = p1 as LocationSettingsResponse
                (receiver as () -> Any?).invoke()
                return Unit
            }

            6 -> {
                // Deselects uri. Only when the uri is in the activity's selection is it removed
                // and the shrunken selection pushed back to the adapter; otherwise nothing
                // changes.
                val uri = p1 as Uri
                val listClickListener = EditActivity.defaultCode
                val activity = receiver as EditActivity
                if (activity.selectedItems.contains(uri)) {
                    val selectedItems = activity.selectedItems
                    selectedItems.remove(uri)
                    activity.editImagesAdapter.setMediaUris(selectedItems)
                }
                return Unit
            }
            7 -> {
                val item: SettingItem = p1 as SettingItem
                val DEFAULT_VALUE = FileNameActivity.DEFAULT_VALUE
                // arg_is_use_default is true only for the setting whose title is exactly "Note",
                // and the title argument is stored as null.
                val useDefault: Boolean = item.title == "Note"
                val activity: FileNameActivity = receiver as FileNameActivity
                // The dialog reports back through an ActionLambda of kind 2 that holds both the
                // clicked item and the activity.
                val callback: ActionLambda = ActionLambda(2, item, activity)
                val noteInputFragment = NoteInputFragment()
                noteInputFragment.callback = callback
                val args: Bundle = Bundle()
                args.putString("arg_title_name", null as String?)
                args.putBoolean("arg_is_use_default", useDefault)
                noteInputFragment.setArguments(args)
                FragmentUtils.showDialogFragment(noteInputFragment, activity.supportFragmentManager)
                return Unit
            }

            8 -> {
                val list: List<MediaItemObj> = p1 as List<MediaItemObj>
                val DEFAULT_CODE: Int = GalleryActivity.DEFAULT_CODE
                val isEmpty = list.isEmpty()
                val activity: GalleryActivity = receiver as GalleryActivity
                // Exactly one of the empty placeholder and the list is visible, depending on
                // whether the new list has any items.
                if (isEmpty) {
                    (activity.binding.emptyView as ConstraintLayout).visible()
                    (activity.binding.recyclerView as RecyclerView).gone()
                } else {
                    (activity.binding.emptyView as ConstraintLayout).gone()
                    (activity.binding.recyclerView as RecyclerView).visible()

                }
                activity.mediaItems = list
                val adapter = activity.galleryAdapter
                // The old list must be read before the adapter's list is replaced, or the diff
                // would compare the new list with itself and dispatch no changes. The adapter list
                // is then swapped before dispatchUpdatesTo, so the notified positions match the
                // data it binds.
                val oldList = adapter.mediaItems
                val diffCallback = MediaItemDiffCallback(oldList, list)
                val productDetails = DiffUtil.calculateDiff(diffCallback)
                adapter.mediaItems = list
                productDetails.dispatchUpdatesTo(adapter)
                return Unit
            }

            9 -> {
                val bitmap = p1 as Bitmap?
                val markerIcons = MarkerActivity.markerIcons
                // A null bitmap is ignored entirely, so the progress indicator stays visible and
                // lastBitmap keeps its previous value.
                if (bitmap != null) {
                    val activity = receiver as MarkerActivity
                    activity.lastBitmap = BitmapEncoder.encode(bitmap)

                    // Glide shows the bitmap centred inside the image view. The same drawable
                    // serves as both placeholder and error image. The disk cache is skipped while
                    // the memory cache stays allowed, and the progress indicator is hidden right
                    // after the request is started.
                    val request = Glide.with(activity).load(bitmap)
                    val glideRequest = request.centerInside()
                        .placeholder(2131231349)
                        .error(2131231349)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                    glideRequest.into(activity.binding.imageView as ShapeableImageView)
                    (activity.binding.progressIndicator as CircularProgressIndicator).gone()
                }
                return Unit
            }


            10 -> {
                var exception: Exception = p1 as Exception
                val requestCode: Int = PermissionActivity.REQUEST_CODE
                // A ResolvableApiException carries a PendingIntent that lets the user change
                // location settings. It is launched through the activity's settingsLauncher, so
                // the outcome returns to that launcher.
                val isResolvable = exception is ResolvableApiException
                val activity = receiver as PermissionActivity
                if (isResolvable) {
                    try {
                        exception = exception as ResolvableApiException
                        val my_resolution = exception.getResolution()
                        val request = IntentSenderRequest.Builder(my_resolution).build()
                        activity.settingsLauncher.launch(request)
                    } catch (sendIntentException: IntentSender.SendIntentException) {
                        LogHolder.logger.errorMessage("Error launching settings: " + sendIntentException.message)
                        val constraintLayout = activity.binding.root as ConstraintLayout
                        val string = activity.getString(2131886311)

                        SnackbarHelper.showMessage(constraintLayout, string)
                    }
                } else {
                    // Failures that are not resolvable are logged and reported with a different
                    // snackbar message.
                    LogHolder.logger.errorMessage("Location settings error: " + exception.message)
                    val constraintLayout = activity.binding.root as ConstraintLayout
                    val string = activity.getString(2131886465)

                    SnackbarHelper.showMessage(constraintLayout, string)
                }
                return Unit
            }

            11 -> {
                val mediaItems = p1 as List<MediaItemObj>?
                val defaultCode: Int = PhotosMapActivity.defaultCode
                // A null or empty result leaves activity.mediaItems untouched. A non-empty one
                // replaces it with only the items that pass hasValidCoordinates, so it can end up
                // empty; e.g. three items of which one has coordinates leave one.
                if (mediaItems != null && !mediaItems.isEmpty()) {
                    val itemsWithLocation = ArrayList<MediaItemObj>()
                    for (item in mediaItems) {
                        val item: MediaItemObj = item as MediaItemObj
                        if (FragmentUtils.hasValidCoordinates(item))
                            itemsWithLocation.add(item)
                    }
                    val activity = receiver as PhotosMapActivity
                    activity.mediaItems = itemsWithLocation
                    val logger = LogHolder.logger
                    logger.setTag("LocationAvailable")
                    logger.debugMessage("${activity.mediaItems?.size} items found with location")
                }

                return Unit
            }

            12 -> {

                val intValue = p1 as Int
                val optionsFragment = receiver as OptionsFragment
                val listener = optionsFragment.onOptionSelected
                if (listener != null) {
                    listener.onValueChanged(intValue)
                }
                // The dialog is dismissed whether or not a listener is set.
                optionsFragment.dismiss()
                return Unit
            }

            14 -> {
                val rating: Float = p1 as Float
                val ratingDialog = receiver as RatingDialog
                // The rating is stored truncated to Int, but content is bound only for the exact
                // whole values 1 to 5. For example, 2.5 stores 2 and leaves the dialog content as
                // it was, and 0 binds nothing. Ratings 1 to 3 share one button text, and 4 and 5
                // share another.
                ratingDialog.rating = rating.toInt()
                when {
                    rating == 1.0f -> ratingDialog.bindContent(2131231426, 2131886758, 2131886751, 2131886750)

                    rating == 2.0f -> ratingDialog.bindContent(2131231427, 2131886759, 2131886752, 2131886750)

                    rating == 3.0f -> ratingDialog.bindContent(2131231428, 2131886760, 2131886753, 2131886750)

                    rating == 4.0f -> ratingDialog.bindContent(2131231429, 2131886761, 2131886754, 2131886757)

                    rating == 5.0f -> ratingDialog.bindContent(2131231430, 2131886762, 2131886755, 2131886757)
                }
                return Unit
            }

            15 -> {

                val str = p1 as String
                // The picked string goes to onPicked when one is set, and the fragment is
                // dismissed either way.
                val listItemCallback = (receiver as ReportingFragment).onPicked
                if (listItemCallback != null)
                    listItemCallback.invoke(str)
                (receiver as ReportingFragment).dismiss()
                return Unit
            }

            16 -> {
                val iterator = p1
                // Formats one element for a collection's text form. An element that is the
                // collection itself prints a placeholder instead of recursing into the
                // collection's own toString forever.
                return if (iterator === receiver) "(this Collection)" else iterator.toString()
            }
            else -> {
                // Formats a map entry as key=value, using the same self-reference placeholder for
                // a key or value that is the map itself and "null" for null ones.
                val it = p1 as Map.Entry<*, *>
                val sb = StringBuilder()
                val element = it.key
                sb.append(if (element === receiver) "(this Map)" else element.toString())
                sb.append('=')
                val value = it.value
                sb.append(if (value === receiver) "(this Map)" else value.toString())
                return sb.toString()
            }


            }


        }



}
