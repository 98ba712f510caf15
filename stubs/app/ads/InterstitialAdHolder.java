// Stand-in for the Unity Ads SDK's AdMob adapter (scar, not served by the registry): an interstitial ad holder,
// with the member the app calls. The app never creates one.
package app.ads;

import app.adunits.FullScreenAdListener;

public class InterstitialAdHolder {
    public final FullScreenAdListener listener;

    public InterstitialAdHolder(FullScreenAdListener listener) {
        this.listener = listener;
    }
}
