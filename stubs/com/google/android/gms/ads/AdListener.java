// Stand-in for Google Mobile Ads (not served by the registry): the members the app calls.
package com.google.android.gms.ads;

/** Banner events. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
