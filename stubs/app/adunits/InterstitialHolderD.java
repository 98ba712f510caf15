// Stand-in for the Unity Ads SDK's AdMob adapter (scar, not served by the registry): an interstitial ad holder,
// with the member the app calls. The app never creates one.
package app.adunits;

public class InterstitialHolderD {
    public final FullScreenAdListener listener;

    public InterstitialHolderD(FullScreenAdListener listener) {
        this.listener = listener;
    }
}
