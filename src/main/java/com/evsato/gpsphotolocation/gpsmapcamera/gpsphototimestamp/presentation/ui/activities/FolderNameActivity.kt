/*
 * Lists the saved folder names, shows the absolute path where photos will be saved, and lets the
 * user add a folder name. The folder list and the chosen folder mode both come from `sharedPref`.
 * `updateFolderPath` runs once during `onCreate`, then again on every preference change with a
 * non-null key, so the path text follows the current setting. The preference listener is
 * registered at the end of `onCreate` and removed in `onDestroy`, and the two must stay paired.
 * Adding a folder opens a name dialog when `isBillingInfo` is true; otherwise a reward info dialog
 * is shown instead.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.adapters.FolderAdapter
import app.gallery.ActivityInjectionBase
import app.log.LogHolder
import app.screens.NoteInputFragment
import app.screens.RewardInfoFragment
import app.ui.callbacks.ExitCallback
import app.ui.callbacks.FolderNameCallback
import app.ui.callbacks.RewardInfoCallback
import app.util.visible
import app.util4.FragmentUtils
import imaging.ImageFileUtils
import ui.enableEdgeToEdge
import viewbinding.FolderNameBinding as ItemBinding

class FolderNameActivity : ActivityInjectionBase(6), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var binding: ItemBinding
    private var folderAdapter: FolderAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ItemBinding.inflate(layoutInflater)
        setContentView(binding.root)


        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // Keep the content clear of the system bars
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        binding.headers.back.setOnClickListener(this)
      binding.client.addButton.setOnClickListener(this)


        binding.client.root.visible()
        // The premium marker on the add button appears only while `isBillingInfo` is false,
        // matching the branch in `onClick` that sends those users to the reward dialog.
        if (!sharedPref.isBillingInfo) {
            binding.client.premiumIcon.visible()
        }
        // The adapter gets the current saved list plus a callback built with `DEFAULT_CODE`, while
        // the name dialog's callback uses code 1, so the two callbacks differ only by that code.
        folderAdapter = FolderAdapter(
            sharedPref.saveFolderList, sharedPref, FolderNameCallback(this, DEFAULT_CODE)
        )
        binding.method.adapter = folderAdapter
        binding.method.layoutManager = LinearLayoutManager(this)
        updateFolderPath()
        // Registered after the first `updateFolderPath`, so the initial path is drawn directly and
        // later changes come through `onSharedPreferenceChanged`.
        sharedPref.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            // With `isRoiGpsCamera` set, leaving goes through the interstitial and `ExitCallback`
            // instead of calling `finish` directly.
            binding.headers.back -> if (sharedPref.isRoiGpsCamera) {
                adManager.showInterstitial(this, ExitCallback(this))
            } else finish()

            binding.client.addButton -> {
                if (sharedPref.isBillingInfo) {
                    showNameDialog()
                } else {
                    // The three callbacks share this activity and differ only by the codes 0, 1
                    // and 2, one each for confirm, cancel and coins.
                    val info = binding.root.context.resources.getString(R.string.des_reward_ads)
                    val callback = RewardInfoCallback(this, 0)
                    val callbackCancel =
                        RewardInfoCallback(this, 1)
                    val callbackCoins = RewardInfoCallback(this, 2)

                    RewardInfoFragment().apply {
                        onConfirmClick = callback
                        onCancelClick = callbackCancel
                        onCoinsClick = callbackCoins
                        arguments = Bundle().apply {
                            putString("arg_short_des", info)
                        }
                    }.also {
                        FragmentUtils.showDialogFragment(it, supportFragmentManager)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        val logger = LogHolder.logger
        logger.setTag("TAG")
        logger.debugMessage("onDestroy: ")
        // Unregistering here, before `super.onDestroy`, stops preference changes from reaching a
        // destroyed activity's views.
        sharedPref.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // The update runs on the main dispatcher of `lifecycleScope`, so it touches the views on
        // the UI thread and is cancelled once the activity is destroyed. Any non-null key triggers
        // a refresh, not just the folder key, and a null key is ignored.
        lifecycleScope.launch(Dispatchers.Main) {
            if (key != null) {
                updateFolderPath()
            }
        }
    }

    /** Shows the saved folder list again (after a folder was added). */
    fun refreshFolders() {
        // Replaces the adapter's whole list with a fresh read from preferences, and
        // `notifyDataSetChanged` then rebinds every row.
        folderAdapter?.folders = sharedPref.saveFolderList
        folderAdapter?.notifyDataSetChanged()
    }

    fun showNameDialog() {

        val title = resources.getString(R.string.enter_directory)
        val callback = FolderNameCallback(this, 1)

        NoteInputFragment().apply {
            this.callback = callback
            arguments = Bundle().apply {
                putString(
                    "arg_title_name", title
                )
                // `arg_is_use_default` is passed as false, and `arg_title_name` supplies the
                // dialog title.
                putBoolean(
                    "arg_is_use_default", false
                )
            }
        }.also {
            FragmentUtils.showDialogFragment(it, supportFragmentManager)
        }
    }

    fun updateFolderPath() {
        // A null preference leaves `folder` as the base directory itself.
        val folderPref = sharedPref.fileFolder

        var folder = ImageFileUtils.baseDirectory

        if (folderPref != null) {
            val calendar = System.currentTimeMillis()
            val mDate = Date(calendar)
            // `Locale.ENGLISH` keeps the month text fixed regardless of device language. For
            // example, March on day 5 gives "Mar" and "05".
            val mYearFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
            val mMonthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
            val mDayFormat = SimpleDateFormat("dd", Locale.ENGLISH)

            val yyyy = (mYearFormat.format(mDate))
            val monthText = (mMonthFormat.format(mDate))
            val dayText = (mDayFormat.format(mDate))

            when {
                // The preference holds the text of a string resource, so the mode is found by
                // comparing against those resources. The first mode gives a single folder such as
                // `<year>-Mar-05`.
                folderPref.equals(resources.getString(R.string.year_month_day_folder)) -> {
                    val mesFolderName = "$yyyy-$monthText-$dayText"
                    folder = File(ImageFileUtils.baseDirectory, mesFolderName)
                }

                folderPref.equals(resources.getString(R.string.year_month_day_folder2)) -> {
                    // The second mode nests three levels, such as `<year>/Mar/05`, using the
                    // platform separator.
                    val mesFolderName = "$yyyy${File.separator}$monthText${File.separator}$dayText"
                    folder = File(ImageFileUtils.baseDirectory, mesFolderName)
                }

                else -> {
                    // Any other value is treated as a literal folder name under the base
                    // directory.
                    folder = File(ImageFileUtils.baseDirectory, folderPref)
                }
            }
        }
        binding.folderPath.text = folder.absolutePath
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
