// Stand-in for the Unity Ads SDK's AdMob adapter (scar, not served by the registry): a rewarded ad holder,
// with the member the app calls. The app never creates one.
package app.ads;

import app.adunits.FullScreenAdListener;

public class RewardedAdHolder {
    public final FullScreenAdListener listener;

    public RewardedAdHolder(FullScreenAdListener listener) {
        this.listener = listener;
    }
}
