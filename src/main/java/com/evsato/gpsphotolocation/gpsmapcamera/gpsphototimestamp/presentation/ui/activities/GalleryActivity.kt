/*
 * Shows the media list from `MediaRepository` and lets the user select items to share or delete.
 * `loadMediaItems` starts the load, and each list emitted by `mediaItem` is kept in `mediaItems`
 * and handed to `ItemClickHandler`. Deleting records the items in `pendingDeletes`, then removes
 * them with the method that fits the Android version. `removeDeletedItems` publishes `mediaItems`
 * minus `pendingDeletes` back through `notifyRepo`. The toolbar back button first clears any
 * selection and only finishes the activity when nothing is selected.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.MediaRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj

import java.io.File

import javax.inject.Inject

import app.adapters.MediaAdapter2
import app.callbacks2.ItemClickHandler
import app.gallery.ActivityInjectionBase
import app.log.LogHolder
import app.ui.callbacks.GalleryClickListener
import app.ui.click.AdContainerBinding
import ui.SnackbarHelper.showMessage
import ui.enableEdgeToEdge

class GalleryActivity : ActivityInjectionBase(7) {

    lateinit var binding: AdContainerBinding

    @Inject
    lateinit var mediaRepository: MediaRepository
    lateinit var galleryAdapter: MediaAdapter2
    /**
     * Holds the last list the repository emitted, and `removeDeletedItems` subtracts from this
     * snapshot. It stays empty until the first emission.
     */
    var mediaItems: List<MediaItemObj> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = AdContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // Keep the content clear of the system bars
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
        binding.toolbar.back.setOnClickListener {
            setupUi()
        }

        // Delete asks first, then deletes the selection and clears it; share sends the selection.
        binding.toolbar.endIcon2.setOnClickListener(GalleryClickListener(this, 2))

        binding.toolbar.endIcon.setOnClickListener(GalleryClickListener(this, 1))

        galleryAdapter = MediaAdapter2(this)
        binding.recyclerView.apply {
            adapter = galleryAdapter
            layoutManager = LinearLayoutManager(this@GalleryActivity)
        }

        mediaRepository.loadMediaItems()

        // LiveData delivers its latest value to a newly active observer, so items loaded before
        // this call still arrive.
        mediaRepository.mediaItem.observe(this) { items ->
            mediaItems = items
            ItemClickHandler(this, 8).invoke(items)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove the observers
        mediaRepository.mediaItem.removeObservers(this)
    }

    override fun setupUi() {
        if (galleryAdapter.selectedItems.isNotEmpty()) {
            galleryAdapter.clearSelection()
        } else {
            finish()
        }
    }

    fun deleteMedia(cs: ArrayList<MediaItemObj>) {
        // The previous request's items are discarded, so only the current selection is subtracted
        // later.
        val selectedItems = pendingDeletes

        selectedItems.clear()
        selectedItems.addAll(cs)

        val uris = ArrayList<Uri>().apply {
            cs.forEach {
                add(it.uri)
            }
        }

        val sdkVersion = Build.VERSION.SDK_INT

        when {
            // On Android 11 and later, `createDeleteRequest` makes the system ask the user for
            // consent. The list is updated only from `deleteRequestLauncher` once the result is
            // `RESULT_OK`, so a declined request leaves the shown list unchanged.
            sdkVersion >= Build.VERSION_CODES.R -> {
                val pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris)
                try {
                    val request = IntentSenderRequest.Builder(pendingIntent.intentSender).build()
                    deleteRequestLauncher.launch(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessage(binding.root, "Some files couldn't be deleted")
                    val logger = LogHolder.logger
                    logger.setTag("DeleteMedia")
                    logger.debugMessage("Failed to launch delete request: $e")
                }
            }

            // Before Android 10 file URIs are deleted by path and content URIs through the resolver.
            // Items that could not be deleted stay in the list.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                // Legacy deletion
                uris.forEach { uri ->
                    val deleted = if (uri.scheme == "file") {
                        File(uri.path!!).delete()
                    } else {
                        // A failed or throwing resolver delete counts as not deleted instead of
                        // ending the loop.
                        runCatching { contentResolver.delete(uri, null, null) > 0 }.getOrDefault(false)
                    }
                    if (!deleted) pendingDeletes.removeAll { it.uri == uri }
                }

                removeDeletedItems()
            }

            else -> {
                // Android 10 deletion
                for (uri in uris) {
                    try {
                        contentResolver.delete(uri, null, null)
                    } catch (e: Exception) {
                        showMessage(binding.root, "Some files couldn't be deleted")

                        val logger = LogHolder.logger
                        logger.setTag("DeleteMedia")
                        logger.debugMessage("Failed to delete: $uri — $e")
                    }
                }

                // Drop the deleted items from the shown list
                removeDeletedItems()
            }
        }
    }


    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    private val deleteRequestLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                removeDeletedItems()
            }
        }

    /**
     * Shared between `deleteMedia`, which fills it, and `removeDeletedItems`, which subtracts it,
     * possibly after the system consent dialog returns.
     */
    private val pendingDeletes = ArrayList<MediaItemObj>()

    fun removeDeletedItems() {
        // The copy leaves `mediaItems` untouched, and matching relies on `MediaItemObj` equality.
        // For example, five items with two pending gives three published to `notifyRepo`.
        val updatedList = ArrayList(mediaItems).apply {
            removeAll(pendingDeletes)
        }

        mediaRepository.notifyRepo(updatedList)
    }

    fun onSelectionModeChanged(isSelectionMode: Boolean) {
        // Both action icons are visible only in selection mode. Their images are set again on each
        // entry, with share on `endIcon` and delete on `endIcon2`, matching the click codes 1 and
        // 2.
        binding.toolbar.endIcon.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
        binding.toolbar.endIcon2.visibility = if (isSelectionMode) View.VISIBLE else View.GONE

        if (isSelectionMode) {
            binding.toolbar.endIcon.setImageResource(R.drawable.ic_share)
            binding.toolbar.endIcon2.setImageResource(R.drawable.ic_delete)
        }
    }

    fun shareMedia(selectedItems: List<MediaItemObj>) {
        try {
            val uris = ArrayList<Uri>().apply {
                selectedItems.forEach { add(it.uri) }
            }

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                type = "*/*"
                // Grants receiving apps read access to the content URIs. Failures here are only
                // printed, with no message shown to the user.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(
                Intent.createChooser(shareIntent, "Share Media")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
