/*
 * Puts three onboarding fragments into a ViewPager2. The pages move on through showPage, and Back
 * walks back one page at a time. showPage moves the pager for an index inside the three pages. Any
 * larger index clears the first-launch flag and replaces this screen with home or the privacy
 * screen, depending on whether the policy was accepted.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapters.FragmentPagerAdapter
import app.gallery.ActivityInjectionBase
import app.ui.callbacks.InsetsOrFailureListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import onboarding.PageOneHolder
import onboarding.PageThreeHolder
import onboarding.PageTwoHolder
import ui.enableEdgeToEdge

/**
 * First-launch pages, swiped or stepped with each page's button. Going past the last page ends the
 * first launch and goes on as the start screen would: privacy policy until accepted, then home.
 */
class OnboardingActivity : ActivityInjectionBase(11) {

    lateinit var pager: ViewPager2
    lateinit var pagerAdapter: FragmentPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_onboarding)
        pager = findViewById(R.id.onboardingPager)
        // Edge-to-edge drawing lets the pager run under the system bars, so
        // InsetsOrFailureListener kind 0 receives the insets.
        ViewCompat.setOnApplyWindowInsetsListener(pager, InsetsOrFailureListener(0))

        // The adapter hands out these fragments by position, so they are added before the pager
        // asks for them.
        pagerAdapter = FragmentPagerAdapter(this)
        pagerAdapter.items.add(PageOneHolder())
        pagerAdapter.items.add(PageTwoHolder())
        pagerAdapter.items.add(PageThreeHolder())
        pager.adapter = pagerAdapter

        // Back steps to the previous page; on the first page it leaves.
        onBackPressedDispatcher.addCallback(this) {
            if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1 else finish()
        }
    }

    /** Shows page [index]; an index past the last page finishes the onboarding. */
    fun showPage(index: Int) {
        // With three pages, index 2 shows the last page and index 3 ends the onboarding.
        if (index < pagerAdapter.itemCount) {
            pager.currentItem = index
            return
        }
        // Cleared first, whichever screen follows.
        sharedPref.isFirstTimeLaunch = false
        val intent = if (sharedPref.isPrivacyAccepted) {
            Intent(this, HomeActivity::class.java)
        } else {
            // Same extra as from the start screen: the privacy screen goes on to home once accepted.
            Intent(this, PrivacyActivity::class.java).putExtra("intentFrom", true)
        }
        startActivity(intent)
        // Finishing removes the onboarding from the back stack, so Back on the next screen does
        // not return here.
        finish()
    }
}
