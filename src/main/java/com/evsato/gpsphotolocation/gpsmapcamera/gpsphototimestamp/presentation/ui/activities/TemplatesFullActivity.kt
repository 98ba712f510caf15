/*
 * Shows the templates handed over by TemplatesActivity as swipeable pages and lets the user make a
 * template the stored selection. Its only input is the companion fields templateList and
 * currentIndex, read in onCreate, and the activity finishes at once if the list is missing or
 * empty. selectedTemplate starts as the num of the template at currentIndex. It is compared with
 * sharedPref.selectedTemplate to decide whether the apply button or the tick is shown, and
 * applySelection stores it and swaps the two.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import app.adapters.ZoomImageAdapter
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.gallery.ActivityInjectionBase
import app.ui.callbacks.TemplatePageChangeCallback
import app.ui.callbacks.TemplatesFullClickListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.databinding.ActivityTemplatesFullBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateItem
import ui.enableEdgeToEdge
import util.invisible
import util.visible

class TemplatesFullActivity : ActivityInjectionBase(21) {

    lateinit var binding: ActivityTemplatesFullBinding
    /**
     * 102 is also the fallback used when the starting template is read in onCreate.
     */
    var selectedTemplate: Int = 102

    /**
     * These are process-wide fields, not Intent extras. Every instance shares them, and they keep
     * their values after this activity closes.
     */
    companion object {
        var templateList: List<TemplateItem>? = null
        var currentIndex: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_templates_full)
        binding = ActivityTemplatesFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Both a null list and an empty list end the activity. The return skips the rest of
        // onCreate, so no adapter or listener gets set up.
        templateList?.let { list ->
            if (list.isEmpty()) {
                finish()
                return
            }
        } ?: run {
            finish()
            return
        }

        binding.toolbar.back.setOnClickListener(TemplatesFullClickListener(this, 0))
        binding.toolbar.endIcon.setImageResource(R.drawable.ic_settings)
        visible(binding.toolbar.endIcon)
        binding.toolbar.endIcon.setOnClickListener(TemplatesFullClickListener(this, 1))

        binding.toolbar.endIcon2.setImageResource(R.drawable.tick)
        binding.toolbar.endIcon2.setOnClickListener {
            applySelection()
        }

        // For example, currentIndex 2 takes the third item's num. The default applies only if this
        // lookup yields null.
        selectedTemplate = TemplatesFullActivity.templateList?.get(
            TemplatesFullActivity.currentIndex)?.num ?: 102

        val adapter = ZoomImageAdapter(templateList!!)
        binding.pager.adapter = adapter
        binding.pager.setCurrentItem(currentIndex)
        // The count is one-based: currentIndex 0 with 4 templates reads "1 / 4".
        binding.toolbar.title.text = "${currentIndex + 1} / ${templateList!!.size}"

        // Check if this template is already applied
        if (sharedPref.selectedTemplate == selectedTemplate) {
            // Exactly one of the apply button and the tick is visible: whichever one is shown, the
            // other is hidden.
            invisible(binding.applyButton)
            visible(binding.toolbar.endIcon2)
        } else {
            visible(binding.applyButton)
            invisible(binding.toolbar.endIcon2)
        }

        binding.pager.registerOnPageChangeCallback(TemplatePageChangeCallback(this))

        // Arrows move the pager one page and stop at both ends
        binding.prevArrow.setOnClickListener(TemplatesFullClickListener(this, 2))
        binding.nextArrow.setOnClickListener(TemplatesFullClickListener(this, 3))

        // Apply button click: premium applies at once, otherwise the reward sheet comes first
        binding.applyButton.setOnClickListener(TemplatesFullClickListener(this, 4))
    }


    /**
     * Stores the choice first, then shows the tick in place of the apply button. It also redraws
     * the current page so that page matches the new selection.
     */
    fun applySelection() {
        sharedPref.selectedTemplate = selectedTemplate
        invisible(binding.applyButton)
        visible(binding.toolbar.endIcon2)
        binding.pager.adapter?.notifyItemChanged(currentIndex)
    }
}
