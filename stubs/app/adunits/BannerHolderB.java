// Stand-in for the Unity Ads SDK's AdMob adapter (scar, not served by the registry): a banner ad
// holder, with the members the app calls. The app never creates one.
package app.adunits;

public class BannerHolderB {
    public final app.adunits.BannerListener listener;
    public final app.adunits.BannerState state = new app.adunits.BannerState();

    public BannerHolderB(app.adunits.BannerListener listener) {
        this.listener = listener;
    }
}
