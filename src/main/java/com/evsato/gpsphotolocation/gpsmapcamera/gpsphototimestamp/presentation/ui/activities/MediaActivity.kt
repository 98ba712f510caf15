/*
 * Reads the list and start position left in IntentDataManager.toMediaActivity, closes at once when
 * there is none, and pages through the list with MediaAdapter3 in a ViewPager2. Each page change
 * starts MediaAddressLoader on the IO dispatcher for that position, and the share and delete
 * buttons go to MediaClickListener. After a deletion, onResultOk removes currentItem from the
 * local list, the pager and MediaRepository's full list. It finds the item by equals in both
 * lists.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.adapters.MediaAdapter3
import app.gallery.ActivityInjectionBase
import app.ui.callbacks.ActivityCallbacks
import app.ui.callbacks.MediaAddressLoader
import app.ui.callbacks.MediaClickListener
import app.util.visible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.MediaRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.utils.IntentDataManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.enableEdgeToEdge

/**
 * The viewer: swipes through the list handed over in IntentDataManager.toMediaActivity, starting
 * at its position, and shows each item's date, place and size; the toolbar shares or deletes the
 * shown item.
 */
class MediaActivity : ActivityInjectionBase(10) {

    lateinit var binding: Binding
    lateinit var mediaRepository: MediaRepository
    /**
     * Set from the hand-over. It stays null when onCreate closes early, and onResultOk then does
     * nothing.
     */
    var mediaList: ArrayList<MediaItemObj>? = null
    var currentItem: MediaItemObj? = null
    var startPosition = 0
    var currentPosition = 0
    private lateinit var pageAdapter: MediaAdapter3

    /** On API 30+ the system asks the user before deleting; ActivityCallbacks kind 2 goes on. */
    private val deleteRequestLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityCallbacks(this, 2) as ActivityResultCallback<ActivityResult>
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = Binding(layoutInflater.inflate(R.layout.activity_media, null))
        setContentView(binding.root)
        val handOver = IntentDataManager.toMediaActivity
        // With no hand-over, or an empty list, there is nothing to show, so the screen closes
        // before any view is wired.
        if (handOver == null || handOver.list.isEmpty()) {
            finish()
            return
        }
        mediaList = handOver.list
        startPosition = handOver.position
        binding.toolbar.back.setOnClickListener(MediaClickListener(this, 0))
        binding.toolbar.endIcon.apply {
            setImageResource(R.drawable.ic_share)
            visible()
            setOnClickListener(MediaClickListener(this@MediaActivity, 1))
        }
        binding.toolbar.endIcon2.apply {
            setImageResource(R.drawable.ic_delete)
            visible()
            setOnClickListener(MediaClickListener(this@MediaActivity, 2))
        }
        pageAdapter = MediaAdapter3(this, handOver.list)
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each selected page starts its own IO coroutine, so quick swipes can leave
                // several loads running at the same time.
                lifecycleScope.launch(Dispatchers.IO) { MediaAddressLoader(this@MediaActivity, position) }
            }
        })
        // Without smooth scrolling, the pager jumps straight to the start item instead of sliding
        // through the pages before it.
        binding.viewPager.setCurrentItem(startPosition, false)
    }

    /** Deletes the given items from MediaStore (asking the user first on API 30+). */
    fun deleteMedia(items: ArrayList<MediaItemObj>) {
        val uris = items.map { it.uri }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The system shows its own confirmation and deletes only if the user agrees. The
            // answer comes back through deleteRequestLauncher.
            val pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris)
            deleteRequestLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
        } else {
            // Before API 30 the rows are deleted directly through the content resolver, and the
            // screen updates at once.
            uris.forEach { uri: Uri -> contentResolver.delete(uri, null, null) }
            onResultOk()
        }
    }

    /** The shown item is gone: it leaves the pages and the app's media list; the last one closes. */
    fun onResultOk() {
        val list = mediaList ?: return
        val item = currentItem ?: return
        // The item is found by equals. If it is no longer in the list, the method ends here
        // without touching the repository.
        val position = list.indexOf(item)
        if (position < 0) return
        list.removeAt(position)
        // The repository's current list is filtered into a new list without the item and passed to
        // notifyRepo. If the repository holds no list yet, it is left alone.
        mediaRepository.mediaItem.value?.let { all -> mediaRepository.notifyRepo(all.filter { it != item }) }
        if (list.isEmpty()) {
            finish()
            return
        }
        pageAdapter.notifyItemRemoved(position)
        // The page after the removed one slides into its place. Removing the last page lands on
        // the new last one: with 5 items and position 4 removed, next is 3.
        val next = position.coerceAtMost(list.size - 1)
        lifecycleScope.launch(Dispatchers.IO) { MediaAddressLoader(this@MediaActivity, next) }
    }

    /** The views of activity_media: the pages and the shown item's two detail lines. */
    class Binding(val root: View) {
        val toolbar: CustomToolbar = root.findViewById(R.id.mediaToolbar)
        val viewPager: ViewPager2 = root.findViewById(R.id.mediaPager)
        val titleView: MaterialTextView = root.findViewById(R.id.mediaTitle)
        val method: MaterialTextView = root.findViewById(R.id.mediaDetail)
    }
}
