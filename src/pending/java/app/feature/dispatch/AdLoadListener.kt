/*
 * Routes many unrelated callback interfaces through one class. The kind fixed at construction
 * picks the branch each method takes and the type that target is cast to, so a kind paired with
 * the wrong target ends in ClassCastException. Both fields are read-only, so the methods share no
 * changing state and need no call order. The secondary constructors pair each kind with a
 * ready-made target.
 */
package app.feature.dispatch

import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesActivity
import ads.AdRewardListener
import ads.AdShowListener
import bridge.RewardLoadCallback
import config.AppConfig
import encoding.EncodeOptions
import encoding.HomeViewModel
import factories.InterstitialLoadCallback
import fullscreen.FullScreenCallback
import http.HeaderListBuilder
import intents.IntentClickListener
import loaders.BaseLongAddressTemplateFragment
import loaders.LoaderPool
import loaders.PermissionRationaleDialog
import loaders.RewardedInterLoadCallback
import loaders.SizedCache
import loaders.ToolbarBinding
import pools.BufferPool
import app.screens.RewardInfoFragment
import selection.SelectionCallback
import selection.SelectionState
import transport.LocationUpdateCallback
import transport.RequestSender
import ui.SnackbarHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel

// [kind] selects the behaviour; [target] is the object it acts on.
class AdLoadListener(val target: Any?, val kind: Int) : AdShowListener, AdRewardListener,
    PermissionRationaleDialog, HomeViewModel, SelectionCallback, FullScreenCallback {

    private fun doNothing() {}

    private fun skip() {}

    private fun ignore() {}

    override fun onDismiss() {
        val kind = this.kind
    }

    override fun onRewardResult(rewarded: Boolean) {
        // Kind 2 and the default kind cast target before checking rewarded, so their follow-up
        // call (saveMarkerSettings or showEditFragment) runs whether or not a reward was earned.
        // Kind 5 acts, and casts, only when rewarded.
        when (kind) {
            2 -> {
                val activity = target as MarkerActivity
                if (rewarded) {
                    val binding = activity.binding
                    val context = (binding.rootLayout as ConstraintLayout).context
                    SnackbarHelper.showMessage(context, 2131886118)
                }
                val list = MarkerActivity.markerIcons
                activity.saveMarkerSettings()
            }
            5 -> {
                if (rewarded) {
                    val activity2 = target as PremiumActivity
                    val bannerAdFullFrameBinding = activity2.binding
                    val context = (bannerAdFullFrameBinding.rootLayout as ConstraintLayout).context
                    SnackbarHelper.showMessage(context, 2131886118)
                }
            }
            else -> {
                val activity3 = target as SetLocationActivity
                if (rewarded) {
                    val binding = activity3.binding
                    val context = (binding.rootLayout as ConstraintLayout).context
                    SnackbarHelper.showMessage(context, 2131886118)
                }
                val i = SetLocationActivity.defaultMode
                activity3.showEditFragment()
            }
        }
    }

    override fun onClose() {
        // Kinds 1, 3 and 4 finish FileNameActivity, MediaActivity and PhotosMapActivity
        // respectively.
        when (kind) {
            1 -> {
                val activity = target as FileNameActivity
                activity.finish()
            }

            3 -> {
                val activity2 = target as MediaActivity
                activity2.finish()
            }

            4 -> {
                val activity3 = target as PhotosMapActivity
                activity3.finish()
            }

            else -> {
                val activity4 = target as TemplatesActivity
                activity4.finish()
            }
        }
    }

    override fun build(fragment: BaseLongAddressTemplateFragment): ToolbarBinding {
        when (kind) {
            // Kind 8 matches the LoaderPool target built by the Int constructor. The default
            // branch expects an AdLoadListener target, such as the one kind 13 gets from that
            // constructor.
            8 -> return RewardedInterLoadCallback(target as LoaderPool, 1)
            else -> return InterstitialLoadCallback(target as AdLoadListener)
        }
    }


    fun onResult(success: Boolean) {
        val rewardInfoFragment = target as RewardInfoFragment
        // Success runs onCoinsClick when it is set. Failure writes the same string resource to the
        // status text and to a snackbar. adRequested is cleared in both cases.
        if (success) {
            if (rewardInfoFragment.onCoinsClick != null) {
                rewardInfoFragment.onCoinsClick?.invoke()
            }
        } else {
            val bindingH = rewardInfoFragment.binding!!
            val msg = rewardInfoFragment.resources.getString(2131886118)
            (bindingH.statusText as MaterialTextView).setText(msg)
            val string2 = rewardInfoFragment.resources.getString(2131886118)
            SnackbarHelper.showFragmentMessage(rewardInfoFragment, string2)
        }
        rewardInfoFragment.adRequested = false
    }


    /**
     * Passes the target's current selection and the new flag to its listener; target must be a
     * SelectionState.
     */
    fun updateSelection(selected: Boolean) {
        (target as SelectionState).listener.onSelectionChanged((target).selection, selected)
    }


    @Throws(IOException::class)
    fun openChannel(): FileChannel {
        when (kind) {
            // Kind 11 reads a File; every other kind treats target as a ParcelFileDescriptor.
            11 -> return FileInputStream(target as File).channel
            else -> {
                val descriptor = target as ParcelFileDescriptor
                // statSize is -1 for descriptors that are not regular files, such as pipes or
                // sockets. The descriptor is closed before the exception so it is not left open.
                if (descriptor.statSize == -1L) {
                    descriptor.close()
                    throw java.lang.IllegalArgumentException("Not a file: $descriptor")
                } else {
                    // The auto-close stream takes ownership of the descriptor and closes it when
                    // the stream is closed.
                    val stream = ParcelFileDescriptor.AutoCloseInputStream(descriptor)
                    return stream.channel
                }
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            19 -> {
                val sb = StringBuilder()
                @Suppress("UNCHECKED_CAST")
                val namesAndValues = target as Array<String?>
                // Entries are read as name, value pairs, and an odd trailing entry is dropped. For
                // A, 1, B, 2 the result is the line A: 1 followed by the line B: 2, each ending in
                // a newline.
                val pairCount = namesAndValues.size / 2
                for (pair in 0 until pairCount) {
                    val index = pair * 2

                    sb.append(namesAndValues.getOrNull(index))
                        .append(": ")
                        .append(namesAndValues.getOrNull(index + 1))
                        .append("\n")
                }
                var s2 = sb.toString()
                return s2
            }

            else -> {
                return super.toString()
            }
        }
    }

    fun sendRequest(listener: IntentClickListener, bs: kotlin.ByteArray?) {
        // begin() comes before any target cast, so every failure below, including a bad cast, goes
        // through the catch.
        RewardLoadCallback.begin()
        try {
            var s = "/" + (target as RequestSender).method.name
            if (bs != null) {
                (target as RequestSender).hasQuery = true
                // A non-null body adds a query: the path slash plus method name gets ? and the
                // bytes encoded by AppConfig.encoder, and hasQuery is set.
                s = s + "?" + AppConfig.encoder.encode(bs)
            }
            // The transport state's lock is held while the request starts, so starts that share
            // that state run one at a time.
            synchronized((target as RequestSender).transportState.lock) {
                LocationUpdateCallback.start((target as RequestSender).transportState, listener, s)
            }
        } catch (th: Throwable) {
            // If reading RewardLoadCallback.instance throws here, that error is attached as
            // suppressed and the original is rethrown.
            try {
                RewardLoadCallback.instance!!
            } catch (closeError: Throwable) {
                th.addSuppressed(closeError)
            }
            throw th
        }
        RewardLoadCallback.instance!!
    }

    override fun encode(
        data: Any,
        file: File,
        options: EncodeOptions
    ): Boolean {
        val inputStream = data as InputStream
        val byteArrayClass = ByteArray::class.java
        val pool = target as BufferPool
        // A 64 KiB buffer is borrowed from the pool and handed back in finally.
        val value = pool.acquire(65536, byteArrayClass) as ByteArray
        var fis: java.io.OutputStream? = null
        try {
            val fos: java.io.OutputStream = java.io.FileOutputStream(file)
            fis = fos
            while (true) {
                val len = inputStream.read(value)
                // End of stream closes the file and reports success. Data is copied in chunks of
                // whatever size read returns.
                if (len == -1) {
                    fos.close()
                    return true
                }
                fos.write(value, 0, len)
            }
        } catch (e: java.io.IOException) {
            // Level 3 is Log.DEBUG. The IOException is logged only when that tag is loggable, and
            // the method then reports false.
            if (android.util.Log.isLoggable("StreamEncoder", 3)) {
                android.util.Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            // The output is closed again here on every path, with close errors ignored, before the
            // buffer goes back.
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: java.io.IOException) {
                }
            }
            pool.release(value)
        }
    }

    /**
     * Kind 22 wraps the group's overlay.
     */
    constructor(group: ViewGroup) : this(group.overlay, 22)

    /**
     * Kind 19: the builder's names and values become the array that toString formats.
     */
    constructor(builder: HeaderListBuilder) : this(
        builder.namesAndValues.let { it.toArray(arrayOfNulls<String>(it.size)) },
        19
    )

    /**
     * Kind 9 gets a SizedCache of 500, kind 13 a nested AdLoadListener(9), and all other kinds a
     * LoaderPool(7).
     */
    constructor(kind: Int) : this(
        when (kind) {
            9 -> SizedCache(500L)
            13 -> AdLoadListener(9)
            else -> LoaderPool(7)
        },
        kind
    )
}
